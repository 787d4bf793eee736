/*
 * Closes the dialog it is attached to and does nothing else.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Repertoire;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
