/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import java.util.ArrayList;

/**
 * The timeout of a store query. Kind 0: the purchases query, whose h_2 listener gets the timeout
 * and no purchase. Kind 1: the product details query, whose PurchaseLauncher gets the timeout.
 */
public final class o_2 implements Runnable {
    public final int kind;
    public final Object listener;

    public o_2(int kind, Object listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((h_2) listener).a(u.i, new ArrayList<>());
        } else {
            ((app.billing.PurchaseLauncher) listener).launchPurchase(u.i, new ArrayList<>());
        }
    }
}
