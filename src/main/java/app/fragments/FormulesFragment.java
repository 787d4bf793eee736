/*
 * Shows every formula from the Formules table, sorted by title, in a vertical list. Each row
 * becomes an AssocieItem tagged "Fo". The cursor and database helper are closed before the
 * RecyclerView is configured with inset dividers, the regular Lato font and an AssocieAdapter over
 * the collected items.
 */
package app.fragments;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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

public class FormulesFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_formules, container, false);
        FragmentActivity activity = getActivity();
        DataAdapter dataAdapter = new DataAdapter(activity);
        ArrayList<AssocieItem> items = new ArrayList<>();

        Cursor cursor;
        dataAdapter.openDatabase();
        // Sorting happens in SQL, so the list order is the order the adapter receives; changing
        // the ORDER BY changes the screen order directly.
        String sql = "SELECT * FROM Formules ORDER BY title";
        cursor = dataAdapter.database.rawQuery(sql, null);
        // An empty table leaves the cursor already after the last row, so the loop never runs and
        // an empty list is shown.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int mId = cursor.getInt(cursor.getColumnIndex("id"));
            String mTitle = cursor.getString(cursor.getColumnIndex("title"));
            // The id column becomes the item id and the title column its text; "Fo" is the source
            // tag, distinct from the "F" used for fiches.
            items.add(new AssocieItem(mId, mTitle, "Fo"));
            cursor.moveToNext();
        }

        cursor.close();
        dataAdapter.close();

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        Context mContext = getContext();
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_inset);
        mDividerItemDecoration.setDrawable(mDrawable);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(new AssocieAdapter(getActivity(), items, typeface));
        return rootView;
    }
}
