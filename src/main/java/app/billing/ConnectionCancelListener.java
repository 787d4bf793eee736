/*
 * When the loading dialog is cancelled, this ends the activity's billing client connection step by
 * step, then clears the timeout and closes the dialog.
 */
package app.billing;

import android.content.DialogInterface;

import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;

import d1.t_2;

import f1.i_2;

import java.util.concurrent.ExecutorService;

public final class ConnectionCancelListener implements DialogInterface.OnCancelListener {

    /** Référence vers l'activité */
    public final Activation activity;
    public ConnectionCancelListener(Activation activity) {this.activity = activity;}

    @Override
    public final void onCancel(DialogInterface dialog) {

        // Déconnexion à Play Billing
        d1.c billingClient = activity.billingClient;
        // Any exception during teardown is logged and swallowed, and finally sets c to 3 either
        // way, so the timeout removal and dismiss below always run.
        try {
            billingClient.f.a();
            if (billingClient.i != null) {
                t_2 connection = billingClient.i;
                synchronized (connection.a) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // Unbinding needs both i and h to be set; i is then cleared so a second cancel does
            // not unbind again.
            if (billingClient.i != null && billingClient.h != null) {
                i_2.e("BillingClient", "Unbinding from service.");
                billingClient.g.unbindService(billingClient.i);
                billingClient.i = null;
            }
            billingClient.h = null;
            // The executor is stopped with shutdownNow and the field is cleared so it is not
            // reused.
            ExecutorService executorService = billingClient.t;
            if (executorService != null) {
                executorService.shutdownNow();
                billingClient.t = null;
            }
        } catch (Exception e) {
            i_2.g("BillingClient", "There was an exception while ending connection!", e);
        } finally {
            billingClient.c = 3;
        }
        activity.handler.removeCallbacks(activity.timeoutTask);
        activity.loadingDialog.dismiss();
    }
}
