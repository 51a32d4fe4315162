/*
 * About screen: a back button, and the installed version name read from the package manager.
 */
package com.teltenex.sup.other

import app.binding.ActivityAboutUsBinding
import app.ui.listeners.AboutUsCloseListener
import com.teltenex.sup.base.BaseActivity

class AboutUsActivity : BaseActivity<ActivityAboutUsBinding>() {

    // the contact line is in the layout
    override fun initViews() {
        binding.ivReturn.setOnClickListener(AboutUsCloseListener(this))
        binding.tvVersion.text = packageManager.getPackageInfo(packageName, 0).versionName
    }
}
