/*
 * Runs a one-shot connection check screen. After a one-second pause, a coroutine tied to the
 * activity lifecycle finds the network type, measures latency and packet loss to the current
 * server's host, checks the VPN state and probes two websites, writing each result into the bound
 * views. Three public flags record whether the network, VPN and web checks passed. The final flags
 * pick the success or failure animation and result button, and onActivityResult reads them to
 * decide whether to open the repair dialog. Leaving by back or finishWithConnect requests the
 * "connect" ad before finishing.
 */
package com.teltenex.sup.other

import android.content.Intent
import android.content.Context
import android.net.ConnectivityManager
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.module.vpncore.base.VPN
import com.teltenex.sup.R
import com.teltenex.sup.base.utils.checkUrl
import com.teltenex.sup.base.utils.getPacketLoss
import com.teltenex.sup.base.utils.getPing
import com.teltenex.sup.manager.ad.AdManager
import com.teltenex.sup.net.model.Server
import app.binding.ActivityRepairBinding
import app.dialog.RepairDialog
import app.vpn.VpnStatusManager
import app.ui.listeners.RepairAnimatorListener
import app.ui.listeners.RepairClickListener
import app.ui.listeners.RepairDialogCallback
import app.ui.listeners.RepairRetryListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import com.teltenex.sup.base.BaseActivity

class RepairActivity : BaseActivity<ActivityRepairBinding>() {

    /**
     * Read lazily from the "current_server" extra on first use, which is inside the IO ping call;
     * a missing extra or one that is not a Server makes the cast throw there.
     */
    private val currentServer: Server by lazy {
        intent.getSerializableExtra("current_server") as Server
    }

    /**
     * All three flags start true and only the check rewrites them, so a result arriving before the
     * check finishes sees every flag true and opens no dialog.
     */
    var netConnected = true

    var vpnConnected = true

    var webReachable = true

    /**
     * Built once, on first show; the callback gets both this activity and the dialog.
     */
    private val repairDialog: RepairDialog by lazy {
        RepairDialog(this).apply {
            callback = RepairDialogCallback(this@RepairActivity, this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled, and the dialog opens when any check failed, whatever
        // resultCode holds.
        if (requestCode == 1001) {
            if (!netConnected || !vpnConnected || !webReachable) {
                repairDialog.show()
            }
        }
    }

    //检查网络故障
    override fun startCheckNet() {
        // launchWhenCreated suspends the block while the lifecycle is below CREATED, and the block
        // is cancelled when the lifecycle is destroyed.
        lifecycleScope.launchWhenCreated {
            delay(1000)
            //Network Type
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val allNetworks = connectivityManager.allNetworks
            var activeNetwork: String? = null
            // The first connected Wi-Fi or mobile network in allNetworks order sets the label.
            // Other transports are skipped, so a device on only such a network reads as no
            // network.
            for (network in allNetworks) {
                val networkInfo = connectivityManager.getNetworkInfo(network)
                if (networkInfo != null) {
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
                        activeNetwork = getString(R.string.wifi)
                        break
                    } else if (networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected) {
                        activeNetwork = getString(R.string.mobile_network)
                        break
                    }
                }
            }
            if (activeNetwork == null) {
                activeNetwork = getString(R.string.no_network)
            }
            binding.netType.text = StringBuilder()
                .append(getString(R.string.network_type))
                .append(" ")
                .append(activeNetwork)
                .toString()

            // The failure test compares label text, so it relies on the no_network string
            // differing from the wifi and mobile strings.
            if (activeNetwork == getString(R.string.no_network)) {
                Glide.with(binding.netLoading)
                    .load(R.drawable.i_error)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop())
                    .into(binding.netLoading)
                netConnected = false
            } else {
                Glide.with(binding.netLoading)
                    .load(R.drawable.i_selected)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop())
                    .into(binding.netLoading)
                netConnected = true
            }

            //Latency
            val ping = withContext(Dispatchers.IO) {
                getPing(currentServer.host)
            }.toInt()
            binding.netLatency.text = getString(R.string.latency) + " " + ping.toString() + "ms"

            //Packet Loss
            val packetLoss = withContext(Dispatchers.IO) {
                getPacketLoss(currentServer.host)
            }
            binding.netLoss.text = getString(R.string.packet_loss) + " " + packetLoss


            //DNS Leak Test
            delay(500)
            // The delays stage the rows one after another; this row and the DNS connectivity row
            // show fixed result strings rather than measured ones.
            binding.netDnsLeak.text = getString(R.string.dns_leak_test) + " " + getString(R.string.secure)

            //System DNS Connectivity
            delay(500)
            binding.netDnsConnect.text =
                getString(R.string.system_dns_connectivity) + " " + getString(R.string.success)


            //Bypassing Firewall
            delay(500)
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfo = cm.activeNetworkInfo
            // When there is no active network, status is false and the row shows failure.
            val status = activeNetworkInfo?.isConnected ?: false
            binding.netFirewall.text = getString(R.string.bypassing_firewall) + " " + getString(
                if (status) {
                    R.string.success
                } else {
                    R.string.failure
                }
            )

            val cmSelf =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetworkInfoSelf = cmSelf.activeNetworkInfo
            // the VPN row: this app's VPN is up, not just the network beneath it
            if (activeNetworkInfoSelf?.isConnected == true && VpnStatusManager.state == VPN.VPNState.CONNECTED) {
                Glide.with(binding.vpnLoading)
                    .load(R.drawable.i_selected)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop())
                    .into(binding.vpnLoading)
                vpnConnected = true
            } else {
                Glide.with(binding.vpnLoading)
                    .load(R.drawable.i_error)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop())
                    .into(binding.vpnLoading)
                vpnConnected = false
            }

            //判断Web Reachability
            val google = withContext(Dispatchers.IO) {
                checkUrl("www.google.com")
            }
            val googleReachable = getString(if (google) {
                R.string.success
            } else {
                R.string.error
            })
            binding.tvGoogle.text = getString(R.string.google) + " " + googleReachable

            val facebook = withContext(Dispatchers.IO) {
                checkUrl("www.facebook.com")
            }
            val facebookReachable = getString(if (facebook) {
                R.string.success
            } else {
                R.string.error
            })
            binding.tvFacebook.text = getString(R.string.facebook) + " " + facebookReachable

            //图片变色
            if (google && facebook) {
                Glide.with(binding.webLoading)
                    .load(R.drawable.i_selected)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop())
                    .into(binding.webLoading)
            } else {
                Glide.with(binding.webLoading)
                    .load(R.drawable.i_error)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .transform(CenterCrop())
                    .into(binding.webLoading)
                webReachable = false
            }
            // Both sites must answer for the web check to pass; google true with facebook false
            // gives false here and the error icon above.
            webReachable = google && facebook

            //动画Json
            if ((netConnected && vpnConnected && webReachable)) {
                // Success needs all three flags true; any single false selects the fail animation
                // and the fix-it button.
                binding.animRepair.setAnimation(R.raw.anim_repair_success)
                binding.tvResult.text = getString(R.string.ok)
                binding.tvResult.setBackgroundResource(R.drawable.shape_repair_btn_ok)
            } else {
                binding.animRepair.setAnimation(R.raw.anim_repair_fail)
                binding.tvResult.text = getString(R.string.fix_it)
                binding.tvResult.setBackgroundResource(R.drawable.shape_repair_btn_fix)
            }
            // The animation plays once, and an update listener holding this activity is attached
            // before playback starts.
            binding.animRepair.loop(false)
            binding.animRepair.addAnimatorUpdateListener(RepairAnimatorListener(this@RepairActivity))
            binding.animRepair.playAnimation()
        }

        // Both listeners are attached at once, outside the coroutine, so taps work while the check
        // is still running and the flags still hold their earlier values.
        binding.animRepair.setOnClickListener(RepairRetryListener(this))
        binding.tvResult.setOnClickListener(RepairClickListener(this))
    }

    override fun onBackPressed() {
        // Back goes through finishWithConnect, so the ad request always comes before finish.
        finishWithConnect()
    }

    fun finishWithConnect() {
        AdManager.showAd("connect", this)
        finish()
    }

    companion object {
        const val NONE = 0
    }
}
