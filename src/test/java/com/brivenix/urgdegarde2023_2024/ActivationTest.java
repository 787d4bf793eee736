/*
 * Drives the Activation and ValidationCode screens under Robolectric and checks what the stored
 * validation code becomes. Each test starts from Screens.installed, then presses the screen's
 * buttons. It waits with settle or idle for background work to post back, then reads dialogs and
 * started intents from the shadows. The stored code stays "0" whenever nothing is activated and
 * becomes "achat" once an existing purchase is recognised.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.dialog;
import static com.brivenix.urgdegarde2023_2024.Screens.idle;
import static com.brivenix.urgdegarde2023_2024.Screens.idleFor;
import static com.brivenix.urgdegarde2023_2024.Screens.message;
import static com.brivenix.urgdegarde2023_2024.Screens.press;
import static com.brivenix.urgdegarde2023_2024.Screens.settle;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.ValidationCode;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import app.database.DataAdapter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.LicenceServer;

/** Activation: buying through the store, and entering an activation code. */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest {

    @Before
    public void install() {
        // Runs before every test, so each test starts from the state Screens.installed prepares.
        Screens.installed();
    }

    private static String storedCode() {
        // A fresh DataAdapter reads what the screens wrote, so the assertions check the database
        // rather than any field of a screen; first is the code half of the pair.
        return new DataAdapter(RuntimeEnvironment.getApplication()).getValidation().first;
    }

    @Test
    public void purchaseStartsTheStoreScreenWithItsBuyIntentAndActivatesNothing() throws Exception {
        Activation activation = start(Activation.class);
        activation.findViewById(R.id.achat).performClick();
        // The loading dialog shows at once on the click, before the billing connection has
        // answered.
        assertTrue(activation.loadingDialog.isShowing());
        // The connection finishes asynchronously, so settle keeps going until some activity has
        // been started.
        settle(() -> shadowOf(activation).peekNextStartedActivity() != null);
        Intent store = shadowOf(activation).getNextStartedActivity();
        assertEquals(ProxyBillingActivity.class.getName(), store.getComponent().getClassName());
        // The purchase screen has to receive a PendingIntent under the BUY_INTENT extra.
        assertNotNull((PendingIntent) store.getParcelableExtra("BUY_INTENT"));
        assertEquals("unlockapp_urgdegarde_2023_2024", Activation.purchases.get(0).c);
        assertFalse(activation.loadingDialog.isShowing());
        // Starting a purchase does not activate anything on its own, so the code is still "0".
        assertEquals("0", storedCode());
    }

    @Test
    public void cancellingTheLoadingDialogEndsTheConnectionAndTheTimeout() throws Exception {
        Activation activation = start(Activation.class);
        activation.findViewById(R.id.achat).performClick();
        // The executor is captured before cancelling, so its shutdown can still be awaited
        // afterwards.
        ExecutorService executor = activation.billingClient.t;
        activation.loadingDialog.cancel();
        // Lets the main looper run the cancel handling before the executor is checked.
        idle();
        // awaitTermination returns true only once the executor has shut down and its tasks have
        // finished, within the five seconds allowed.
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        // Moves the clock 11000 ms ahead so that any delayed task still queued would have run by
        // now; timedOut must still be false afterwards.
        idleFor(11000);
        assertEquals(3, activation.billingClient.c);
        assertFalse(activation.billingClient.n());
        assertFalse(activation.loadingDialog.isShowing());
        assertFalse(activation.timedOut);
        // The latest dialog is still the cancelled loading dialog, so no result dialog followed
        // it.
        assertSame(activation.loadingDialog, dialog());
        assertNull(shadowOf(activation).getNextStartedActivity());
        assertEquals("0", storedCode());
    }

    @Test
    public void buyingAProductTheStoreHoldsSaysAlreadyBoughtAndActivates() throws Exception {
        // The purchase names the unlock product and is added before the screen starts, so it is
        // already there when the purchase is made.
        d1.c.store.add(new Purchase("{\"productId\":\"unlockapp_urgdegarde_2023_2024\",\"purchaseState\":1,\"purchaseToken\":\"t1\",\"acknowledged\":true}"));
        try {
            Activation activation = start(Activation.class);
            activation.findViewById(R.id.achat).performClick();
            settle(() -> dialog() != activation.loadingDialog && message(dialog()).contains("d\u00e9j\u00e0 achet\u00e9"));
            assertEquals("Vous avez d\u00e9j\u00e0 achet\u00e9 l'application, elle vient donc d'\u00eatre activ\u00e9e.", message(dialog()));
            // The code is stored as "achat" before the user dismisses the dialog.
            assertEquals("achat", storedCode());
            // The neutral button leads on to SideMenu and finishes Activation.
            press(DialogInterface.BUTTON_NEUTRAL);
            assertEquals(SideMenu.class.getName(), shadowOf(activation).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activation.isFinishing());
        } finally {
            // Emptied in finally, so the purchase is not left there for later tests even when an
            // assertion fails.
            d1.c.store.clear();
        }
    }

    /**
     * Overwrites all three inputs on each call, so one screen can be reused for several attempts
     * in a row.
     */
    private static void enter(ValidationCode screen, String code, String mail, boolean newsletter) {
        ((EditText) screen.findViewById(R.id.inputCode)).setText(code);
        ((EditText) screen.findViewById(R.id.inputMail)).setText(mail);
        ((CheckBox) screen.findViewById(R.id.checkBox)).setChecked(newsletter);
        screen.findViewById(R.id.activationCode).performClick();
    }

    @Test
    public void activationCodeIsCheckedThenPostedAndRefused() throws Exception {
        LicenceServer server = new LicenceServer(0);
        // The screen reaches this local LicenceServer through the urg2324.server property, which
        // is set before the screen starts.
        System.setProperty("urg2324.server", server.address());
        try {
            // Fixes ANDROID_ID so the id field of the request can be checked.
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
            ValidationCode screen = start(ValidationCode.class);
            // The first two attempts are refused by the screen itself: first an empty code, then a
            // six-character code when eight are required.
            enter(screen, "", "doc@example.org", false);
            assertEquals("Veuillez remplir tous les champs.", message(dialog()));
            enter(screen, "ABC123", "doc@example.org", false);
            assertEquals("Le code d'activation doit faire 8 caract\u00e8res.", message(dialog()));
            // Eight characters pass the checks on the screen, so the code is posted, and a ticked
            // newsletter box goes out as "1".
            enter(screen, "ABCD1234", "doc@example.org", true);
            settle(() -> message(dialog()).contains("ABCD1234"));
            assertEquals("Le code ABCD1234 n'est pas valide.", message(dialog()));
            // lastRequest holds the fields of the most recent post the server received.
            assertEquals("doc@example.org", server.lastRequest.get("mail"));
            assertEquals("1", server.lastRequest.get("newsletter"));
            assertEquals("device-1", server.lastRequest.get("id"));
            // A refused code leaves the stored code at "0".
            assertEquals("0", storedCode());
        } finally {
            server.stop();
            // Cleared in finally, so later tests do not keep pointing at a stopped server.
            System.clearProperty("urg2324.server");
        }
    }
}
