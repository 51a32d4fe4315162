/*
 * Shared click handler that shares a short text through the system chooser, with a link built from
 * this app's package name, using a Context fetched from the shell's Koin container.
 */
package app.ui.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.shell.AppShell;

import kotlin.jvm.internal.Reflection;

public final class ShareAppListener implements View.OnClickListener {
    public static final ShareAppListener INSTANCE = new ShareAppListener();

    @Override
    public final void onClick(View view) {
        AppShell shell = AppShell.INSTANCE;
        // The Context is resolved from the shell's Koin
        String advertisement = "A completely free high-speed, unlimited and secure proxy for Android.\nhttps://play.google.com/store/apps/details?id="
                + ((Context) shell.getKoin()
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null)).getPackageName();
        // The Context's package name is appended to the text, so the link follows whatever package
        // id is installed.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // NEW_TASK is set because the Koin Context need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(Intent.EXTRA_TEXT, advertisement);
        // The plain-text type is what share targets are matched on; the chooser Intent also needs
        // NEW_TASK for the same Context reason.
        intent.setType("text/plain");
        ((Context) shell.getKoin()
                .get(Reflection.getOrCreateKotlinClass(Context.class), null, null))
                .startActivity(Intent.createChooser(intent, "").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
