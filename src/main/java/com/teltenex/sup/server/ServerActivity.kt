/*
 * Server list screen. It binds the adapter to VpsConfigManager's server list and the view model's
 * loading flag, and wires the return, refresh and item-click handlers. isDialogShowing and
 * isLoading are public fields, so the dialog callback and the other handlers can read and reset
 * them.
 */
package com.teltenex.sup.server

import app.ad.GlobalConfig
import app.binding.ServerBinding
import app.ui.server.RefreshingObserver
import app.ui.server.ServerActivityRef
import app.ui.server.ServerCloseListener
import app.ui.server.ServerListAdapter
import app.ui.server.ServerListObserver
import app.ui.server.ServerRefreshListener
import com.teltenex.sup.R
import com.teltenex.sup.manager.VpsConfigManager
import com.teltenex.sup.manager.ad.AdManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.teltenex.sup.base.BaseActivity

class ServerActivity : BaseActivity<ServerBinding>() {
    
    /**
     * Built on first access, which happens in initViews when it is attached to the RecyclerView.
     */
    val serverAdapter by lazy {
        ServerListAdapter()
    }
    val viewModel: ServerViewModel by viewModel()
    @JvmField
    var isLoading = false
    @JvmField
    var isDialogShowing = false
    
    companion object {
        const val REQUEST_CODE = 0
    }
    
    override fun onBackPressed() {
        // The "start" ad is shown only while the extra switch is on, and the activity finishes in
        // either case.
        val adSwitch = GlobalConfig.extraAdSwitch
        if (adSwitch) AdManager.showAd("start", this)
        finish()
    }
    
    override fun initViews() = with(binding) {
        with(refreshLayout) {
            // Pull-to-refresh is turned off, so a reload can only come from the refresh button.
            isEnabled = false
            setColorSchemeResources(R.color.theme_color)
            // The indicator scales as it appears and comes to rest 640 pixels from the top.
            setProgressViewEndTarget(true, 640)
        }
        recyclerView.adapter = serverAdapter
        // This observer is bound to the activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        VpsConfigManager.servers.observe(this@ServerActivity, ServerListObserver(this@ServerActivity))
        
        viewModel.loading.observe(this@ServerActivity, RefreshingObserver(this@ServerActivity))
        
        ivReturn.setOnClickListener(ServerCloseListener(this@ServerActivity))
        ivRefresh.setOnClickListener(ServerRefreshListener(this@ServerActivity))
        
        /**
         * RecyclerView 内部条目被点击回调
         */
        serverAdapter.itemClickListener = ServerActivityRef(this@ServerActivity)
    }
    
}
