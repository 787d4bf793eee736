/*
 * Part of the stand-in for the Play billing library, which no registry here serves. The app calls
 * the library by its shortened names; only the members it uses are written. The store it talks to
 * holds no purchase unless a test puts one in d1.c.store, so it answers unpaid.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/** The purchase screen the BUY_INTENT opens. No payment is possible here: it closes cancelled. */
public final class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Always closes cancelled at once, unlike the library's ProxyBillingActivity, which shows
        // the store's purchase screen.
        setResult(RESULT_CANCELED);
        finish();
    }
}
