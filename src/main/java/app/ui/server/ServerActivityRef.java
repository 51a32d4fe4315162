/*
 * Holds a server activity reference; the server list adapter keeps one in its click field.
 */
package app.ui.server;

import com.teltenex.sup.server.ServerActivity;

public final class ServerActivityRef {
    public final ServerActivity activity;

    public ServerActivityRef(ServerActivity activity) {
        this.activity = activity;
    }
}
