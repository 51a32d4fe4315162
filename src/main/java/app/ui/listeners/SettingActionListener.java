/*
 * Shared, stateless click handler that starts the shell's app-rating flow; one instance serves
 * every view.
 */
package app.ui.listeners;

import android.view.View;

import app.shell.AppShell;

public final class SettingActionListener implements View.OnClickListener {
    public static final SettingActionListener INSTANCE = new SettingActionListener();

    @Override
    public final void onClick(View view) {
        AppShell.INSTANCE.rateApp();
    }
}
