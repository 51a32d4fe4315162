/*
 * Home screen that connects and disconnects the VPN through HomeViewModel and shows ads.
 * setupContent registers the activity on EventBus and wires LiveData observers and click and
 * animation listeners, each built from a separate listener class that gets this activity or its
 * binding. The EventBus registration is paired with unregister in onDestroy. The isResumed flag,
 * set in onPause and onResume, decides whether gotoResult also shows the connect ad. A server
 * chosen in another screen comes back through onActivityResult and starts the VPN.
 */
package com.teltenex.sup.home

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialog.ActionDialog
import app.binding.ActivityMainBinding
import app.ui.server.ServerEvent
import home.listeners.BoostAnimEndListener
import home.listeners.BoostViewClickListener
import home.listeners.ConnectAnimEndListener
import home.listeners.ConnectStateObserver
import home.listeners.ConnectToggleClickListener
import home.listeners.NoticeDialogObserver
import home.listeners.RepairClickListener
import home.listeners.ResultDialogObserver
import home.listeners.SelectedServerObserver
import home.listeners.ServerClickListener
import home.listeners.ServerDialogCallback
import home.listeners.ServerInfoObserver
import home.listeners.SettingClickListener
import com.module.vpncore.base.VPN
import com.teltenex.sup.R
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.manager.ad.AdManager
import com.teltenex.sup.net.model.Server
import com.teltenex.sup.other.ResultActivity
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.teltenex.sup.base.BaseActivity

/**
 * Listener classes read and call its public members (binding, viewModel, connectFailDialog,
 * gotoResult, isConnecting), so changing those members affects them.
 */
class HomeActivity : BaseActivity<ActivityMainBinding>() {
    companion object {
        const val defaultCode = 0
    }

    @JvmField
    var timestamp = 0L

    @JvmField
    var vpnState = VPN.VPNState.NOT_CONNECTED

    //home页面是否显示
    private var isResumed = true
    val viewModel: HomeViewModel by viewModel()

    /**
     * Built on first access, then reused; ServerDialogCallback receives both the activity and this
     * dialog to handle the retry and server-list buttons.
     */
    val connectFailDialog: ActionDialog by lazy {
        val dialog = ActionDialog(this)
        dialog.setTitle(getString(R.string.dialog_connect_fail))
        dialog.setButtons(
            getString(R.string.try_again),
            getString(R.string.server_list),
            ServerDialogCallback(
                this,
                dialog
            )
        )
        dialog
    }

    override fun setupContent() {
        // Must run before any ServerEvent is posted; without it onEvent never fires.
        EventBus.getDefault().register(this)

        viewModel.cnRegionBlocked.observe(this, NoticeDialogObserver(this))

        viewModel.connectFailed.observe(this, ResultDialogObserver(this))

        VpsConfigManager.server.observe(this, SelectedServerObserver(this))

        viewModel.server.observe(this, ServerInfoObserver(this))

        viewModel.vpnState.observe(this, ConnectStateObserver(this))

        binding.ivSetting.setOnClickListener(SettingClickListener(this))

        binding.rlServer.setOnClickListener(ServerClickListener(this))

        binding.connectView.setOnClickListener(ConnectToggleClickListener(this))

        binding.leftView.setOnClickListener(BoostViewClickListener(binding))

        binding.rightView.setOnClickListener(RepairClickListener(this))

        binding.boostView.addAnimatorUpdateListener(BoostAnimEndListener(binding, this))

        binding.leftView.addAnimatorUpdateListener(ConnectAnimEndListener(this))
    }

    fun gotoResult() {
        // The two child coroutines run independently, so opening ResultActivity does not wait on
        // the ad call.
        lifecycleScope.launch {
            launch {
                startActivity(
                    Intent(this@HomeActivity, ResultActivity::class.java)
                        .putExtra("connect_server", viewModel.server.value)
                )
            }

            //开启一个广告
            launch {
                // Checked when the coroutine runs, so if the activity has already paused the
                // connect ad is skipped.
                if (isResumed) {
                    AdManager.showAd("connect", this@HomeActivity)
                }
            }
        }
    }

    fun isConnecting():Boolean {
        // Reports busy if either animation is running, the state is CONNECTING or DISCONNECTING,
        // or the label still shows the connecting text; any one of these is enough.
        return binding.leftView.isAnimating || binding.boostView.isAnimating
                || viewModel.vpnState.value == VPN.VPNState.CONNECTING
                || viewModel.vpnState.value == VPN.VPNState.DISCONNECTING
                || binding.tvConnect.text == getString(R.string.connecting)
    }

    //VPN服务选择结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 is the server picker; a missing or non-Server extra is ignored and the
        // VPN is not started.
        if (requestCode == 1000) {
            (data?.getSerializableExtra("selected_server") as? Server)?.let {
                viewModel.server.value = it
                viewModel.startVpn(this)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        EventBus.getDefault().unregister(this)
    }

    //----------------------------Vpn连接停止命令-----------------------------------------
    @Subscribe
    fun onEvent(event: ServerEvent) {
        // Without a threadMode, EventBus delivers this on the posting thread.
        viewModel.stopVpn()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onStart() {
        super.onStart()
        // Only a non-null result is placed; the old views are cleared first so repeated onStart
        // calls don't stack ad views.
        AdManager.showAd("home", this)?.let {
            binding.adView.removeAllViews()
            binding.adView.addView(it)
        }
    }
}
