/*
 * Handles the click the same way as GoToSideMenuListener but for the ValidationCode screen: it
 * closes the dialog, starts SideMenu, then finishes ValidationCode.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivenix.urgdegarde2023_2024.Activities.Inscription.ValidationCode;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

public final class ValidationSideMenuListener implements DialogInterface.OnClickListener {

    /** Référence vers l'activité Validation code */
    public final ValidationCode validationActivity;

    public ValidationSideMenuListener(ValidationCode activity){this.validationActivity = activity;}

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        Intent SideMenu_activity = new Intent(validationActivity, SideMenu.class);
        validationActivity.startActivity(SideMenu_activity);
        // Finishing after startActivity removes ValidationCode from the back stack, so Back from
        // SideMenu does not return to the code screen.
        validationActivity.finish();
    }

}
