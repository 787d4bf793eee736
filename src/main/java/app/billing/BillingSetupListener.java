/*
 * Reacts to the result of connecting the activity's billing client. When field a of the result is
 * 0, it cancels the pending timeout and the loading dialog. It then builds a one-item query for
 * the "inapp" product "unlockapp_urgdegarde_2023_2024" and sends it through the client, with a
 * PurchaseLauncher as listener. Codes 2, 3, -2 and 6 show a French error dialog instead, and any
 * other code is ignored. Method b starts a new connection unless the activity has already timed
 * out.
 */
package app.billing;

import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;

import d1.j_2;
import d1.n;
import d1.o_2;
import d1.u;

import f1.i_2;
import f1.t_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

/**
 * Cette classe est utilisée pour la création suite à la connexion
 * avec GooglePlay.
 * <p>L'objectif de cette classe est de rechercher l'achat et de le
 * montrer à l'utilisateur.
 * <p>De plus, elle est utilisée en cas de déconnexion du service afin
 * de rétablir la connexion.
 */
public final class BillingSetupListener implements d1.d_2 {

    /** Référence vers l'activité */
    public final Activation activity;
    public BillingSetupListener(Activation owner) { activity = owner; }

    @Override
    public final void a(d1.f_2 billingResult) {

        //Dès que la communication par requête fonctionne
        if (billingResult.a == 0) {

            // Removing the callback first keeps the pending timeoutTask from running after the
            // connection has already succeeded.
            activity.handler.removeCallbacks(activity.timeoutTask);
            activity.loadingDialog.dismiss();

            j_2.a_2 builder = new j_2.a_2();
            final j_2.b_2.a_2 productBuilder = new j_2.b_2.a_2();
            productBuilder.a = "unlockapp_urgdegarde_2023_2024";
            productBuilder.b = "inapp";
            // The loop runs once, and requireNonNull rejects a null entry before the list is
            // frozen as unmodifiable.
            Object[] products = new Object[]{new j_2.b_2(productBuilder)};
            ArrayList arrayList = new ArrayList(1);
            for (int i = 0; i < 1; ++i) {
                Object obj = products[i];
                Objects.requireNonNull(obj);
                arrayList.add(obj);
            }
            List productIds = Collections.unmodifiableList(arrayList);
            if (productIds == null || productIds.isEmpty()) {
                throw new IllegalArgumentException("Product list cannot be empty.");
            }
            // Types other than "play_pass_subs" are collected so the next check can reject a mix;
            // with the single "inapp" product the set holds one entry and nothing is thrown.
            HashSet set = new HashSet();
            for (j_2.b_2 product : (List<j_2.b_2>) productIds) {
                if (!"play_pass_subs".equals(product.b)) {
                    set.add(product.b);
                }
            }

            if (set.size() > 1) {
                throw new IllegalArgumentException("All products should be of the same product type.");
            }
            builder.a = t_2.i(productIds);
            j_2 queryProductDetailsParams = new j_2(builder);

            d1.c billingclient = activity.billingClient;

            final PurchaseLauncher listener = new PurchaseLauncher(this);
            d1.f_2 billingResult2;
            ArrayList arrayList2;
            d1.c billingClient = billingclient;
            // There are three outcomes: a false n() gives u.h with an empty list, and a client
            // without flag q gives u.m; otherwise the query goes through r with a 30000 ms limit
            // and an o_2 fallback tied to the same listener.
            if (!billingClient.n()) {
                billingResult2 = u.h;
                arrayList2 = new ArrayList();
            } else if (!billingClient.q) {
                i_2.f("BillingClient", "Querying product details is not supported.");
                billingResult2 = u.m;
                arrayList2 = new ArrayList();
            } else {
                Future future = billingClient.r(new n(billingClient,
                        queryProductDetailsParams, listener, 2), 30000L, new o_2(1,
                        listener), billingClient.p());
                // A returned future ends the method without calling the listener here; only a null
                // future falls back to the result of q() and an empty list.
                if (future != null) {
                    return;
                } else {
                    billingResult2 = billingClient.q();
                    arrayList2 = new ArrayList();
                }
            }
            // Each fallback reaches launchPurchase with an empty list; it returns silently for a
            // non-zero field a and otherwise shows its retrieval error.
            listener.launchPurchase(billingResult2, arrayList2);
            return;
        }

        /*
         * S'il y a une erreur lors de la connexion, afficher un message
         * d'erreur à l'utilisateur
         */

        int a = billingResult.a;
        String titre = "";
        String message = "";
        // Each handled code picks a title and message, e.g. a == 3 gives the connection-check
        // text; unlisted codes return with no dialog.
        if (billingResult.a == 2) {

            titre = "Services Google indisponibles";
            message = "Les services de Google ne sont pas disponibles, veuillez réessayer plus tard.";
        } else if (a == 3) {

            titre = "Impossible de se connecter à Google";
            message = "Veuillez vérifier votre connexion. Si le problème persiste, les services peuvent être indisponibles.";
        } else if (a == -2) {

            titre = "Impossible de lancer l'achat";
            message = "Les achats ne sont pas supportés par votre téléphone.";
        } else if (a == 6) {

            titre = "Une erreur est survenue";
            message = "Une erreur inconnue est survenue lors de la préparation de l'achat. Veuillez réessayer ultérieurement.";
        }
        else {
            // Cas anormal
            return;
        }
        activity.showMessageDialog(0, titre, message);
    }

    @Override
    public final void b() {
        // The if covers only the next statement: a fresh BillingSetupListener is handed to o, so
        // the reconnect result comes back through a, but only while timedOut is false.
        if (!activity.timedOut)
        activity.billingClient.o(new BillingSetupListener(activity));
    }

}
