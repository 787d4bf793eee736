/*
 * Lists external-opinion contacts in the row_display_numeros_de_garde layout, with two tap targets
 * per row. One target opens EditAvisExterieur for the bound contact, and the other places a phone
 * call to it. onBindViewHolder stores the contact and its position on the holder, and the
 * listeners, set up once in the holder constructor, read those fields when tapped. The bip text
 * view is reused to show the contact's specialite.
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

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.EditAvisExterieur;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.List;

public final class AvisExterieurAdapter extends RecyclerView.Adapter {


    public final class AvisExterieurViewHolder extends RecyclerView.ViewHolder {

        /**
         * Both fields are rewritten on every bind, so the listeners always act on the contact
         * currently shown in this row.
         */
        public Contact numero;
        public int position;

        public final TextView nomText;
        public final TextView statutText;
        public final TextView bipText;

        public final TextView telText;

        public AvisExterieurViewHolder(View row)
        {
            super(row);


            nomText = (TextView) row.findViewById(R.id.nom);
            statutText = (TextView) row.findViewById(R.id.statut);
            bipText = (TextView) row.findViewById(R.id.bip);
            telText = (TextView) row.findViewById(R.id.tel);

            nomText.setTypeface(typeface);
            statutText.setTypeface(typeface);
            bipText.setTypeface(typeface);
            telText.setTypeface(typeface);

            row.findViewById(R.id.listener).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    Intent intent = new Intent(activity,EditAvisExterieur.class);

                    // The Contact goes in as an extra, so Contact must be Serializable or
                    // Parcelable for this putExtra call to compile.
                    intent.putExtra("object",numero);
                    intent.putExtra("position",position);
                    // Request code 2 is what the activity's onActivityResult receives for this
                    // screen; the other contact adapters use 0 and 1.
                    activity.startActivityForResult(intent,2);
                }
            });

            row.findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {


                    // Only checks whether CALL_PHONE is already granted and never asks for it, so
                    // while it is not granted a tap just shows the phone_denied toast. ACTION_CALL
                    // dials the number at once instead of opening the dialer.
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
    /**
     * Declared after the inner class but assigned in the constructor, before any holder exists, so
     * the holders always see them set.
     */
    public List<Contact> items;

    public Activity activity;
    public Typeface typeface;

    public AvisExterieurAdapter(Activity ctx, List<Contact> contacts, Typeface tf)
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
        // Using idStatut as view type means RecyclerView only reuses a holder for rows with the
        // same status; onCreateViewHolder ignores the type and inflates one layout for all of
        // them.
        return items.get(position).idStatut;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_display_numeros_de_garde, parent, false);
        AvisExterieurViewHolder viewHolder = new AvisExterieurViewHolder(row);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        AvisExterieurViewHolder avisExterieurViewHolder = (AvisExterieurViewHolder) holder;

        avisExterieurViewHolder.numero = items.get(position);
        avisExterieurViewHolder.position = position;

        avisExterieurViewHolder.nomText.setText(avisExterieurViewHolder.numero.nom);
        avisExterieurViewHolder.statutText.setText(avisExterieurViewHolder.numero.statut);
        // For example, telephone "0102" is shown as "Tel : 0102".
        avisExterieurViewHolder.telText.setText("Tel : " + avisExterieurViewHolder.numero.telephone);
        // Opinions have no bip, so this line shows the service as stored, with no label.
        avisExterieurViewHolder.bipText.setText(avisExterieurViewHolder.numero.specialite);

    }

}
