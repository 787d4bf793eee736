/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package d1;

import org.json.JSONObject;

/** Details of a product, read from its JSON b. */
public final class g_2 {
    public final JSONObject b;
    public final String c;
    public final String d;
    public final String f;
    public final String g;
    public final a_2 offer;

    public g_2(JSONObject json) {
        this.b = json;
        this.c = json.optString("productId");
        this.d = json.optString("type");
        this.f = json.optString("skuDetailsToken");
        this.g = json.optString("serializedDocid");
        // Reads the offer token from a top-level offerIdToken key, while the library's
        // ProductDetails reads it inside a oneTimePurchaseOfferDetails object.
        this.offer = new a_2(json.optString("offerIdToken"));
    }

    /** The one-time purchase offer, or null when the product has none. */
    public a_2 a() {
        return offer.a.isEmpty() ? null : offer;
    }

    /** An offer: its token a. */
    public static final class a_2 {
        public final String a;

        public a_2(String token) {
            this.a = token;
        }
    }
}
