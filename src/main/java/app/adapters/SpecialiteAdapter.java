/*
 * Reuses the parent adapter's rows and binding and replaces only the tap, which always opens
 * DisplaySpecialiteMedicale whatever specialiteLinked holds.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.DisplaySpecialiteMedicale;

import java.util.ArrayList;

import model.NumeroDeGarde;

/** Lists the medical specialties; a tap opens the contacts of that specialty. */
public final class SpecialiteAdapter extends NumeroDeGardeAdapter2 {

    public SpecialiteAdapter(Activity ctx, ArrayList<NumeroDeGarde> items, Typeface tf) {
        super(ctx, items, tf);
    }

    @Override
    public void open(NumeroDeGarde item) {
        // Unlike the parent, this sends no specialiteLinked extra, only the title and the id.
        Intent intent = new Intent(activity, DisplaySpecialiteMedicale.class);
        intent.putExtra("specialiteTitle", item.title);
        intent.putExtra("specialiteID", item.id);
        activity.startActivity(intent);
    }
}
