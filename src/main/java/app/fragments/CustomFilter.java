/*
 * Fits a ready-made result list to Android's Filter contract. performFiltering ignores the
 * constraint and copies filtered, then publishResults swaps that copy into the search adapter's
 * items and redraws the adapter.
 */
package app.fragments;

import android.widget.Filter;

import java.util.ArrayList;

import app.adapters.RechercheAdapter;
import model.Favori;

/** Publishes an already filtered list to the search adapter, which then redraws. */
public final class CustomFilter extends Filter {
    public final RechercheAdapter adapter;
    public final ArrayList<Favori> filtered;

    public CustomFilter(RechercheAdapter adapter, ArrayList<Favori> filtered) {
        this.adapter = adapter;
        this.filtered = filtered;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The copy is taken on the filter's worker thread, so later changes to filtered do not
        // alter a list that is already published.
        results.values = new ArrayList<>(filtered);
        results.count = filtered.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // The cast holds because performFiltering always stores an ArrayList of Favori in values.
        adapter.items = (ArrayList<Favori>) results.values;
        adapter.notifyDataSetChanged();
    }
}
