package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

/**
 * Reports the current grant state of each permission without showing any dialog, always with
 * request code 1.
 */
public final class PermissionRequestRunnable implements Runnable {
  public final Activity activity;
  public final String[] permissions;
  public final int requestCode = 1;

  /**
   * The activity must implement OnRequestPermissionsResultCallback, or run() throws
   * ClassCastException.
   */
  public PermissionRequestRunnable(FragmentActivity activity, String[] permissions) {
    this.permissions = permissions;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int permissionCount = this.permissions.length;
    int[] grantResults = new int[permissionCount];
    PackageManager packageManager = this.activity.getPackageManager();
    String packageName = this.activity.getPackageName();
    int length = this.permissions.length;

    // grantResults[i] matches permissions[i]. An empty array still triggers the callback.
    for (int i = 0; i < length; ++i) {
      int result = packageManager.checkPermission(this.permissions[i], packageName);
      grantResults[i] = result;
    }

    ((ActivityCompatHelper.OnRequestPermissionsResultCallback) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, grantResults);
  }
}
