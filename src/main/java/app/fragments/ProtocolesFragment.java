/*
 * Shows the list of domains read through the database helper in a vertical RecyclerView with inset
 * dividers and the regular Lato font. The DomaineAdapter receives the RecyclerView itself along
 * with the activity, list and typeface. It is constructed before the decorations and layout
 * manager are set, and setAdapter comes last.
 */
package app.fragments;

import android.content.Context;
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

import app.adapters.DomaineAdapter;
import app.database.DataAdapter;
import model.Domaine;

import com.brivenix.urgdegarde2023_2024.R;

import java.util.ArrayList;

public class ProtocolesFragment extends Fragment {

    /**
     * Only delegates to the superclass.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.protocole, container, false);
        // The RecyclerView is looked up first because the adapter constructor below takes it as an
        // argument.
        RecyclerView mRecyclerView = (RecyclerView) rootView.findViewById(R.id.list);
        FragmentActivity activity = getActivity();
        DataAdapter dataAdapter = new DataAdapter(activity);
        // Domains are loaded once per view creation, and the fragment keeps no reference to the
        // list afterwards.
        ArrayList<Domaine> domaines = dataAdapter.getDomaines();
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Lato-Regular.ttf");
        DomaineAdapter adapter = new DomaineAdapter(getActivity(), domaines, typeface, mRecyclerView);
        Context mContext = getContext();
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable mDrawable = ContextCompat.getDrawable(getContext(), R.drawable.recyclerview_inset);
        mDividerItemDecoration.setDrawable(mDrawable);
        mRecyclerView.addItemDecoration(mDividerItemDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        return rootView;
    }
}
