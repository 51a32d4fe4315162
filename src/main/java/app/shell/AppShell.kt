/*
 * Opens the app's own listing in the store through a view intent built from the package name.
 */
package app.shell

import android.content.Context
import android.content.Intent
import android.net.Uri
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object AppShell : KoinComponent {

    // Opens the app's store page
    fun rateApp() {
        val context = get<Context>()
        val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
        // The flag lets the intent start from a context that is not an Activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
