/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

/** The billing client. */
public final class c {
    /** The purchases the store holds. Empty: only a test of its own puts one here. */
    public static final List<Purchase> store = new ArrayList<>();

    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int c;
    public final String d = "stand-in";
    /** The handler results are delivered on (the main looper). */
    public final Handler e = new Handler(Looper.getMainLooper());
    /** Delivery of purchase-flow outcomes to the app, ended by f.a(). */
    public final Updates f;
    public final Context g;
    /** The bound store service; there is none to bind to. */
    public Object h;
    public t_2 i;
    /** What this client supports: subscriptions, extra params, acknowledgement, offer tokens,
     * package names, multi-item purchases, product details; pending purchases as asked. */
    public boolean j = true, l = true, m = true, n = true, o = true, p = true, q = true, r, s;
    public ExecutorService t;

    public c(boolean pendingPurchases, Context context) {
        this(pendingPurchases, context, null);
    }

    public c(boolean pendingPurchases, Context context, i_2 listener) {
        this.r = pendingPurchases;
        this.g = context.getApplicationContext();
        this.f = new Updates(listener);
    }

    /** Ready: connected and not ended. */
    public boolean n() {
        // Skips the bound-service check the library's isReady makes, since h is never set to a
        // service here.
        return c == 2 && i != null;
    }

    /**
     * Starts the connection. As with a bound service, the store answers on a later turn of the
     * main looper, through the connection i, which reports the setup result to the listener.
     */
    public void o(d_2 listener) {
        if (n()) {
            e.post(() -> listener.a(u.g));
            return;
        }
        c = 1;
        f.registered = true;
        t_2 connection = new t_2(this, listener);
        i = connection;
        t = Executors.newCachedThreadPool();
        // Binds no service. The connection is told it connected, with null arguments, on a later
        // looper turn. The library's client binds to the Play Store billing service instead and
        // can fail to connect.
        e.post(() -> connection.onServiceConnected(null, null));
    }

    public Handler p() {
        return e;
    }

    /** The result to give when a request could not be started. */
    public f_2 q() {
        return c == 0 || c == 3 ? u.h : u.of(6, "Request could not be started.");
    }

    /**
     * Runs the request on the client executor. onTimeout is posted to handler when the request
     * has not finished within the timeout. Null when the request could not be started.
     */
    public Future r(Callable callable, long timeout, Runnable onTimeout, Handler handler) {
        if (t == null) {
            t = Executors.newCachedThreadPool();
        }
        Future future;
        try {
            future = t.submit(callable);
        } catch (RejectedExecutionException e) {
            f1.i_2.g("BillingClient", "Async task throws exception!", e);
            return null;
        }
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                f1.i_2.f("BillingClient", "Async task is taking too long, cancel it!");
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeout * 0.95));
        return future;
    }

    /** Sends purchase-flow outcomes to the app listener while registered. */
    public static final class Updates {
        public final i_2 listener;
        public boolean registered;

        public Updates(i_2 listener) {
            this.listener = listener;
        }

        public void a() {
            registered = false;
        }
    }
}
