/*
 * Lists every row of the Scores table in a vertical list. Each row's idScore and listScore columns
 * become an AssocieItem tagged "S", and the cursor and database helper are closed. The
 * RecyclerView is then set up with inset dividers, the regular Lato font and an AssocieAdapter
 * over the items.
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

public class ScoresFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.score, container, false);

        FragmentActivity activity = getActivity();
        DataAdapter dataAdapter = new DataAdapter(activity);
        ArrayList<AssocieItem> items = new ArrayList<>();

        dataAdapter.openDatabase();
        // The query has no ORDER BY, so the screen shows rows in the order SQLite returns them.
        Cursor cursor = dataAdapter.database.rawQuery("SELECT * FROM Scores", null);
        // An empty table leaves the cursor after the last row at once, so the loop is skipped and
        // an empty list is shown.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int idScore = cursor.getInt(cursor.getColumnIndex("idScore"));
            String listScore = cursor.getString(cursor.getColumnIndex("listScore"));
            // listScore supplies the displayed text, and "S" marks score items for the shared
            // AssocieAdapter, alongside "F" and "Fo" on the other screens.
            items.add(new AssocieItem(idScore, listScore, "S"));
            cursor.moveToNext();
        }
        cursor.close();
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
