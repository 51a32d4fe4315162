/*
 * A dialog on the limit layout whose OK tap only dismisses it.
 */
package com.teltenex.sup.app.dialog

import android.app.Activity
import androidx.appcompat.app.AppCompatDialog
import app.binding.DialogLimitBinding

class TipDialog(activity: Activity) : AppCompatDialog(activity) {

    private val binding = DialogLimitBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        binding.tvOk.setOnClickListener { dismiss() }
    }
}
