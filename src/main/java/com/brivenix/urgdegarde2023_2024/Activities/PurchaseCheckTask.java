/*
 * Runnable that judges a purchase check result on the main thread and moves Chargement on: it
 * opens SideMenu when the first purchase is in any state other than 4, and otherwise shows one of
 * Chargement's dialogs.
 */
package com.brivenix.urgdegarde2023_2024.Activities;

import android.content.Intent;

import com.android.billingclient.api.Purchase;

import d1.f_2;

import java.util.List;

public final class PurchaseCheckTask implements Runnable {
    @Override
    public final void run() {
        String resetCode = "0";
        // When billingResult.a is not 0 the purchase list is never read, and a type 0 dialog with
        // a plain OK button is shown.
        if (this.billingResult.a == 0) {
            // An empty list falls through to the type 1 error dialog after this block; purchases
            // must not be null here.
            if (purchases.size() != 0) {
                int status = -1;
                // Only the first purchase is checked, and a missing purchaseState key reads as 1
                // and so counts as accepted. Example: state 4 gives status 2 and the pending
                // dialog, while 1 or 0 gives status 1 and opens SideMenu.
                int purchaseState = purchases.get(0).c.optInt("purchaseState", 1);
                if (purchaseState != 4) {
                    status = 1;
                } else {
                    status = 2;
                }
                switch (status) {
                    case 0:
                        chargement.dataAdapter.updateValidation(resetCode, resetCode);
                        chargement.showDialog(1, "Achat non reconnu", "L'achat de l'application n'est pas reconnu. Si vous avez achet\u00e9 l'application et n'avez pas demand\u00e9 de remboursement, veuillez contacter le service client en indiquant le num\u00e9ro de transaction.");
                        return;
                    case 1:
                        // activer l'application
                        Intent intent = new Intent(chargement, SideMenu.class);
                        chargement.startActivity(intent);
                        // finish removes the loading screen, so back from SideMenu does not return
                        // to it.
                        chargement.finish();
                        return;
                    case 2:
                        chargement.showDialog(1, "Achat non finalis\u00e9", "L'achat de l'application est toujours en attente. Veuillez finaliser votre achat pour utiliser l'application.");
                        return;
                    default:
                        return;
                }
            }
            chargement.showDialog(1, "Erreur", "Nous n'avons pas r\u00e9ussi \u00e0 v\u00e9rifier votre achat. Veuillez v\u00e9rifier que vous n'en ayez pas re\u00e7u le remboursement. Si le probl\u00e8me persiste, veuillez contacter le service client.");
            return;
        }
        chargement.showDialog(0, "Erreur", "Nous n'avons pas r\u00e9ussi \u00e0 v\u00e9rifier votre achat, si le probl\u00e8me persiste, veuillez contacter le service client.");
        return;
    }

    public final Chargement chargement;
    public final f_2 billingResult;
    public final List<Purchase> purchases;

    public PurchaseCheckTask(Chargement chargement, f_2 billingResult, List<Purchase> purchases) {

        this.chargement = chargement;
        this.billingResult = billingResult;
        this.purchases = purchases;
    }
    
}
