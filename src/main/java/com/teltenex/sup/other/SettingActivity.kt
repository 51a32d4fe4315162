/*
 * Settings screen that wires each row to its click listener. The close and about listeners take
 * this activity, while privacy, share and feedback use shared single instances.
 */
package com.teltenex.sup.other

import app.binding.SettingBinding
import app.ui.listeners.OpenAboutListener
import app.ui.listeners.OpenPrivacyListener
import app.ui.listeners.SettingActionListener
import app.ui.listeners.SettingCloseListener
import app.ui.listeners.ShareAppListener
import com.teltenex.sup.base.BaseActivity

class SettingActivity : BaseActivity<SettingBinding>() {

    override fun initViews() {
        binding.ivClose.setOnClickListener(SettingCloseListener(this))
        binding.tvAbout.setOnClickListener(OpenAboutListener(this))
        binding.tvPrivacy.setOnClickListener(OpenPrivacyListener.INSTANCE)
        binding.tvShare.setOnClickListener(ShareAppListener.INSTANCE)
        binding.tvFeedback.setOnClickListener(SettingActionListener.INSTANCE)
    }
}
