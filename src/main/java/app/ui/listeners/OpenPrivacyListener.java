/*
 * Shared click handler that opens the privacy page in any app able to view the URL, using a
 * Context fetched from the shell's Koin container both to check for a handler and to start it.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.shell.AppShell;

import kotlin.jvm.internal.Reflection;

public final class OpenPrivacyListener implements View.OnClickListener {
    /**
     * The handler keeps no state, so one shared instance serves every view.
     */
    public static final OpenPrivacyListener INSTANCE = new OpenPrivacyListener();

    @Override
    public final void onClick(View view) {
        AppShell shell = AppShell.INSTANCE;
        Uri uri = Uri.parse("http://app-site.example/privacy.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK is set because the Context from Koin need not be an Activity, and starting an
        // activity from a non-Activity Context requires it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The Context is resolved from the shell's Koin
        if (intent.resolveActivity(((Context) shell.getKoin()
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getPackageManager()) != null) {
            // This runs only when some app resolves the view Intent, so no activity is started
            // when none can handle it.
            Context context = (Context) shell.getKoin()
                    .get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            context.startActivity(intent);
        }
    }
}
