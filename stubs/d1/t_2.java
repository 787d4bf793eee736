/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/** The connection to the store service, holding the listener of the connection. */
public final class t_2 implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public d_2 c;
    public final c client;

    public t_2(c client, d_2 listener) {
        this.client = client;
        this.c = listener;
    }

    /**
     * The store answered: the setup result follows on the main looper and, only while this
     * connection holds a listener and is not ended, connects the client and goes to the listener.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.h = service;
        // Reports OK without asking the service anything. The library's connection first checks
        // billing support on the bound service and can report a failure.
        client.e.post(() -> {
            synchronized (a) {
                if (c != null && !b) {
                    client.c = 2;
                    c.a(u.g);
                }
            }
        });
    }

    /** The store went away: the client is disconnected and the listener told. */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.h = null;
        client.c = 0;
        synchronized (a) {
            if (c != null && !b) {
                c.b();
            }
        }
    }
}
