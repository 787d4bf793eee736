/*
 * Lists every row of the Fiches table as a plain vertical list. Rows are read into AssocieItem
 * objects tagged "F", and the cursor and helper are closed. Only after that is the RecyclerView
 * set up with dividers, the regular Lato font and an AssocieAdapter built on that list.
 */
package app.fragments;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AssocieAdapter;
import app.database.DataAdapter;
import model.AssocieItem;

import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;

public class FichesFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fiche, container, false);
        FragmentActivity activity = getActivity();
        DataAdapter dataAdapter = new DataAdapter(activity);
        ArrayList<AssocieItem> items = new ArrayList<>();

        dataAdapter.openDatabase();
        // The query has no ORDER BY, so rows come in whatever order SQLite returns them.
        Cursor cursor = dataAdapter.database.rawQuery("SELECT * FROM Fiches", null);
        // On an empty table isAfterLast is true right away, so the loop is skipped and the list
        // stays empty.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("idFiche"));
            String titre = cursor.getString(cursor.getColumnIndex("titreFiche"));
            // The third argument "F" marks the item's source; the formulas and scores screens pass
            // "Fo" and "S" to the same adapter class.
            items.add(new AssocieItem(id, titre, "F"));
            cursor.moveToNext();
        }
        cursor.close();
        dataAdapter.close();

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_inset));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new AssocieAdapter(getActivity(), items, typeface));
        return rootView;
    }
}
