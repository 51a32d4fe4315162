/*
 * Applies a server choice confirmed in a dialog by posting a ServerEvent, marking the entry at
 * position as the only selected one in VpsConfigManager's shared list, returning it as result
 * 1000, then finishing the activity. Both buttons dismiss the dialog and clear isDialogShowing.
 */
package com.teltenex.sup.server

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.ui.server.ServerEvent
import app.dialog.ActionDialog
import com.teltenex.sup.manager.VpsConfigManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.logging.core.ErrorLogger
import org.greenrobot.eventbus.EventBus

class ChangeServerDialogCallback(
        private val activity: ServerActivity,
        private val dialog: ActionDialog,
        private val position: Int,
) : ActionDialog.ActionDialogListener {
    override fun onCancel() {
        dialog.dismiss()
        activity.isDialogShowing = false
    }
    
    override fun onConfirm() {
        // The dialog closes as soon as launch returns, before this block runs. An out-of-range
        // position throws at it[position], and the handler logs it, so finish is skipped.
        activity.lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
            ErrorLogger.logError(throwable)
        }) {
            EventBus.getDefault().post(ServerEvent())
            val servers = VpsConfigManager.servers.value
            servers?.forEachIndexed { index, serverData ->
                serverData.selected = index == position
            }
            servers?.let {
                VpsConfigManager.servers.postValue(it)
                activity.setResult(1000, Intent().putExtra("selected_server", it[position]))
            }
            // With a null list, no result is set, but the activity still closes after 400 ms.
            delay(400L)
            activity.finish()
        }
        dialog.dismiss()
        activity.isDialogShowing = false
    }
}
