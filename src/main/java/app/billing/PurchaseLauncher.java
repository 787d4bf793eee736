/*
 * Turns the product-details reply into a purchase launch. launchPurchase ignores a non-zero field
 * a and stores the list in Activation.purchases. It wraps the first product and its offer token in
 * one parameter set and checks that items agree on type and package name. It then fills a request
 * Bundle according to the client's flags and waits up to 5000 ms for a buy intent, which it opens
 * through ProxyBillingActivity. An empty list or a failed launch ends in a French error dialog.
 */
package app.billing;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;

import d1.e_2;
import d1.g_2;
import d1.m_2;
import d1.n;
import d1.q_2;
import d1.u;

import f1.i_2;
import f1.t_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class PurchaseLauncher {

    public final BillingSetupListener owner;
    /**
     * owner gives access to the activity, whose billing client and message dialog are used
     * throughout.
     */
    public PurchaseLauncher(BillingSetupListener owner) { this.owner = owner; }

    /**
     * This is called as the listener of the query started in BillingSetupListener, or directly on
     * that class's fallback paths with an empty list.
     */
    public final void  launchPurchase(d1.f_2 billingResult, ArrayList<g_2> productDetailsList) {
        Activation activation = owner.activity;
        // A non-zero result returns with no dialog, so a failed query shows nothing from here.
        if (billingResult.a != 0) return;
        // Lancement de l'achat si tout si passé sans accro
        Activation.purchases = productDetailsList;
        // The static list is replaced on every call; an empty list skips all launch code and falls
        // through to the retrieval error dialog at the end.
        if (Activation.purchases.size() != 0) {

            e_2.a_2.a_3 builder = new e_2.a_2.a_3();
            g_2 productDetails = Activation.purchases.get(0);
            builder.a = productDetails;
            // builder.b stays null when a() returns null, and the second check below then throws.
            if (productDetails.a() != null) {
                builder.b = productDetails.a().a;
            }

            if (builder.a == null) {
                throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
            }
            if (builder. b == null) {
                throw new NullPointerException("offerToken is required for constructing ProductDetailsParams.");
            }

            // The single parameter set is frozen in an unmodifiable list and then copied into a
            // mutable ArrayList, which every later check reads.
            Object[] params = new Object[]{new e_2.a_2(builder)};
            ArrayList arrayList = new ArrayList(1);
            for (int i = 0; i < 1; i++) {
                Object obj = params[i];
                Objects.requireNonNull(obj);
                arrayList.add(obj);
            }
            final List<e_2.a_2> productDetailsParamsList =
                Collections.unmodifiableList(arrayList);
            ArrayList<e_2.a_2> productDetailsParamsList1 = new ArrayList<>(productDetailsParamsList);

            // With one element, hasParams is true, so this exception is not reached in this flow.
            boolean hasParams = !productDetailsParamsList1.isEmpty();
            if (!hasParams) {
                throw new IllegalArgumentException("Details of the products must be provided.");
            }

            e_2.a_2 firstParams = productDetailsParamsList1.get(0);
            for (int i = 0; i < productDetailsParamsList1.size(); i++) {
                e_2.a_2 details = (e_2.a_2) productDetailsParamsList1.get(i);
                if (details == null) {
                    throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                }
                // Index 0 is the reference; a later item must match its type field d unless its
                // own type is "play_pass_subs". With one item, only the null check applies.
                if (i != 0 && !details.a.d.equals(firstParams.a.d) && !details.a.d.equals("play_pass_subs")) {
                    throw new IllegalArgumentException("All products should have same ProductType.");
                }
            }

            // optString returns an empty string for a missing key, so products without
            // "packageName" compare as equal.
            String packageName = firstParams.a.b.optString("packageName");
            Iterator it = productDetailsParamsList1.iterator();
            while (it.hasNext()) {
                e_2.a_2 otherParams = (e_2.a_2) it.next();
                // The iterator starts at the first item, which always matches itself; the
                // comparison is skipped when either side is "play_pass_subs".
                if (!firstParams.a.d.equals("play_pass_subs") && !otherParams.a.d.equals("play_pass_subs")) {
                    String otherPackageName = otherParams.a.b.optString("packageName");
                    if (!packageName.equals(otherPackageName)) {
                        throw new IllegalArgumentException("All products must have the same package name.");
                    }
                }
            }

            e_2 object = new e_2();
            // Flag a is true when the first product has a non-empty package name, and it later
            // counts as an extra parameter that requires client flag l.
            object.a = hasParams && !((e_2.a_2) productDetailsParamsList1.get(0)).a.b.optString("packageName").isEmpty();
            object.b = null;
            object.c = null;
            // TextUtils.isEmpty(null) is true, so both flags end false and the either-or check
            // cannot throw.
            hasParams = !TextUtils.isEmpty(null) || !TextUtils.isEmpty(null);
            boolean hasExternalId = TextUtils.isEmpty(null) ? false : true;
            if (hasParams && hasExternalId) {
                throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
            }
            // d gets a null a and a zero b, so neither "oldSkuPurchaseToken" nor "prorationMode"
            // is added to the bundle later.
            object.d = new e_2.b_2();
            object.d.a = null;
            object.d.b = 0;
            // e holds the parameter list that drives the request, and f stays empty, so the
            // SkuDetails branches below see no items.
            object.e = t_2.i(productDetailsParamsList1);
            object.f = new ArrayList();
            object.g = false;

            // Lancement de l'achat
            d1.f_2 responseCode2;
            d1.c billingClientx = activation.billingClient;

            // The labelled block lets the buy-intent outcomes jump past the shared post at its
            // end, since they handle posting themselves.
            launch:
            {
                // A false n() gives u.h, which is posted and then shown as the launch error.
                if (!billingClientx.n()) {
                    responseCode2 = u.h;
                } else {
                    ArrayList skuDetailsList = new ArrayList();
                    skuDetailsList.addAll(object.f);
                    t_2 paramsList = object.e;
                    Iterator skuIterator = skuDetailsList.iterator();
                    // f is empty, so skuDetails is null and launchParams is the first parameter
                    // set; its fields c and d supply the product id and type.
                    SkuDetails skuDetails = (SkuDetails) (skuIterator.hasNext() ? skuIterator.next() : null);
                    Iterator paramsIterator = paramsList.iterator();
                    e_2.a_2 launchParams = (e_2.a_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                    if (skuDetails != null) {
                        throw null;
                    }
                    String productId = launchParams.a.c;
                    String productType = launchParams.a.d;
                    request:
                    {
                        // The checks run in order, and the first unmet one sets the result. "subs"
                        // needs j, extra parameters need l, and several SkuDetails need p. A
                        // non-empty list needs q, and failing that leads to u.m.
                        if (productType.equals("subs") && !billingClientx.j) {
                            i_2.f("BillingClient", "Current client doesn't support subscriptions.");
                            responseCode2 = u.j;
                        } else if ((object.b != null || object.c != null || object.d.b != 0 || object.a || object.g)
                                && !billingClientx.l) {
                            i_2.f("BillingClient", "Current client doesn't support extra params for buy intent.");
                            responseCode2 = u.e;
                        } else if (skuDetailsList.size() > 1 && !billingClientx.p) {
                            i_2.f("BillingClient", "Current client doesn't support multi-item purchases.");
                            responseCode2 = u.k;
                        } else if (paramsList.isEmpty() || billingClientx.q) {
                            Callable callable;
                            // Flag l selects an m_2 built from the API version, product id, type,
                            // object and the bundle below; without it, an n is built from the
                            // client, product id and type only, and no bundle is used.
                            if (billingClientx.l) {
                                boolean enablePending = billingClientx.m;
                                boolean pendingPurchases = billingClientx.r;
                                boolean alternativeBilling = billingClientx.s;
                                String libraryVersion = billingClientx.d;
                                Bundle bundle = new Bundle();
                                // Fields b, c, g and d feed optional keys, and each key is added
                                // only when its value is set, so in this flow most of them stay
                                // out.
                                bundle.putString("playBillingLibraryVersion", libraryVersion);
                                int prorationMode = object.d.b;
                                if (prorationMode != 0) {
                                    bundle.putInt("prorationMode", prorationMode);
                                }
                                if (!TextUtils.isEmpty(object.b)) {
                                    bundle.putString("accountId", object.b);
                                }
                                if (!TextUtils.isEmpty(object.c)) {
                                    bundle.putString("obfuscatedProfileId", object.c);
                                }
                                if (object.g) {
                                    bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putStringArrayList("skusToReplace",
                                            new ArrayList<>(Arrays.asList(new String[]{null})));
                                }
                                if (!TextUtils.isEmpty(object.d.a)) {
                                    bundle.putString("oldSkuPurchaseToken", object.d.a);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("oldSkuPurchaseId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("originalExternalTransactionId", null);
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("paymentsPurchaseParams", null);
                                }
                                // Pending purchases are flagged only when both m and r are set.
                                if (enablePending && pendingPurchases) {
                                    bundle.putBoolean("enablePendingPurchases", true);
                                }
                                if (alternativeBilling) {
                                    bundle.putBoolean("enableAlternativeBilling", true);
                                }
                                if (!skuDetailsList.isEmpty()) {
                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    new ArrayList<>();
                                    Iterator skuIterator2 = skuDetailsList.iterator();
                                    if (skuIterator2.hasNext()) {
                                        skuIterator2.next();
                                        throw null;
                                    }
                                    if (!skuDetailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                    }
                                    if (skuDetailsList.size() > 1) {
                                        ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                        if (1 < skuDetailsList.size()) {
                                            skuDetailsList.get(1);
                                            throw null;
                                        }
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                } else {
                                    // This branch runs because f is empty. For each parameter set
                                    // it collects the non-empty f, the offer token b and the
                                    // non-empty g; items after the first also add their product id
                                    // and type. With one item, offerTokens has one entry, and the
                                    // two additional lists stay empty and are left out.
                                    ArrayList<String> additionalSkus = new ArrayList<>(paramsList.size() - 1);
                                    ArrayList<String> additionalSkuTypes = new ArrayList<>(paramsList.size() - 1);
                                    ArrayList<String> detailsTokens = new ArrayList<>();
                                    ArrayList<String> offerTokens = new ArrayList<>();
                                    ArrayList<String> serializedDocIds = new ArrayList<>();
                                    for (int index = 0; index < paramsList.size(); index++) {
                                        e_2.a_2 itemParams = (e_2.a_2) paramsList.get(index);
                                        g_2 itemDetails = itemParams.a;
                                        if (!itemDetails.f.isEmpty()) {
                                            detailsTokens.add(itemDetails.f);
                                        }
                                        offerTokens.add(itemParams.b);
                                        if (!TextUtils.isEmpty(itemDetails.g)) {
                                            serializedDocIds.add(itemDetails.g);
                                        }
                                        if (index > 0) {
                                            additionalSkus.add(((e_2.a_2) paramsList.get(index)).a.c);
                                            additionalSkuTypes.add(((e_2.a_2) paramsList.get(index)).a.d);
                                        }
                                    }
                                    // The offer token list is always added in this branch, so the
                                    // following flag n check applies to every ProductDetails
                                    // launch.
                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                    if (!detailsTokens.isEmpty()) {
                                        bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                    }
                                    if (!serializedDocIds.isEmpty()) {
                                        bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                    }
                                    if (!additionalSkus.isEmpty()) {
                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                    }
                                }
                                // A client without flag n gets u.l, and break request leaves for
                                // the shared post and the error dialog.
                                if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !billingClientx.n) {
                                    responseCode2 = u.l;
                                    break request;
                                }
                                if (skuDetails != null) {
                                    throw null;
                                }
                                boolean hasPackageName;
                                // hasPackageName records whether "skuPackageName" was added, and
                                // it feeds the API version choice.
                                if (!TextUtils.isEmpty(launchParams.a.b.optString("packageName"))) {
                                    bundle.putString("skuPackageName", launchParams.a.b.optString("packageName"));
                                    hasPackageName = true;
                                } else {
                                    hasPackageName = false;
                                }
                                if (!TextUtils.isEmpty(null)) {
                                    bundle.putString("accountName", null);
                                }
                                // A "PROXY_PACKAGE" extra on the activity's intent is passed on
                                // with its installed version name, or with "package not found"
                                // when the package manager has no such package.
                                Intent intent = activation.getIntent();
                                if (intent == null) {
                                    i_2.f("BillingClient", "Activity's intent is null.");
                                } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                    String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                    bundle.putString("proxyPackage", proxyPackage);
                                    try {
                                        bundle.putString("proxyPackageVersion",
                                                billingClientx.g.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        bundle.putString("proxyPackageVersion", "package not found");
                                    }
                                }
                                // With a non-empty list, this point is reached only when q is set;
                                // for example, q true and one product gives 17 before o, the
                                // package flag or m are read.
                                int apiVersion = billingClientx.q && !paramsList.isEmpty() ? 17
                                        : billingClientx.o && hasPackageName ? 15 : billingClientx.m ? 9 : 6;
                                callable = new m_2(billingClientx, apiVersion, productId, productType, object, bundle);
                            } else {
                                callable = new n(billingClientx, productId, productType, 0);
                            }
                            // The request is submitted with a 5000 ms limit, and get waits the
                            // same 5000 ms; a timeout or cancellation maps to u.i and any other
                            // exception to u.h.
                            Future future = billingClientx.r(callable, 5000L, null, billingClientx.e);
                            try {
                                Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                int code = i_2.a("BillingClient", result);
                                String debugMessage = i_2.d("BillingClient", result);
                                // A non-zero code from the returned bundle is wrapped with its
                                // debug message and posted once through q_2. break launch skips
                                // the second post at the block's end, and the error dialog still
                                // follows.
                                if (code != 0) {
                                    i_2.f("BillingClient", "Unable to buy item, Error response code: " + code);
                                    responseCode2 = new d1.f_2();
                                    responseCode2.a = code;
                                    responseCode2.b = debugMessage;
                                    if (!Thread.interrupted()) {
                                        billingClientx.e.post(new q_2(billingClientx, responseCode2));
                                    }
                                    break launch;
                                }
                                // The returned BUY_INTENT goes to ProxyBillingActivity, started
                                // from the activation; setting u.g and breaking out skips the
                                // post.
                                Intent intent = new Intent(activation, ProxyBillingActivity.class);
                                intent.putExtra("BUY_INTENT", (PendingIntent) result.getParcelable("BUY_INTENT"));
                                activation.startActivity(intent);
                                responseCode2 = u.g;
                                break launch;
                            } catch (TimeoutException | CancellationException e) {
                                i_2.g("BillingClient", "Time out while launching billing flow. Try to reconnect", e);
                                responseCode2 = u.i;
                            } catch (Exception e) {
                                i_2.g("BillingClient", "Exception while launching billing flow. Try to reconnect", e);
                                responseCode2 = u.h;
                            }
                        } else {
                            i_2.f("BillingClient", "Current client doesn't support purchases with ProductDetails.");
                            responseCode2 = u.m;
                        }
                    }
                }
                // Thread.interrupted clears the interrupt flag while testing it, and a set flag
                // suppresses the post.
                if (!Thread.interrupted()) {
                    billingClientx.e.post(new q_2(billingClientx, responseCode2));
                }
            }
            // Any result with a non-zero field a shows the launch error dialog, whether it came
            // from a failed check, a timeout or the returned code.
            if (responseCode2.a != 0){
                owner.activity.showMessageDialog(0, "Une erreur est survenue", "L'application n'a pas réussi à lancer la procédure d'achat. Si le prolbème persiste, merci de contacter le service client.");
            }
            return;
        }
        /*
         * Si jamais il y a eu un problème lors de la réception de la liste
         * de produits sur le Play Store
         */
        owner.activity.showMessageDialog(0, "Une erreur est survenue", "L'application n'a pas réussi à récupérer l'achat. Si le problème persiste, merci de nous contacter.");
    }
}
