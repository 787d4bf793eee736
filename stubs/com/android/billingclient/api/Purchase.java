/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/** A purchase as the store reports it: c is its JSON (productId, purchaseState, purchaseToken, acknowledged). */
public final class Purchase {
    public final JSONObject c;

    /**
     * Takes no signature, unlike the library's Purchase(json, signature).
     */
    public Purchase(String json) throws JSONException {
        this.c = new JSONObject(json);
    }
}
