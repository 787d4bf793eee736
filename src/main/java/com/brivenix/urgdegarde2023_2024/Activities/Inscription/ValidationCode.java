/*
 * Collects an activation code and an email, checks them locally, and passes them with a checkbox
 * flag and the device's ANDROID_ID to ValidationCodeTask. Feedback goes through showMessageDialog.
 * Option 1 also saves the code and device id in the local store before the dialog shows, and its
 * OK goes to the side menu through ValidationSideMenuListener.
 */
package com.brivenix.urgdegarde2023_2024.Activities.Inscription;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.brivenix.urgdegarde2023_2024.R;

import androidx.appcompat.app.AppCompatActivity;

import app.billing.DismissOnlyListener;
import app.billing.ValidationSideMenuListener;
import app.database.DataAdapter;
import network.ValidationCodeTask;

public class ValidationCode extends AppCompatActivity {
    public DataAdapter localStore;
    public EditText editText;
    /**
     * Read once in onCreate from Settings.Secure.ANDROID_ID. It is sent along with the code and
     * later stored with it on success.
     */
    public String deviceid;

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.validationcode);

        TextView textView2 = (TextView) findViewById(R.id.textView2);
        Button activationCode = (Button) findViewById(R.id.activationCode);
        TextView textView3 = (TextView) findViewById(R.id.textView3);
        final CheckBox checkBox = (CheckBox) findViewById(R.id.checkBox);
        editText = (EditText) findViewById(R.id.inputCode);
        final EditText inputMail = (EditText) findViewById(R.id.inputMail);

        activationCode.setBackground(getDrawable(R.drawable.button));

        deviceid = Settings.Secure.getString(this.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Lato-Regular.ttf");
        activationCode.setTypeface(font);
        textView2.setTypeface(font);
        textView3.setTypeface(font);
        checkBox.setTypeface(font);
        editText.setTypeface(font);
        inputMail.setTypeface(font);

        localStore = new DataAdapter(this);

        activationCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty checks come first, so an empty code with a filled mail reports "Champ
                // vide" rather than a length error. Only codes of exactly 8 characters reach the
                // network task: "ABCD1234" is sent, while "ABC123" shows the length dialog.
                if (editText.getText().toString().length() == 0 || inputMail.getText().toString().length() == 0) {
                    showMessageDialog(0, "Champ vide", "Veuillez remplir tous les champs.");
                } else if (editText.getText().toString().length() == 8) {
                    // The arguments are ordered as code, mail, checkbox as "1" or "0", then device
                    // id. The email is checked only for being non-empty.
                    new ValidationCodeTask(ValidationCode.this).execute(new String[]{editText.getText().toString(), inputMail.getText().toString(), String.valueOf(checkBox.isChecked() ? 1 : 0), deviceid});
                } else {
                    showMessageDialog(0, "Nombre de caractères invalide", "Le code d'activation doit faire 8 caractères.");
                }
            }
        });
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Treats the toolbar up arrow as a back press, then still passes the item to the
        // superclass.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public final void showMessageDialog(int option, String title, String message) {
        AlertDialog messageDialog = new AlertDialog.Builder(this).create();
        messageDialog.setTitle(title);
        messageDialog.setMessage(message);

        DialogInterface.OnClickListener clickListener;
        if(option == 1) {
            // The store write happens when a success dialog is built, not when OK is tapped. It
            // uses the code field's text as it stands at that moment.
            localStore.updateValidation(editText.getText().toString(), deviceid);
            clickListener = new ValidationSideMenuListener(this);
        }
        else {
            clickListener = new DismissOnlyListener();
        }

        messageDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", clickListener);
        messageDialog.show();
    }
}
