/*
 * Service connection that hands the bound service's binder to waiting code through a one-slot
 * blocking queue, from which a caller can take it.
 */
package app.ad.support;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class BinderConnection implements ServiceConnection {
    public boolean connected;
    public final LinkedBlockingQueue<IBinder> binderQueue;

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        try {
            // put waits while the slot is full; if the thread is interrupted, the binder is
            // dropped and not queued.
            this.binderQueue.put(binder);
        } catch (InterruptedException e) {
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    public BinderConnection(ServiceToken token) {
        this.connected = false;
        this.binderQueue = new LinkedBlockingQueue<>(1);
    }
}
