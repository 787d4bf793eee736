/*
 * Reads the theme's elevation-overlay switch, the two overlay colors, the surface color and the
 * screen density once, in the constructor, into public final fields. Nothing here computes an
 * overlay; other code reads these values.
 */
package app.elevation;

import android.content.Context;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

import com.brivenix.urgdegarde2023_2024.R;

public final class ElevationOverlayProvider {
    /**
     * Math.round of 5.1000000000000005 returns 5, so the constant is 5.
     */
    public static final int ELEVATION_ROUNDED = (int) Math.round(5.1000000000000005d);
    public final int elevationOverlayAccentColor;
    public final int elevationOverlayColor;
    public final boolean elevationOverlayEnabled;
    public final int surfaceColor;
    public final float density;

    public ElevationOverlayProvider(Context context) {
        // Each lookup falls back to its given default, false or color 0, when the theme doesn't
        // resolve the attribute.
        this.elevationOverlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.elevationOverlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.elevationOverlayAccentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        // Density is pixels per dp, so 2.0 means one dp spans two pixels.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
