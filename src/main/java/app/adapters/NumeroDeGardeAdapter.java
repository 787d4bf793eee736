/*
 * Lists on-call contacts in the row_display_numeros_de_garde layout, each row with one target that
 * opens EditNumeroDeGarde and another that places a phone call. onBindViewHolder writes the
 * contact and its position onto the holder and fills the name, status, phone and DECT texts. The
 * listeners, created once per holder, read those fields when tapped. The edit screen is started
 * with request code 0 so the activity can tell its result apart.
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

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.EditNumeroDeGarde;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

public final class NumeroDeGardeAdapter extends RecyclerView.Adapter {

    public final class NumeroDeGardeViewHolder extends RecyclerView.ViewHolder {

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

        public NumeroDeGardeViewHolder(View row)
        {
            super(row);


            nomText = (TextView) row.findViewById(R.id.nom);
            statutText = (TextView) row.findViewById(R.id.statut);
            bipText = (TextView) row.findViewById(R.id.bip);
            telText = (TextView) row.findViewById(R.id.tel);

            // Uses the adapter's typeface, which the constructor assigns before RecyclerView
            // creates any holder.
            nomText.setTypeface(typeface);
            statutText.setTypeface(typeface);
            bipText.setTypeface(typeface);
            telText.setTypeface(typeface);

            row.findViewById(R.id.listener).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(activity,EditNumeroDeGarde.class);

                    // Passing the Contact as an extra means it must be Serializable or Parcelable
                    // for this putExtra call to compile; the bound position travels with it.
                    intent.putExtra("object",numero);
                    intent.putExtra("position",position);
                    // Request code 0 marks results from this edit screen; the other contact
                    // adapters use 1 and 2.
                    activity.startActivityForResult(intent,0);
                }
            });

            row.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Only checks whether CALL_PHONE is already granted and never asks for it, so
                    // while it is not granted a tap just shows the phone_denied toast. ACTION_CALL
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

    public NumeroDeGardeAdapter(Activity ctx, ArrayList<Contact> contacts, Typeface tf)
    {
        this.items = contacts;
        typeface = tf;
        activity = ctx;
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
        NumeroDeGardeViewHolder viewHolder = new NumeroDeGardeViewHolder(row);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        NumeroDeGardeViewHolder numeroDeGardeViewHolder = (NumeroDeGardeViewHolder) holder;

        numeroDeGardeViewHolder.numero = items.get(position);
        numeroDeGardeViewHolder.position = position;

        numeroDeGardeViewHolder.nomText.setText(numeroDeGardeViewHolder.numero.nom);
        numeroDeGardeViewHolder.statutText.setText(numeroDeGardeViewHolder.numero.statut);
        // For example, a contact with bip 1234 shows "DECT : 1234", and one with bip -1 shows
        // "DECT : non renseigné".
        numeroDeGardeViewHolder.telText.setText("Tel : " + numeroDeGardeViewHolder.numero.telephone);

        // -1 means no DECT number was entered
        if (numeroDeGardeViewHolder.numero.bip == -1)
            numeroDeGardeViewHolder.bipText.setText("DECT : non renseigné");
        else
            numeroDeGardeViewHolder.bipText.setText("DECT : " + String.valueOf(numeroDeGardeViewHolder.numero.bip));

    }

}
