/*
 * Shows the home menu: six image buttons, one per section, and two welcome texts in bold Lato.
 * Clicking a button sends a fixed section name to the hosting activity through SectionListener.
 * The activity is bound to that role in onAttach, which the framework runs before onCreateView, so
 * the listener is set by the time any button can be clicked.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivenix.urgdegarde2023_2024.R;

public class HomeFragment extends Fragment {

    public ImageView protocolesButton;
    public ImageView formulesButton;
    public ImageView fichesButton;
    public ImageView rechercheButton;
    public ImageView repertoiresButton;
    public ImageView scoresButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        TextView longText = (TextView) rootView.findViewById(R.id.bienvenue);
        TextView shorText = (TextView) rootView.findViewById(R.id.bienvenue2);
        scoresButton = (ImageView) rootView.findViewById(R.id.scores);
        formulesButton = (ImageView) rootView.findViewById(R.id.formules);
        rechercheButton = (ImageView) rootView.findViewById(R.id.recherche);
        repertoiresButton = (ImageView) rootView.findViewById(R.id.repertoires);
        protocolesButton = (ImageView) rootView.findViewById(R.id.protocoles);
        fichesButton = (ImageView) rootView.findViewById(R.id.fiches);
        // The listener fields are initialized when the fragment is constructed, even though they
        // are declared further down, so they are already set when they are attached here.
        scoresButton.setOnClickListener(scoresClickListener);
        fichesButton.setOnClickListener(fichesClickListener);
        rechercheButton.setOnClickListener(rechercheClickListener);
        repertoiresButton.setOnClickListener(repertoiresClickListener);
        protocolesButton.setOnClickListener(protocolesClickListener);
        formulesButton.setOnClickListener(formulesClickListener);
        // Both welcome texts share one bold typeface loaded from the app's assets.
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Lato-Bold.ttf");
        longText.setTypeface(typeface);
        shorText.setTypeface(typeface);
        return rootView;
    }

    /**
     * This override and onDestroyView only call the superclass and add no behaviour.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Each click listener passes one fixed section name, and the receiving activity gets these
     * exact strings, including the accented "Répertoires".
     */
    public View.OnClickListener protocolesClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            sectionListener.onSectionSelected("Protocoles");
        }
    };
    public View.OnClickListener formulesClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            sectionListener.onSectionSelected("Formules");
        }
    };

    public View.OnClickListener fichesClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            sectionListener.onSectionSelected("Fiches");
        }
    };
    public View.OnClickListener repertoiresClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            sectionListener.onSectionSelected("Répertoires");
        }
    };
    public View.OnClickListener scoresClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            sectionListener.onSectionSelected("Scores");
        }
    };
    public View.OnClickListener rechercheClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            sectionListener.onSectionSelected("Recherche");
        }
    };

    /**
     * Holds the host activity after onAttach; every click listener calls through it.
     */
    public SectionListener sectionListener;

    /**
     * Callback a host activity must implement to receive the name of the section picked on the
     * home screen.
     */
    public interface SectionListener {
        void onSectionSelected(String section);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity does not implement
        // SectionListener, so any activity showing this fragment must implement it.
        sectionListener = (SectionListener) getActivity();
    }
}
