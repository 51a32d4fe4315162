/*
 * Privacy screen: PrivacyAgreeListener handles agreeing, while the close icon just finishes
 * without agreeing.
 */
package com.teltenex.sup.other

import app.binding.ActivityPrivacyBinding
import app.ui.listeners.PrivacyAgreeListener
import com.teltenex.sup.base.BaseActivity

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {

    override fun initViews() {
        binding.tvAgree.setOnClickListener(PrivacyAgreeListener(this))
        binding.ivClose.setOnClickListener { finish() }
    }
}
