/*
 * Groups static forwarders to Activity methods by the API level that added them, along with a
 * permission-result callback interface and an empty marker interface. Each forwarder only casts or
 * delegates and adds no version checks, so it needs a device at or above its class's level.
 */
package app.permission;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public final class ActivityCompatHelper extends ContextCompat {
  public static final int REQUEST_CODE_NONE = 0;

  public static final class Api23Impl {
    /**
     * The argument must be a SharedElementCallback.OnSharedElementsReadyListener, or the cast
     * throws ClassCastException.
     */
    public static void notifySharedElementsReady(Object sharedElementCallback) {
            ((SharedElementCallback.OnSharedElementsReadyListener) sharedElementCallback).onSharedElementsReady();
        }

    /**
     * The permissions request and the rationale check are Activity methods only from API 23.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
      activity.requestPermissions(permissions, requestCode);
    }

    public static boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
      return activity.shouldShowRequestPermissionRationale(permission);
    }
  }

  public static final class Api16Impl {
    /**
     * finishAffinity and the Bundle-taking start methods below are Activity methods only from API
     * 16.
     */
    public static void finishAffinity(Activity activity) {
      activity.finishAffinity();
    }

    public static void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
      activity.startActivityForResult(intent, requestCode, options);
    }

    public static void startIntentSenderForResult(Activity activity, IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
      activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
    }
  }

  /**
   * PermissionRequestRunnable casts its activity to this interface to deliver results, so that
   * activity must implement it.
   */
  public interface OnRequestPermissionsResultCallback {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
  }

  /**
   * Declares no methods, so it only tags the types that implement it.
   */
  public interface PermissionRequestMarker {
  }
}
