/*
 * Static helpers shared by the job tests. sql makes sure the database file exists, then opens it
 * by path for one statement and closes it, so the app's own DataAdapter reads the change. start
 * runs the whole activity lifecycle. idle, idleFor and settle drive the main looper. rows, texts,
 * dialog, press and message read what a list or the latest dialog shows.
 */
package com.brivenix.urgdegarde2023_2024;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import android.app.Dialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import app.database.DataAdapter;
import app.database.DatabaseHelper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Helpers the job tests share: the app's database, screens started as Android starts them. */
final class Screens {
    private Screens() {
    }

    /** Copies the packaged database as the loading screen does on the first start. */
    static void installed() {
        new DataAdapter(RuntimeEnvironment.getApplication()).createDatabase();
    }

    /** Runs one statement on the app's copy of the database. */
    static void sql(String statement, Object... args) {
        // createDatabase runs before every statement, so the file exists before it is opened by
        // path.
        installed();
        // The connection is closed after each statement, even when it fails, so no handle stays
        // open between calls.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DatabaseHelper.path + DatabaseHelper.NAME, null, SQLiteDatabase.OPEN_READWRITE);
        try {
            db.execSQL(statement, args);
        } finally {
            db.close();
        }
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so its views exist on
        // return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static Intent next(Activity from) {
        // Takes the next started intent off Robolectric's queue and returns null when none is
        // left. Each intent is therefore seen once.
        return shadowOf(from).getNextStartedActivity();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets background work (AsyncTask, the billing executor, a Filter) run until done, the main
     * looper's clock moving along with it.
     */
    static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, about 10 seconds. Real time passes for background threads
        // while the looper clock moves by the same amount. A timeout does not fail the test; it
        // only ends the wait.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idleFor(25);
        }
        idle();
    }

    /** The rows a list shows, laid out as on a phone screen. */
    static List<View> rows(RecyclerView list) {
        // An exact 1080 by 4000 measure and layout makes the RecyclerView create its child rows.
        // Only rows that fit in that height are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Each row must hold a TextView with the given id, or the cast fails.
            texts.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return texts;
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the latest dialog (the app's dialogs are AppCompat alert dialogs). */
    static void press(int which) {
        ((androidx.appcompat.app.AlertDialog) dialog()).getButton(which).performClick();
        // Idles the looper so work posted by the button's handler runs before the caller checks
        // results.
        idle();
    }

    static String message(Dialog dialog) {
        // Reads the standard android.R.id.message view of the dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
