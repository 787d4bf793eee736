/*
 * Shows the directory menu with three buttons that open activities, and asks for the phone-call
 * permission whenever the view is created without it. On API 23 and up the request goes through
 * the fragment's runtime call, and the result comes back to onRequestPermissionsResult. That
 * method shows a long toast if the permission is refused or the request is cancelled. Older
 * releases post a PermissionRequestRunnable instead. One shared click listener dispatches on the
 * clicked view's id.
 */
package app.fragments;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.permission.ActivityCompatHelper;
import app.permission.PermissionRequestRunnable;

import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.AvisExterieurs;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.NumerosDeGarde;
import com.brivenix.urgdegarde2023_2024.Activities.Repertoire.SpecialiteMedicale;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.Arrays;

public class RepertoiresFragment extends Fragment {

    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; the two
     * must stay equal for the refusal toast to appear.
     */
    static final int MY_PERMISSIONS_REQUEST_PHONE_CALL = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Declares that this fragment contributes to the options menu.
        setHasOptionsMenu(true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_repertoires, container, false);
        final ImageButton avisButton = (ImageButton) rootView.findViewById(R.id.avis);
        final ImageButton gardeButton = (ImageButton) rootView.findViewById(R.id.garde);
        final ImageButton correspondantsButton = (ImageButton) rootView.findViewById(R.id.correspondant);

        // All three buttons share one listener, which picks the target activity from the view id.
        avisButton.setOnClickListener(repertoireClickListener);
        gardeButton.setOnClickListener(repertoireClickListener);
        correspondantsButton.setOnClickListener(repertoireClickListener);

        // The check runs on every view creation, so the request is made again each time the screen
        // is rebuilt without the permission.
        int permissionResult = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE);

        if (permissionResult != PackageManager.PERMISSION_GRANTED) {
            Log.i("permission","asked");

            FragmentActivity activity = getActivity();

            String[] permissions = {Manifest.permission.CALL_PHONE};

            // Rejects null or empty entries; with the single fixed entry above, this check does
            // not throw.
            for (String permission : permissions) {
                if (TextUtils.isEmpty(permission)) {
                    throw new IllegalArgumentException(
                            "Permission request for permissions "
                                    + Arrays.toString(permissions)
                                    + " must not contain null or empty values");
                }
            }

            // API 23 and up use the fragment's runtime request, whose result comes back to this
            // fragment. Older releases post a request on the main looper only when the activity
            // implements the callback; otherwise nothing is asked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(permissions, MY_PERMISSIONS_REQUEST_PHONE_CALL);
            } else if (activity instanceof ActivityCompatHelper.OnRequestPermissionsResultCallback) {
                // Posting to the main looper makes the request run after the current message,
                // which includes this view creation, has finished.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new PermissionRequestRunnable(activity, permissions));
            }

        }
        return rootView;
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Any other request code is ignored.
        switch (requestCode) {
            // Only grantResults[0] is checked because one permission is requested. An empty array,
            // as when the request is cancelled, also leads to the toast.
            case MY_PERMISSIONS_REQUEST_PHONE_CALL: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length <= 0 || grantResults[0]
                        != PackageManager.PERMISSION_GRANTED) {
                    Context context = getContext();
                    String text = requireContext().getResources().getString(R.string.phone_unothorised);
                    int duration = Toast.LENGTH_LONG;

                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                }
                return;
            }
        }
    }


    public View.OnClickListener repertoireClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            Intent intent;
            // avis opens SpecialiteMedicale, garde opens NumerosDeGarde and correspondant opens
            // AvisExterieurs; any other id returns without starting anything.
            switch (view.getId()) {
                case R.id.avis:
                    intent = new Intent(getActivity(), SpecialiteMedicale.class);
                    break;
                case R.id.garde:
                    intent = new Intent(getActivity(), NumerosDeGarde.class);
                    break;
                case R.id.correspondant:
                    intent = new Intent(getActivity(), AvisExterieurs.class);
                    break;
                default:
                    return;
            }
            startActivity(intent);
        }
    };

}
