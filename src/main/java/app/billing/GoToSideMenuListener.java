/*
 * On a dialog click, closes the dialog, opens SideMenu from the stored Activation, then finishes
 * Activation so Back from SideMenu does not reopen it.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.brivenix.urgdegarde2023_2024.Activities.Inscription.Activation;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

public final class GoToSideMenuListener implements DialogInterface.OnClickListener {

    public final Activation activity;

    public GoToSideMenuListener(Activation activity) {this.activity = activity;}

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        Intent SideMenu_activity = new Intent(activity, SideMenu.class);
        activity.startActivity(SideMenu_activity);
        activity.finish();
    }

}
