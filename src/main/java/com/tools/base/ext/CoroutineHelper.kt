/*
 * Static helpers: flag image URIs, the stored set of apps that bypass the VPN (kept in a
 * preferences file of their own), and thin builders for scopes, jobs and view bindings.
 */
package com.tools.base.ext

import android.content.Context
import android.net.Uri
import androidx.viewbinding.ViewBinding
import com.teltenex.sup.base.view.withGenericBindingClass
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

object CoroutineHelper {
    private const val APP_LIST = "app_list"

    // Flag image of a country code, e.g. "us" -> https://flagcdn.com/w80/us.png
    @JvmStatic
    fun countryFlagUri(country: String): Uri = Uri.parse("https://flagcdn.com/w80/${country.lowercase()}.png")

    // The saved set of apps that bypass the VPN
    @JvmStatic
    fun getAppList(context: Context): MutableSet<String> =
        HashSet(context.getSharedPreferences(APP_LIST, Context.MODE_PRIVATE).getStringSet(APP_LIST, emptySet())!!)

    @JvmStatic
    fun saveAppList(context: Context, apps: Set<String>) =
        context.getSharedPreferences(APP_LIST, Context.MODE_PRIVATE).edit().putStringSet(APP_LIST, apps).apply()

    @JvmStatic
    fun getDisallowedApps(context: Context): Set<String> = getAppList(context)

    @JvmStatic
    fun createCoroutineScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /**
     * mask has no effect on the result; a null parent gives a root job.
     */
    @JvmStatic
    fun createJob(parent: Job?, mask: Int): CompletableJob = Job(parent)

    @JvmStatic
    fun <VB : ViewBinding> createBinding(owner: Any, inflate: (Class<VB>) -> VB): VB = withGenericBindingClass(owner, inflate)
}
