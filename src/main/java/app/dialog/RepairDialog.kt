/*
 * A dialog whose OK tap calls the optional callback.
 */
package app.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import app.binding.DialogRepairBinding

class RepairDialog(activity: Activity) : AppCompatDialog(activity) {

    interface Listener {
        fun onConfirm()
    }

    var callback: Listener? = null

    private val binding = DialogRepairBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        // With no callback set, the tap does nothing, and nothing here dismisses the dialog.
        binding.tvOk.setOnClickListener { callback?.onConfirm() }
    }
}
