/*
 * Dialog button handler that closes the dialog, opens the Activation screen and finishes the
 * loading activity, so going back does not return to it.
 */
package app.startup;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;

public final class ActivationDialogClickListener implements DialogInterface.OnClickListener {
	public final Chargement activity;

	public ActivationDialogClickListener(Chargement chargement) {
		this.activity = chargement;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// The dialog is dismissed first so it is not left showing on an activity that is
		// finishing.
		dialogInterface.dismiss();
		Intent intent = new Intent(this.activity, Activation.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
