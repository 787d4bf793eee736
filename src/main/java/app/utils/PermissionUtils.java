package app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Checks the one permission the app uses, placing calls, and loads drawables. */
public class PermissionUtils {

    /** PackageManager.PERMISSION_GRANTED (0) when calls may be placed, PERMISSION_DENIED otherwise. */
    public static int checkPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE);
    }

    public static final class DrawableUtils {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
