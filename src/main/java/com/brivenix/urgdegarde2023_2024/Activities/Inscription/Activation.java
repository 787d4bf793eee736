/*
 * Sells the app through an in-app purchase, and also offers activation with a code. onCreate
 * builds the billing client around purchaseUpdateListener. The purchase button starts a connection
 * with a 10-second timeout and a cancelable progress dialog, while the code button opens
 * ValidationCode. Purchase results reach PurchaseUpdateListener, which either marks the app bought
 * at once, hands a completed purchase to acknowledgePurchase, or shows an error. Every success
 * path writes "achat" to the static localStore and shows a dialog whose OK leads to the side menu.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Inscription;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.Purchase;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import d1.a_2;
import d1.b_2;
import d1.f_2;
import d1.g_2;
import d1.i_2;
import d1.k_2;
import d1.l_2;
import d1.u;

import app.billing.BillingSetupListener;
import app.billing.ConnectionCancelListener;
import app.billing.DismissDialogListener;
import app.billing.GoToSideMenuListener;
import app.database.DataAdapter;

import java.util.List;

import org.json.JSONObject;

/**
 * Activité d'achat de l'application
 */

public class Activation extends AppCompatActivity {
    /**
     * Created once in onCreate and reused by every purchase attempt and by acknowledgePurchase.
     */
    public d1.c billingClient;
    public static List<g_2> purchases;
    /**
     * Static, so it is replaced on each onCreate and shared by the nested listeners that record
     * the purchase.
     */
    public static DataAdapter localStore;
    /**
     * Created anew on each purchase click; the timeout task dismisses whichever instance was
     * assigned last.
     */
    public ProgressDialog loadingDialog;
    public Boolean timedOut = false;
    public Handler handler = new Handler();
    /**
     * Created with the activity, so the same task instance is posted on every purchase click.
     */
    public ConnectionTimeoutTask timeoutTask = new ConnectionTimeoutTask();

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activation);

        localStore = new DataAdapter(this);
        TextView textView = (TextView) findViewById(R.id.textView);
        TextView textView2 = (TextView) findViewById(R.id.textView2);
        Button validocode = (Button) findViewById(R.id.code);
        Button achat = (Button) findViewById(R.id.achat);

        validocode.setBackground(getDrawable(R.drawable.button));
        achat.setBackground(getDrawable(R.drawable.button));

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        achat.setTypeface(font);
        validocode.setTypeface(font);
        textView.setTypeface(font);
        textView2.setTypeface(font);

        // Field initializers run before onCreate, so the listener fields wired in this method
        // already exist here.
        if(purchaseUpdateListener == null) {
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        }
        billingClient = purchaseUpdateListener != null ? new d1.c(true, this, purchaseUpdateListener) : new d1.c(true, this);

        validocode.setOnClickListener(validationClickListener);
        achat.setOnClickListener(purchaseClickListener);
    }

    private class ValidationOpenListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(Activation.this, ValidationCode.class);
            startActivity(intent);
        }
    }

    public ValidationOpenListener validationClickListener = new ValidationOpenListener();

    private class PurchaseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The click runs on the main thread and the timeout is posted to a main-thread
            // handler, so loadingDialog is always assigned below before the timeout task can run.
            billingClient.o(new BillingSetupListener(Activation.this));
            handler.postDelayed(timeoutTask, 10000);

            loadingDialog = new ProgressDialog(Activation.this);
            loadingDialog.setTitle("Veuillez patienter");
            loadingDialog.setMessage("Connexion aux services de Google en cours ...");
            loadingDialog.setIndeterminate(true);
            // Cancelling with back or an outside touch hands control to ConnectionCancelListener
            // with this activity.
            loadingDialog.setCancelable(true);
            loadingDialog.setOnCancelListener(new ConnectionCancelListener(Activation.this));
            loadingDialog.show();
        }
    }

    public PurchaseClickListener purchaseClickListener = new PurchaseClickListener();

    private class PurchaseUpdateListener implements i_2 {
        @Override
        public void a(f_2 billingResult, List<Purchase> purchasesRes) {
            // Dispatches on the response code. 7 activates directly, 0 with a non-null list
            // acknowledges the first purchase, 1 shows nothing, and any other code shows the error
            // dialog.
            int responseCode = billingResult.a;
            if(responseCode == 7) {
                //Achat déjà effectué
                showMessageDialog(1, "Application déjà achetée", "Vous avez déjà acheté l'application, elle vient donc d'être activée.");
                localStore.updateValidation("achat", "0");
            } else if(responseCode == 0 && purchasesRes != null) {
                //Achat effectué (état 4 = en attente)
                if((purchasesRes.get(0).c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
                    Activation.this.acknowledgePurchase(purchasesRes.get(0));
                }
            } else if(responseCode != 1) {
                //Une erreur s'est produite
                showMessageDialog(0, "Une erreur est survenue", "La procédure d'achat n'a pas abouti. Si le problème persiste, merci de nous contacter.");
            }
        }
    }

    public PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener();

    /**
     * Acknowledges a purchase that is neither pending nor already acknowledged, then records
     * activation through acknowledgeListener.
     */
    private void acknowledgePurchase(Purchase purchase) {
        JSONObject purchaseJson = purchase.c;
        // A missing "acknowledged" key defaults to true, so such purchases are skipped entirely,
        // with no store write and no dialog from this method.
        if((purchaseJson.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1 && !purchaseJson.optBoolean("acknowledged", true)) {
            // The token is read from "token" and, when that key is absent, from "purchaseToken".
            String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));
            if(token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            a_2 params = new a_2();
            params.a = token;
            if(billingClient.n()) {
                if(TextUtils.isEmpty(params.a)) {
                    f1.i_2.f("BillingClient", "Please provide a valid purchase token.");
                    f_2 result = u.a;
                } else if(billingClient.m) {
                    // A non-null result ends the method here without calling acknowledgeListener
                    // directly; the listener is instead handed to the k_2 and l_2 objects built
                    // for this call.
                    if(billingClient.r(new k_2(billingClient, params, acknowledgeListener), 30000L, new l_2(0, acknowledgeListener), billingClient.p()) != null) {
                        return;
                    }
                    billingClient.q();
                } else {
                    f_2 result = u.a;
                }
            } else {
                f_2 result = u.a;
            }
            // Every path that did not return early reaches this direct call, including the n()
            // false branch and the empty-token branch; the call writes the activation and shows
            // the success dialog.
            acknowledgeListener.a();
        }
    }

    private class PurchaseAcknowledgeListener implements b_2 {
        @Override
        public void a() {
            // Writes the same "achat"/"0" pair as the already-bought branch, so both outcomes
            // leave the store in one state.
            localStore.updateValidation("achat", "0");
            showMessageDialog(1, "Achat réussit", "Merci d'avoir acheter Urg' de garde 2021-2022");
        }
    }

    public PurchaseAcknowledgeListener acknowledgeListener = new PurchaseAcknowledgeListener();

    /**
     * Type 1 is used for positive outcomes and sends OK to the side menu through
     * GoToSideMenuListener; any other value only dismisses. For example, the timeout passes 0, so
     * its OK just closes the dialog.
     */
    public final void showMessageDialog(int type, String title, String message) {
        AlertDialog messageDialog = new AlertDialog.Builder(this).create();
        messageDialog.setTitle(title);
        messageDialog.setMessage(message);

        DialogInterface.OnClickListener clickListener;
        if(type == 1) {
            clickListener = new GoToSideMenuListener(this);
        }
        else {
            clickListener = new DismissDialogListener();
        }

        messageDialog.setButton(AlertDialog.BUTTON_NEUTRAL,"OK", clickListener);
        messageDialog.show();
    }

    private class ConnectionTimeoutTask implements Runnable {
        @Override
        public final void run() {
            // Runs on the main thread 10 seconds after a purchase click. It dismisses the progress
            // dialog, sets the public timedOut flag and shows an error dialog that can only be
            // dismissed.
            loadingDialog.dismiss();
            timedOut = true;
            showMessageDialog(0, "Connexion trop faible", "L'application n'a pas réussi à se connecter aux services de Google. Veuillez vérifier votre connexion et réessayer.");
        }
    }
}
