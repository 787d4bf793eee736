/*
 * Dialog button handler whose only effect is to dismiss the dialog it belongs to.
 */
package app.startup;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
