/*
 * Reports the current grant state of a set of permissions to an activity without prompting. run
 * checks each permission against the app's package and passes the results, under request code 1,
 * to the activity's onRequestPermissionsResult.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

public final class PermissionRequestRunnable implements Runnable {
  public final Activity activity;
  public final String[] permissions;
  public final int requestCode = 1;

  /**
   * The activity must implement ActivityCompatHelper.OnRequestPermissionsResultCallback, or run
   * throws ClassCastException.
   */
  public PermissionRequestRunnable(FragmentActivity activity, String[] permissions) {
    this.permissions = permissions;
    this.activity = activity;
  }

  @Override
  public final void run() {
    int[] grantResults = new int[this.permissions.length];
    PackageManager packageManager = this.activity.getPackageManager();
    String packageName = this.activity.getPackageName();

    for (int i = 0; i < this.permissions.length; ++i) {
      // checkPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), and grantResults
      // keeps the same order as permissions.
      grantResults[i] = packageManager.checkPermission(this.permissions[i], packageName);
    }

    ((ActivityCompatHelper.OnRequestPermissionsResultCallback) this.activity).onRequestPermissionsResult(this.requestCode, this.permissions, grantResults);
  }
}
