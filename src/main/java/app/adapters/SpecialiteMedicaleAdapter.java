/*
 * Lists the contacts of one medical specialty in the row_display_numeros_de_garde layout, with one
 * tap target that opens EditSpecialiteMedicale and another that places a phone call.
 * onBindViewHolder writes the contact and its position onto the holder and fills the name, status,
 * phone and DECT texts. The listeners, created once per holder, read those fields when tapped. The
 * edit screen also receives specialiteTitle and is started with request code 1.
 */
package app.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import model.Contact;

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.EditSpecialiteMedicale;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.List;

public final class SpecialiteMedicaleAdapter extends RecyclerView.Adapter {

    /**
     * Set once by the constructor and sent unchanged with every edit request from this adapter.
     */
    public String specialiteTitle;

    public final class SpecialiteMedicaleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both fields are rewritten on every bind, so the listeners act on the contact currently
         * shown in this row.
         */
        public Contact numero;
        public int position;

        public final TextView nomText;
        public final TextView statutText;
        public final TextView bipText;

        public final TextView telText;

        public SpecialiteMedicaleViewHolder(View row)
        {
            super(row);


            nomText = (TextView) row.findViewById(R.id.nom);
            statutText = (TextView) row.findViewById(R.id.statut);
            bipText = (TextView) row.findViewById(R.id.bip);
            telText = (TextView) row.findViewById(R.id.tel);

            // Uses the adapter's typeface, which the constructor assigns before any holder is
            // created.
            nomText.setTypeface(typeface);
            statutText.setTypeface(typeface);
            bipText.setTypeface(typeface);
            telText.setTypeface(typeface);

            row.findViewById(R.id.listener).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(activity,EditSpecialiteMedicale.class);

                    // Passing the Contact as an extra means it must be Serializable or Parcelable
                    // for this putExtra call to compile.
                    intent.putExtra("object",numero);
                    intent.putExtra("position",position);
                    // Unlike the other contact adapters, this one also tells the edit screen which
                    // specialty list the contact belongs to.
                    intent.putExtra("specialiteTitle",specialiteTitle);
                    // Request code 1 marks results from this edit screen; the other contact
                    // adapters use 0 and 2.
                    activity.startActivityForResult(intent,1);
                }
            });

            row.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Only checks whether CALL_PHONE is already granted and never asks for it, so
                    // while it is not granted a tap shows the phone_denied toast. ACTION_CALL
                    // dials directly instead of opening the dialer.
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {

                        Uri number = Uri.parse("tel:"+numero.telephone);
                        Intent callIntent = new Intent(Intent.ACTION_CALL, number);
                        activity.startActivity(callIntent);

                    } else {
                        Toast.makeText(activity.getApplication(), activity.getResources().getString(R.string.phone_denied), Toast.LENGTH_SHORT).show();
                    }



                }
            });
        }

    }
    public List<Contact> items;

    public Activity activity;
    public Typeface typeface;

    /**
     * Keeps the caller's list by reference, so the caller can change it and then notify the
     * adapter.
     */
    public SpecialiteMedicaleAdapter(Activity ctx, List<Contact> contacts, Typeface tf,String specialiteTitle)
    {
        this.items = contacts;
        typeface = tf;
        activity = ctx;
        this.specialiteTitle = specialiteTitle;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With idStatut as view type, holders are only reused between rows with the same status,
        // although every type gets the same layout.
        return items.get(position).idStatut;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_display_numeros_de_garde, parent, false);
        SpecialiteMedicaleViewHolder viewHolder = new SpecialiteMedicaleViewHolder(row);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SpecialiteMedicaleViewHolder specialiteMedicaleViewHolder = (SpecialiteMedicaleViewHolder) holder;

        specialiteMedicaleViewHolder.numero = items.get(position);
        specialiteMedicaleViewHolder.position = position;

        specialiteMedicaleViewHolder.nomText.setText(specialiteMedicaleViewHolder.numero.nom);
        specialiteMedicaleViewHolder.statutText.setText(specialiteMedicaleViewHolder.numero.statut);
        // For example, a contact with bip 56 shows "DECT : 56", and one with bip -1 shows "DECT :
        // non renseigné".
        specialiteMedicaleViewHolder.telText.setText("Tel : " + specialiteMedicaleViewHolder.numero.telephone);

        // -1 means no DECT number was entered
        if (specialiteMedicaleViewHolder.numero.bip == -1)
            specialiteMedicaleViewHolder.bipText.setText("DECT : non renseigné");
        else
            specialiteMedicaleViewHolder.bipText.setText("DECT : " + String.valueOf(specialiteMedicaleViewHolder.numero.bip));

    }

}
