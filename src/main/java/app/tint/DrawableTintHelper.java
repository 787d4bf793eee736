package app.tint;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintHelper {
  /**
   * Returns original itself when it or colors is null. Otherwise returns the wrapped, mutated
   * drawable, which may be a different instance, so callers must use the result.
   */
  public static Drawable applyTint(Drawable original, ColorStateList colors, PorterDuff.Mode mode) {
    // Before API 23 the drawable is mutated even when no tint list is given.
    boolean shouldMutate = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    Drawable wrappedDrawable = original;
    if (original != null) {
      if (colors != null) {
        // Mutating before setting the tint and mode keeps the change off other drawables that
        // share this resource's state.
        wrappedDrawable = DrawableCompat.wrap(original).mutate();
        DrawableCompat.setTintList(wrappedDrawable, colors);
        if (mode != null) {
          DrawableCompat.setTintMode(wrappedDrawable, mode);
        }
      } else {
        if (shouldMutate) {
          original.mutate();
        }
      }
    }
    return wrappedDrawable;
  }


  public static void setTintColor(Drawable drawable, int color) {
    // Color.TRANSPARENT (0) clears any tint, so a fully transparent tint cannot be applied.
    boolean setColor = color != Color.TRANSPARENT;
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
      // API 21 uses a color filter instead of a tint.
      if (setColor) {
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
      } else {
        drawable.setColorFilter(null);
      }
    } else {
      if (setColor) {
        DrawableCompat.setTint(drawable, color);
      } else {
        DrawableCompat.setTintList(drawable, null);
      }
    }
  }
}
