/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** A buy request with extra parameters (the store needs only the product id). */
public final class m_2 implements Callable<Bundle> {
    public final c client;
    public final String productId;

    public m_2(c client, int apiVersion, String productId, String productType, e_2 params, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        // Ignores the API version, type, parameters and extras; only the product id decides the
        // answer, unlike the library, which sends them to the store.
        return n.buyIntent(client, productId);
    }
}
