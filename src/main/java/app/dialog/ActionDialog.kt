/*
 * A two-button dialog over the common dialog layout: the title and message setters fill its texts,
 * and setButtons labels both buttons and sends their taps to one listener.
 */
package app.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import app.binding.DialogCommonBinding

class ActionDialog(activity: Activity) : AppCompatDialog(activity) {

    interface ActionDialogListener {
        fun onCancel()
        fun onConfirm()
    }

    private val binding = DialogCommonBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    fun setTitle(title: String) {
        binding.dialogTitle.text = title
    }

    fun setMessage(message: String) {
        binding.dialogContent.text = message
    }

    fun setContent(content: String) = setMessage(content)

    /**
     * Each call replaces the earlier click handlers, and neither tap dismisses the dialog, so the
     * listener has to do that.
     */
    fun setButtons(cancel: String, confirm: String, listener: ActionDialogListener) {
        binding.cancel.text = cancel
        binding.confirm.text = confirm
        binding.cancel.setOnClickListener { listener.onCancel() }
        binding.confirm.setOnClickListener { listener.onConfirm() }
    }
}
