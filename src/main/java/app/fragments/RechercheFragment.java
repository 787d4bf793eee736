/*
 * Provides a searchable index of every entry in the Recherche table. onCreateView loads all rows,
 * sorted by name with the localized collation, into allItems and shows them through a
 * RechercheAdapter on a fast-scroll index list. On each text change the query listener rebuilds
 * filteredItems from allItems, which it only reads. It then hands that list and the current query
 * to a CustomFilter bound to the same adapter.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.RechercheAdapter;
import app.database.DataAdapter;
import model.Favori;

import com.brivenix.urgdegarde2023_2024.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.regex.Pattern;

public class RechercheFragment extends Fragment {

    public RechercheAdapter adapter;
    /**
     * The full list used for filtering. filteredItems is cleared and refilled from it on every
     * query change, and results points at the list built while loading.
     */
    public ArrayList<Favori> allItems = new ArrayList<>();
    public ArrayList<Favori> filteredItems = new ArrayList<>();
    public ArrayList<Favori> results;
    public IndexFastScrollRecyclerView indexRecyclerView;
    public SearchView searchView;
    public Typeface typeface;
    /**
     * Matches runs of combining diacritical marks, modifier letters and modifier symbols. After
     * NFD decomposition, removing them strips accents: "é" decomposes to "e" plus a combining
     * acute and ends as "e".
     */
    public static final Pattern DIACRITICS_PATTERN = Pattern.compile("[\\p{InCombiningDiacriticalMarks}\\p{IsLm}\\p{IsSk}]+");

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recherche, container, false);
        searchView = (SearchView) rootView.findViewById(R.id.search);
        indexRecyclerView = (IndexFastScrollRecyclerView) rootView.findViewById(R.id.list);

        FragmentActivity activity = getActivity();
        DataAdapter dataAdapter = new DataAdapter(activity);
        ArrayList<Favori> favoris = new ArrayList<>();

        dataAdapter.openDatabase();
        // COLLATE LOCALIZED is Android's locale-aware collation, so accented names sort beside
        // their plain letters rather than after "z".
        String sql = "SELECT * FROM Recherche ORDER BY nom COLLATE LOCALIZED";
        Cursor cursor = dataAdapter.database.rawQuery(sql, null);
        cursor.moveToFirst();

        // Loop through the table rows
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String nom = cursor.getString(cursor.getColumnIndex("nom"));
            String type = cursor.getString(cursor.getColumnIndex("type"));
            favoris.add(new Favori(id, nom, type));
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        dataAdapter.close();

        results = favoris;
        // The adapter is built on allItems, a second list holding the same Favori objects as the
        // one just read.
        allItems.addAll(favoris);

        // The typeface is only loaded on API 23 and up. On older releases the field stays null,
        // and null is what the index bar and adapter receive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
        }

        indexRecyclerView.setTypeface(typeface);
        indexRecyclerView.setIndexBarTextColor(R.color.orange);
        indexRecyclerView.setIndexBarColor(R.color.blue);
        adapter = new RechercheAdapter(getActivity(), allItems, typeface);
        Context mContext = getContext();
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_inset);
        mDividerItemDecoration.setDrawable(mDrawable);

        indexRecyclerView.addItemDecoration(mDividerItemDecoration);
        indexRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        indexRecyclerView.setAdapter(adapter);

        searchView.setOnQueryTextListener(queryListener);

        return rootView;
    }

    public SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {

            return true;
        }

        @Override
        public boolean onQueryTextChange(String query) {
            String search = query;

            // Queries of two characters or fewer restore the full list, so typing "ab" still shows
            // every entry; filtering starts at the third character.
            if (query.length() <= 2) {

                filteredItems.clear();
                filteredItems.addAll(allItems);
            }

            else {
                filteredItems.clear();
                // Compare without accents or modifier characters
                search = DIACRITICS_PATTERN.matcher(Normalizer.normalize(search.toLowerCase(), Normalizer.Form.NFD)).replaceAll("");

                for (Favori b: allItems) {
                    String name = b.title;
                    String modifiedWord = DIACRITICS_PATTERN.matcher(Normalizer.normalize(name.toLowerCase(), Normalizer.Form.NFD)).replaceAll("");
                    // This is a plain substring test on the normalized forms: the query "EPA"
                    // becomes "epa" and matches the title "Épaule", which normalizes to "epaule".
                    if (modifiedWord.contains(search)) {
                        filteredItems.add(b);
                    }
                }

                if (searchView == null)
                    return false;
            }
            // CustomFilter receives the filtered list and the SearchView's current text, not the
            // local search string.
            CustomFilter filter = new CustomFilter(adapter, filteredItems);
            filter.filter(searchView.getQuery());
            return true;
        }
    };

}
