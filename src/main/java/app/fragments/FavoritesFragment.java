/*
 * Builds the favorites screen. It reads the favorites list from the database helper once, when the
 * view is created, and shows it in a vertical RecyclerView with inset dividers and the regular
 * Lato font. Nothing in the fragment reloads the list later, so changes to favorites appear only
 * when the view is rebuilt.
 */
package app.fragments;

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

import app.adapters.FavorisAdapter;
import app.database.DataAdapter;
import model.Favori;

import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;

public class FavoritesFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fiche, container, false);
        FragmentActivity activity = getActivity();
        DataAdapter dataAdapter = new DataAdapter(activity);
        // A new helper is created on each view creation, and the list it returns goes straight to
        // the adapter.
        ArrayList<Favori> favoris = dataAdapter.getFavoris();

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_inset));
        mRecyclerView.addItemDecoration(dividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives the activity, the list and the typeface, and the fragment keeps no
        // other reference to the list.
        mRecyclerView.setAdapter(new FavorisAdapter(getActivity(), favoris, typeface));
        return rootView;
    }
}
