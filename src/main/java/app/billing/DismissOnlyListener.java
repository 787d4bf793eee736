/*
 * Dismisses the dialog on any button click; the id argument is ignored.
 */
package app.billing;

import android.content.DialogInterface;

public final class DismissOnlyListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}
