/*
 * Lists saved favourites as single text rows in the row_recherche layout and opens the matching
 * favourites screen when a row is tapped. onCreateViewHolder builds each holder once with the
 * typeface and click listener. onBindViewHolder only swaps the Favori and its title, so the
 * listener reads whichever item is bound when the tap happens.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.Favori;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFicheFavoris;
import com.brivenix.urgdegarde2023_2024.Activities.Formules.AffichageFormuleFavoris;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleFavoris;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScoreFavoris;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

public final class FavorisAdapter extends RecyclerView.Adapter {
    public Activity activity;

    public List<Favori> items;

    public Typeface typeface;

    public final class FavorisViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned on every bind; the click listener reads it at tap time, so a recycled holder
         * opens the entry it now shows.
         */
        public Favori item;

        public final TextView text;

        public FavorisViewHolder(View row)
        {
            super(row);

            // Reference to the text view
            text = (TextView) row.findViewById(R.id.rowText);
            // Uses the adapter's typeface, which the constructor sets before any holder is
            // created.
            text.setTypeface(typeface);

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type codes "P", "F", "Form" and "S" are matched exactly, each in its own if;
                    // since they differ at most one matches, and any other code leaves the tap
                    // without effect. The protocol screen gets only the id, while the other three
                    // also get the title as the name extra.
                    if (item.type.equals("P"))
                    {
                        Intent intent = new Intent(activity, AffichageProtocoleFavoris.class);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);
                    }

                    if (item.type.equals("F"))
                    {
                        Intent intent = new Intent(activity, AffichageFicheFavoris.class);
                        intent.putExtra("id",item.id);
                        intent.putExtra("name",item.title);
                        activity.startActivity(intent);
                    }

                    if (item.type.equals("Form"))
                    {
                        Intent intent = new Intent(activity, AffichageFormuleFavoris.class);
                        intent.putExtra("id",item.id);
                        intent.putExtra("name",item.title);
                        activity.startActivity(intent);
                    }

                    if (item.type.equals("S"))
                    {
                        Intent intent = new Intent(activity, AffichageScoreFavoris.class);
                        intent.putExtra("id",item.id);
                        intent.putExtra("name",item.title);
                        activity.startActivity(intent);
                    }

                }
            });

        }

    }



    /**
     * Keeps the caller's list by reference and stores the FragmentActivity as a plain Activity,
     * which is all the listeners need to start screens.
     */
    public FavorisAdapter(FragmentActivity ctx, ArrayList<Favori> items , Typeface tf)
    {
        this.items = items;
        typeface = tf;
        activity = ctx;

    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


            // Reuses the search row layout, which must provide the rowText view looked up in the
            // holder.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recherche, parent, false);
            FavorisViewHolder viewHolder = new FavorisViewHolder(row);



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        FavorisViewHolder favorisViewHolder = (FavorisViewHolder) holder;

        favorisViewHolder.item = items.get(position);
        // The title is the only text shown; id and type stay on the holder for the click listener.
        favorisViewHolder.text.setText(favorisViewHolder.item.title);


    }

}
