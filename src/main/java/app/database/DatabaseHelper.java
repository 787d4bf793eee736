/*
 * Wraps SQLiteOpenHelper around a database file that ships prefilled in the assets. The
 * constructor records the databases folder in the static path, and getDatabaseState copies the
 * asset there once. onCreate and onUpgrade do nothing because the schema and data come with the
 * copied file. close releases the separately held database before the helper's own.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the app's copy of the packaged database "urg2324.sqlite", which is copied from the assets
 * into the databases folder the first time it is needed.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    public static final String NAME = "urg2324.sqlite";
    /** The app's databases folder, with a trailing '/'. */
    public static String path;
    /**
     * Not opened by this class; close closes it only when it has been set.
     */
    public SQLiteDatabase database;
    public final Context context;

    public DatabaseHelper(Context context) {
        // The version is fixed at 1, so onUpgrade never runs while this number stays the same.
        super(context, NAME, null, 1);
        this.context = context;
        // path is static and rewritten by each new helper, and getDatabaseState depends on a
        // helper having been built first to set it.
        path = context.getDatabasePath(NAME).getParent() + "/";
    }

    /** Copies the packaged database to path when the file is not there yet. */
    public int getDatabaseState() throws IOException {
        File file = new File(path + NAME);
        // An existing file is left as it is; only a missing file triggers the copy.
        if (!file.exists()) {
            // The databases folder may not exist yet on a fresh install, so it is created before
            // the stream opens.
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(NAME); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                // Copies in 8192-byte chunks until read returns -1 at end of stream.
                // Try-with-resources closes both streams even if a write fails partway.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        }
        // Always returns 0; a failed copy shows up only as an IOException.
        return 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The schema comes with the packaged file.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Version changes are handled by DataAdapter.createDatabase from the Version table.
    }

    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
