/*
 * Robolectric test of the app's start path on a fresh install. A LicenceServer from the stub
 * package runs for each test, and its address reaches the app through the urg2324.server system
 * property. The test builds Chargement, advances the paused main looper by three seconds, and
 * checks that the next started activity is Activation. It then builds Activation from that very
 * intent. The NATIVE graphics mode lets screenshot draw real pixels of each screen.
 */
package com.brivenix.urgdegarde2023_2024;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import stub.LicenceServer;

/**
 * The start command: the host starts Chargement on a fresh install, the loading screen runs its
 * 3 seconds and hands over to activation. Each screen reached is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    private LicenceServer server;

    @Before
    public void startLicenceServer() throws Exception {
        server = new LicenceServer(0);
        // Set before any activity is built, so code reading urg2324.server during startup sees
        // this test's server.
        System.setProperty("urg2324.server", server.address());
    }

    @After
    public void stopLicenceServer() {
        server.stop();
        // Cleared so the property does not reach later tests in the same JVM, where it would name
        // a stopped server.
        System.clearProperty("urg2324.server");
    }

    @Test
    public void freshInstallLeadsFromLoadingToActivation() throws Exception {
        Chargement loading = Robolectric.buildActivity(Chargement.class).setup().get();
        screenshot(loading, "1-loading");

        // In PAUSED looper mode, delayed posts run only when the test moves the clock. Idling for
        // 3 seconds lets Chargement's timed hand-over fire; a shorter wait would leave
        // getNextStartedActivity returning null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(Activation.class.getName(), next.getComponent().getClassName());

        // Building Activation from the captured intent gives it whatever extras Chargement put
        // there.
        Activation activation = Robolectric.buildActivity(Activation.class, next).setup().get();
        screenshot(activation, "2-activation");
    }

    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly 1080x1920 makes the view match the bitmap's size, so
        // the whole screen fills the picture.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result of mkdirs is not checked. It is false both when the folder already exists and
        // when it cannot be made; in the second case the FileOutputStream below throws.
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file.getPath());
    }
}
