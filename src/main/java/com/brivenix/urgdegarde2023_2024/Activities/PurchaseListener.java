/*
 * Purchase update listener handed to the billing client in Chargement; its a method ignores every
 * update.
 */
package com.brivenix.urgdegarde2023_2024.Activities;

import com.android.billingclient.api.Purchase;

import d1.f_2;
import d1.i_2;

import java.util.List;

public final class PurchaseListener implements i_2 {
    @Override
    public final void a(f_2 billingResult, List<Purchase> purchases) {

    }
}
