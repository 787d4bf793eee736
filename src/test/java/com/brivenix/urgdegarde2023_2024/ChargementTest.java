/*
 * Checks where the loading screen leads, based on what the Validation table holds. Each test
 * writes a code and an id with sql and sets the network state through Robolectric's connectivity
 * shadow. It then starts Chargement and waits for a dialog or a started activity. A local
 * LicenceServer, named in the urg2324.server property, answers code checks, and d1.c.store is
 * emptied before and after every test.
 */
package com.brivenix.urgdegarde2023_2024;

import static com.brivenix.urgdegarde2023_2024.Screens.dialog;
import static com.brivenix.urgdegarde2023_2024.Screens.idleFor;
import static com.brivenix.urgdegarde2023_2024.Screens.message;
import static com.brivenix.urgdegarde2023_2024.Screens.next;
import static com.brivenix.urgdegarde2023_2024.Screens.press;
import static com.brivenix.urgdegarde2023_2024.Screens.settle;
import static com.brivenix.urgdegarde2023_2024.Screens.sql;
import static com.brivenix.urgdegarde2023_2024.Screens.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.android.billingclient.api.Purchase;
import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import app.database.DataAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import stub.LicenceServer;

/** The loading screen's licence check with a stored activation code or a stored purchase. */
@RunWith(RobolectricTestRunner.class)
public class ChargementTest {
    private LicenceServer server;

    @Before
    public void startLicenceServer() throws Exception {
        // A new server for each test keeps lastRequest from carrying over from an earlier test.
        server = new LicenceServer(0);
        System.setProperty("urg2324.server", server.address());
        d1.c.store.clear();
    }

    @After
    public void stopLicenceServer() {
        server.stop();
        System.clearProperty("urg2324.server");
        d1.c.store.clear();
    }

    /**
     * With validated false the capabilities stay empty; with true they contain only
     * NET_CAPABILITY_VALIDATED.
     */
    static void network(boolean validated) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (validated) {
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }
        // Replaces the capabilities of the current active network, so the screen sees this setting
        // on its next query.
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    private static String storedCode() {
        return new DataAdapter(RuntimeEnvironment.getApplication()).getValidation().first;
    }

    @Test
    public void storedCodeRefusedByTheServerIsResetAndLeadsToActivation() throws Exception {
        // Stores a code and a device id as if the app had been activated earlier.
        sql("UPDATE Validation SET code = ?, id = ?", "ABCD1234", "device-1");
        network(true);
        Chargement loading = start(Chargement.class);
        // Waits until the server exchange has led to a dialog.
        settle(() -> dialog() != null);
        assertEquals("ABCD1234", server.lastRequest.get("code"));
        assertEquals("device-1", server.lastRequest.get("id"));
        // A refusal resets the stored code to "0" even before the user answers the dialog.
        assertEquals("0", storedCode());
        assertTrue(message(dialog()).contains("n'est plus valide"));
        press(DialogInterface.BUTTON_NEUTRAL);
        // Dismissing the dialog leads to Activation rather than the main menu.
        assertEquals(Activation.class.getName(), next(loading).getComponent().getClassName());
    }

    @Test
    public void storedCodeWithoutValidatedNetworkOpensTheSideMenuAfterTwoSeconds() {
        sql("UPDATE Validation SET code = ?, id = ?", "ABCD1234", "device-1");
        network(false);
        Chargement loading = start(Chargement.class);
        // Advancing 1900 ms and then 100 ms pins the delay down: nothing has started before two
        // seconds, and SideMenu starts at exactly 2000 ms.
        idleFor(1900);
        assertNull(next(loading));
        assertFalse(loading.isFinishing());
        idleFor(100);
        assertEquals(SideMenu.class.getName(), next(loading).getComponent().getClassName());
        assertTrue(loading.isFinishing());
        // Without a validated network the stored code is kept as it was.
        assertEquals("ABCD1234", storedCode());
    }

    @Test
    public void storedPurchaseNotInTheStoreShowsTheErrorThenActivation() throws Exception {
        // The code "achat" takes the purchase path instead of posting a code.
        sql("UPDATE Validation SET code = ?, id = ?", "achat", "0");
        network(true);
        Chargement loading = start(Chargement.class);
        settle(() -> dialog() != null);
        // d1.c.store was emptied in setup, so this stored purchase cannot be confirmed and the
        // error dialog shows.
        assertTrue(message(dialog()).contains("pas r\u00e9ussi \u00e0 v\u00e9rifier votre achat"));
        press(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Activation.class.getName(), next(loading).getComponent().getClassName());
    }

    @Test
    public void storedPurchaseHeldByTheStoreOpensTheSideMenu() throws Exception {
        // This purchase carries no productId, yet the screen still accepts it and opens SideMenu.
        d1.c.store.add(new Purchase("{\"purchaseState\":1,\"purchaseToken\":\"t1\",\"acknowledged\":true}"));
        sql("UPDATE Validation SET code = ?, id = ?", "achat", "0");
        network(true);
        Chargement loading = start(Chargement.class);
        settle(() -> shadowOf(loading).peekNextStartedActivity() != null);
        assertEquals(SideMenu.class.getName(), next(loading).getComponent().getClassName());
        // No dialog appears at all on this path.
        assertNull(dialog());
    }
}
