/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import com.android.billingclient.api.Purchase;

import java.util.concurrent.Callable;

/** Acknowledges the stored purchase with the token of the parameters, then tells the listener. */
public final class k_2 implements Callable<Object> {
    public final c client;
    public final a_2 params;
    public final b_2 listener;

    public k_2(c client, a_2 params, b_2 listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Object call() throws Exception {
        synchronized (c.store) {
            for (Purchase purchase : c.store) {
                if (params.a.equals(purchase.c.optString("purchaseToken"))) {
                    purchase.c.put("acknowledged", true);
                    // Only a matching token reaches the listener, and it gets no result code. The
                    // library's acknowledgement always answers its listener with a result.
                    client.e.post(listener::a);
                }
            }
        }
        return null;
    }
}
