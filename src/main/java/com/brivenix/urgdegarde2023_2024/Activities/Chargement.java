/*
 * Launch screen that shows the loading layout, creates the billing client and database, then picks
 * the next step from the stored validation pair: activation for "0", the side menu when the
 * network is not validated, and otherwise billing or phone verification. Billing results come back
 * through ackListener to PurchaseCheckTask, which reads dataAdapter and calls showDialog, so both
 * must be ready by then.
 */
package com.brivenix.urgdegarde2023_2024.Activities;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;

import com.android.billingclient.api.Purchase;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import d1.f_2;
import d1.h_2;

import java.util.List;

import app.startup.ActivationDialogClickListener;
import app.startup.ActivationLaunchTask;
import app.startup.BillingSetupHandler;
import app.startup.DismissDialogClickListener;
import app.startup.SideMenuLaunchTask;

import app.database.DataAdapter;

import network.PhoneVerificationTask;

public class Chargement extends AppCompatActivity {

    /************************ Logical Variables Section *******************************************/

    public DataAdapter dataAdapter;
    /**
     * Forwards each result to PurchaseCheckTask through runOnUiThread, so the dialogs and activity
     * changes it causes happen on the main thread whichever thread calls a.
     */
    public final h_2 ackListener = new h_2() {
        @Override
        public void a(f_2 billingResult, List<Purchase> purchases) {
            runOnUiThread(new PurchaseCheckTask(Chargement.this, billingResult, purchases));
        }

    };
    public d1.c billingClient;
    public PurchaseListener purchaseListener = new PurchaseListener();


    /************************ IAP Section ********************************************************/

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        // setup billing
        if (purchaseListener != null) {
            // IAP init
            this.billingClient = new d1.c(true, this, this.purchaseListener);
        } else {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }

        /************ 		DB creation     ***********************************/

        dataAdapter = new DataAdapter(this);
        dataAdapter.createDatabase();

        String scoreCode;
        // validation.first selects the branch below and must not be null, since equals is called
        // on it; validation.second is only passed on to PhoneVerificationTask together with it.
        Pair<String, String> validation = dataAdapter.getValidation();

        scoreCode = (String) validation.first;

        if (scoreCode.equals("0")) {
            // The handler uses the main looper, as onCreate runs there; the return skips the
            // network and billing steps, so ActivationLaunchTask runs after 3000 ms with nothing
            // else started.
            new Handler().postDelayed(new ActivationLaunchTask(this), 3000);
            return;
        }


        // getActiveNetwork needs API 23, so older devices skip the connectivity test and always go
        // on to billing or phone verification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // check and assign internet status
            ConnectivityManager cn = this.getSystemService(ConnectivityManager.class);
            NetworkCapabilities nc = cn.getNetworkCapabilities(cn.getActiveNetwork());
            // Null capabilities (no active network) or a network not validated skip purchase
            // verification entirely; the side menu opens after 2000 ms instead.
            if (nc == null || !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                new Handler().postDelayed(new SideMenuLaunchTask(this), 2000);
                return;
            } else {
                if (scoreCode.equals("achat")) {
                    billingClient.o(new BillingSetupHandler(this));

                }
                else {
                    // background IAP check
                    PhoneVerificationTask iapChecker = new PhoneVerificationTask(this);
                    iapChecker.execute(new String[]{(String) validation.first, (String) validation.second});

                }
            }
        } else {

            if (scoreCode.equals("achat")) {
                billingClient.o(new BillingSetupHandler(this));

            }
            else {
                // background IAP check
                PhoneVerificationTask iapChecker = new PhoneVerificationTask(this);
                iapChecker.execute(new String[]{(String) validation.first, (String) validation.second});
            }
        }
    }

    public static final int DIALOG_ERROR = 0;

    /**
     * dialogType 0 (DIALOG_ERROR) gets an OK button with DismissDialogClickListener and 1 gets one
     * with ActivationDialogClickListener; any other value shows the dialog with no button.
     */
    public final void showDialog(int dialogType, String title, String message) {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle(title);
        alert.setMessage(message);
        switch (dialogType) {
            case 0:
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DismissDialogClickListener());
                break;
            case 1:
                alert.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new ActivationDialogClickListener(this));
                break;
        }
        alert.show();
    }
}
