/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import app.billing.PurchaseLauncher;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.ProxyBillingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the store. Kind 0: a buy intent for product a of type b. Kind 1: the purchases of
 * type a held by the store, for the h_2 listener b. Kind 2: the details of the products of the
 * j_2 parameters a, for the PurchaseLauncher b.
 */
public final class n implements Callable<Object> {
    public final c client;
    public final Object a;
    public final Object b;
    public final int kind;

    public n(c client, Object a, Object b, int kind) {
        this.client = client;
        this.a = a;
        this.b = b;
        this.kind = kind;
    }

    @Override
    public Object call() throws JSONException {
        switch (kind) {
            case 0:
                return buyIntent(client, (String) a);
            case 1:
                List<Purchase> purchases = new ArrayList<>();
                synchronized (c.store) {
                    // Copies the static list under its lock, where the library asks the store
                    // service for the purchases.
                    purchases.addAll(c.store);
                }
                client.e.post(() -> ((h_2) b).a(u.g, purchases));
                return null;
            default:
                ArrayList<g_2> details = new ArrayList<>();
                for (Object product : ((j_2) a).a) {
                    j_2.b_2 item = (j_2.b_2) product;
                    JSONObject json = new JSONObject();
                    json.put("productId", item.a);
                    json.put("type", item.b);
                    json.put("packageName", client.g.getPackageName());
                    // Details are built from the request alone, with a token made of type and id
                    // and no price. The library gets them from the store, which can leave unknown
                    // products out.
                    json.put("offerIdToken", "offer:" + item.b + ":" + item.a);
                    details.add(new g_2(json));
                }
                client.e.post(() -> ((PurchaseLauncher) b).launchPurchase(u.g, details));
                return null;
        }
    }

    /**
     * The store answer to a buy request: code 7 when the store holds a purchase of the product,
     * otherwise code 0 and a BUY_INTENT that opens the purchase screen.
     */
    static Bundle buyIntent(c client, String productId) {
        Bundle bundle = new Bundle();
        synchronized (c.store) {
            for (Purchase purchase : c.store) {
                if (productId.equals(purchase.c.optString("productId"))) {
                    bundle.putInt("RESPONSE_CODE", 7);
                    bundle.putString("DEBUG_MESSAGE", "Item is already owned.");
                    return bundle;
                }
            }
        }
        Intent intent = new Intent(client.g, ProxyBillingActivity.class);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(client.g, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }
}
