/*
 * Lists search results as text rows and opens the matching screen on tap, while also acting as a
 * SectionIndexer for fast scrolling by initial letter. getSections walks the items, builds one
 * section per distinct initial and records in sectionPositions where each section starts.
 * getPositionForSection then reads that list, so getSections has to run first. Holders get their
 * typeface and click listener once, and binding only swaps the Favori and its title.
 */
package app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import model.Favori;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFicheRecherche;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleRecherche;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScoreRecherche;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

public final class RechercheAdapter extends RecyclerView.Adapter implements SectionIndexer {

    /**
     * Entry k is the list index of the first item in section k. It stays null until getSections
     * runs, and each call to getSections replaces it.
     */
    public ArrayList<Integer> sectionPositions;

    public Activity activity;

    public List<Favori> items;

    public Typeface typeface;

    public final class RechercheViewHolder extends RecyclerView.ViewHolder {
        public Favori item;

        public final TextView text;

        public RechercheViewHolder(View row) {
            super(row);

            text = (TextView) row.findViewById(R.id.rowText);

            text.setTypeface(typeface);

            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Codes "P", "F" and "S" are matched exactly in separate ifs; any other code
                    // leaves the tap without effect. The protocol screen gets only the id, while
                    // the other two also get the title as the name extra.
                    if (item.type.equals("P")) {
                        Intent intent = new Intent(activity, AffichageProtocoleRecherche.class);
                        intent.putExtra("id", item.id);
                        activity.startActivity(intent);
                    }

                    if (item.type.equals("F")) {
                        Intent intent = new Intent(activity, AffichageFicheRecherche.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("name", item.title);
                        activity.startActivity(intent);
                    }

                    if (item.type.equals("S")) {
                        Intent intent = new Intent(activity, AffichageScoreRecherche.class);
                        intent.putExtra("id", item.id);
                        intent.putExtra("name", item.title);
                        activity.startActivity(intent);
                    }
                }
            });

        }
    }

    public RechercheAdapter(FragmentActivity ctx, ArrayList<Favori> items, Typeface tf) {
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

        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_recherche, parent, false);
        RechercheViewHolder viewHolder = new RechercheViewHolder(row);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        RechercheViewHolder rechercheViewHolder = (RechercheViewHolder) holder;

        rechercheViewHolder.item = items.get(position);
        rechercheViewHolder.text.setText(rechercheViewHolder.item.title);

    }

    @Override
    public Object[] getSections() {
        // 26 is only the starting capacity; both lists grow if more distinct initials appear.
        List<String> sections = new ArrayList<String>(26);

        sectionPositions = new ArrayList<Integer>(26);

        // Every title must be non-empty, since charAt(0) throws on an empty string. For example,
        // titles "Abcès", "Asthme", "Érysipèle", "Eczéma" give sections "A" and "E" with positions
        // 0 and 2.
        for (int i = 0, size = items.size(); i < size; i++) {
            // Accented initials are grouped under their base letter
            String section = String.valueOf(items.get(i).title.charAt(0)).toUpperCase();
            if (section.equals("É"))
                section = "E";
            if (section.equals("Œ"))
                section = "O";

            // Only the first occurrence of an initial creates a section, so sections follow the
            // list order. If the list is not sorted, as in "Asthme", "Brûlure", "Anaphylaxie", the
            // sections are "A" and "B" at 0 and 1, and the later "A" item adds nothing.
            if (!sections.contains(section)) {
                sections.add(section);
                sectionPositions.add(i);
            }
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int section) {
        // Indexes the list built by the last getSections call; a section number outside that range
        // throws IndexOutOfBoundsException.
        return sectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }
}
