/*
 * Shows a mixed list of Domaine entries in one RecyclerView, using each entry's type field as the
 * view type to choose among three row kinds. Type 0 rows get a DomaineExpandHolder and type 1 rows
 * a DomaineViewHolder, both handed this adapter and the RecyclerView. Type 2 and any other value
 * get a ProtocoleViewHolder on layout_row. onBindViewHolder switches on the holder's view type to
 * fill in the matching fields.
 */
package app.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import model.Domaine;
import app.recycler.DomaineExpandHolder;
import app.recycler.DomaineViewHolder;
import app.recycler.ProtocoleViewHolder;

import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;
import java.util.List;

public final class DomaineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public DomaineAdapter adapter;

    public RecyclerView recyclerView;

    public Typeface typeface;

    public Activity activity;

    public List<Domaine> items;

    public DomaineAdapter(Activity act, ArrayList<Domaine> items, Typeface tf,RecyclerView recyclerView) {
        this.items = items;

        this.typeface = tf;

        // Self-reference passed to the two domain holders, which receive the adapter and the
        // RecyclerView together.
        this.adapter = this;

        this.recyclerView = recyclerView;

        activity =act;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values 0 and 1 select the two domain row kinds; every other value, 2 included, is drawn
        // as a protocol row, so an unexpected type still gets a row.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch(viewType) {
            case 0:
                View domaine = inflater.inflate(R.layout.layout_rowdomaine, parent, false);
                holder = new DomaineExpandHolder(domaine,typeface,activity,adapter,recyclerView);
                break;

            case 1:
                View domainee = inflater.inflate(R.layout.layout_rowdomaineactif, parent, false);
                holder =new DomaineViewHolder(domainee,typeface,activity, adapter,recyclerView);
                break;

            case 2:
                View protocole = inflater.inflate(R.layout.layout_row, parent, false);
                holder =new ProtocoleViewHolder(protocole,activity,typeface);
                break;

            default:
                View default_protocole = inflater.inflate(R.layout.layout_row, parent, false);
                holder =new ProtocoleViewHolder(default_protocole,activity,typeface);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Switching on the holder's own view type, which RecyclerView set from getItemViewType,
        // keeps each cast matched to the class onCreateViewHolder built for that type.
        switch (holder.getItemViewType()) {
            case 0:
                final DomaineExpandHolder domaineExpandHolder = (DomaineExpandHolder) holder;

                // Only this holder kind keeps a reference to its Domaine; the type 1 holder is
                // given the name text and nothing more.
                domaineExpandHolder.selectedDomaine = items.get(position);
                domaineExpandHolder.rowText.setText(domaineExpandHolder.selectedDomaine.name);


                break;

            case 1:
                final DomaineViewHolder domaineViewHolder = (DomaineViewHolder) holder;


                domaineViewHolder.rowText.setText(items.get(position).name);

                break;

            default:
                // Any other view type is a protocol row
                bindRow((ProtocoleViewHolder) holder, position);
                break;
        }
    }

    /**
     * Stores the Domaine on the protocol holder as well as showing its name, so the holder has the
     * entry it is showing.
     */
    public void bindRow(ProtocoleViewHolder holder, int position) {
        holder.domaine = items.get(position);
        holder.rowText.setText(holder.domaine.name);
    }

}
