/*
 * Shows a list of AssocieItem entries as single text rows and opens a detail screen when a row is
 * tapped. onCreateViewHolder inflates layout_row and builds a holder, whose constructor applies
 * the shared typeface and installs the tap listener once. onBindViewHolder then only swaps the
 * holder's item and text, so a recycled row always opens the item it currently shows. The listener
 * picks the target screen from the item's type code and starts it from the stored activity.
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

import model.AssocieItem;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFiche;
import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFicheAssociee;
import com.brivenix.urgdegarde2023_2024.Activities.Formules.AffichageFormule;
import com.brivenix.urgdegarde2023_2024.Activities.Formules.AffichageFormuleAssociee;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleAssocie;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScore;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScoreAssocie;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

public final class AssocieAdapter extends RecyclerView.Adapter {
    public Activity activity;

    public List<AssocieItem> items;

    public Typeface typeface;

    public final class AssocieViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by onBindViewHolder before the row can be shown or tapped; the click listener reads
         * it at tap time rather than capturing it at construction.
         */
        public AssocieItem item;

        public final TextView text;

        public AssocieViewHolder(View row)
        {
            super(row);

            // Reference to the text view
            text = (TextView) row.findViewById(R.id.rowText);
            // Reads the enclosing adapter's typeface, which the constructor assigns before
            // RecyclerView can ask for any holder.
            text.setTypeface(typeface);

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type codes are compared with exact equals, so "F", "Fo", "Form" and "Fi"
                    // stay distinct. The checks are separate ifs, but since the codes differ at
                    // most one matches, and an unknown code leaves the tap without effect. These
                    // first three codes send only the id extra.
                    if (item.type.equals("F"))
                    {
                        Intent intent = new Intent(activity, AffichageFiche.class);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }

                    if (item.type.equals("S"))
                    {
                        Intent intent = new Intent(activity, AffichageScore.class);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }

                    if (item.type.equals("Fo"))
                    {
                        Intent intent = new Intent(activity, AffichageFormule.class);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }

                    // The four longer codes open the associated variants of each screen and send
                    // the item's name extra as well as its id.
                    if (item.type.equals("Form"))
                    {
                        Intent intent = new Intent(activity, AffichageFormuleAssociee.class);
                        intent.putExtra("name",item.name);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }


                    if (item.type.equals("Pr"))
                    {
                        Intent intent = new Intent(activity, AffichageProtocoleAssocie.class);
                        intent.putExtra("name",item.name);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }

                    if (item.type.equals("Fi"))
                    {
                        Intent intent = new Intent(activity, AffichageFicheAssociee.class);
                        intent.putExtra("name",item.name);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }

                    if (item.type.equals("Sc"))
                    {
                        Intent intent = new Intent(activity, AffichageScoreAssocie.class);
                        intent.putExtra("name",item.name);
                        intent.putExtra("id",item.id);
                        activity.startActivity(intent);

                    }

                }
            });

        }

    }



    /**
     * Keeps the caller's list by reference, so the caller can change it and then notify the
     * adapter. The FragmentActivity is stored as a plain Activity, which is all the listeners need
     * to start screens.
     */
    public AssocieAdapter(FragmentActivity ctx, ArrayList<AssocieItem> items , Typeface tf)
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


        // attachToRoot is false because RecyclerView adds the row itself; parent is passed so the
        // XML layout params are still applied.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_row, parent, false);
        AssocieViewHolder viewHolder = new AssocieViewHolder(row);



        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        AssocieViewHolder associeViewHolder = (AssocieViewHolder) holder;

        associeViewHolder.item = items.get(position);
        // Only the name is shown; the id and type stay on the holder for the click listener.
        associeViewHolder.text.setText(associeViewHolder.item.name);


    }

}
