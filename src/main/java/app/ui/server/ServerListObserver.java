/*
 * LiveData observer that loads a new server list into the server adapter: it turns loading off,
 * replaces the adapter's items and redraws the whole list.
 */
package app.ui.server;

import androidx.lifecycle.Observer;

import com.teltenex.sup.net.model.Server;
import com.teltenex.sup.server.ServerActivity;

import java.util.ArrayList;
import java.util.List;

public final class ServerListObserver implements Observer<List<Server>> {
    public final ServerActivity activity;

    @Override
    public final void onChanged(List<Server> servers) {
        // Loading is turned off before the list is replaced, even for a null or empty result.
        activity.getViewModel().getLoading().setValue(Boolean.FALSE);
        ServerListAdapter adapter = activity.getServerAdapter();
        List<Server> data = adapter.data;
        // Replace the adapter items; the same list instance is copied before clearing
        if (servers != data) {
            data.clear();
            // A null or empty list leaves the adapter empty.
            if (!(servers == null || servers.isEmpty())) {
                adapter.data.addAll(servers);
            }
        } else if (!(servers == null || servers.isEmpty())) {
            // The copy is needed because servers is the adapter's own list, so clearing it would
            // empty servers too and leave nothing to add.
            ArrayList<Server> list = new ArrayList<>(servers);
            adapter.data.clear();
            adapter.data.addAll(list);
        } else {
            adapter.data.clear();
        }
        // notifyDataSetChanged rebinds every row, which also refreshes which row shows the
        // fastest-server layout at position 0.
        adapter.notifyDataSetChanged();
    }

    public ServerListObserver(ServerActivity activity) {
        this.activity = activity;
    }
}
