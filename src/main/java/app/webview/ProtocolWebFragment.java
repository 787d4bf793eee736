/*
 * Shows one protocol's HTML in a WebView inside a fragment. onCreateView reads the "position" and
 * "activity" arguments and takes the HTML string at that position from the hosting activity's
 * contents list, with the activity type chosen by sourceType. It rewrites image paths to the app's
 * assets and wraps the result in a page with the protocol stylesheet through loadHtml. Link taps
 * go to ProtocolLinkClient, which opens app screens for internal links and hands other links to
 * the system. Under sourceType 0, the fragment at position 0 is exposed to AffichageProtocole as
 * webFragment between onCreateView and onDestroyView.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.brivenix.urgdegarde2023_2024.Activities.Fiches.AffichageFicheAssociee;
import com.brivenix.urgdegarde2023_2024.Activities.Formules.AffichageFormuleAssociee;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocole;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleAssocie;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleFavoris;
import com.brivenix.urgdegarde2023_2024.Activities.Protocoles.AffichageProtocoleRecherche;
import com.brivenix.urgdegarde2023_2024.Activities.Scores.AffichageScoreAssocie;
import com.brivenix.urgdegarde2023_2024.R;

import java.util.List;

/** Fragment hébergeant une WebView pour afficher le contenu HTML d'un protocole. */
public class ProtocolWebFragment extends Fragment {

    public WebView webView;
    public int position;
    public int sourceType; // 0 = AffichageProtocole, 1 = AffichageProtocoleAssocie, 2 = Recherche, 3 = Favoris
    public AffichageProtocole protocolActivity;
    public String protocolHtml;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View root = inflater.inflate(R.layout.fragment_nav_protocole, container, false);

        // getArguments() must be non-null. A missing int key yields 0, so an absent "activity"
        // selects the AffichageProtocole branch.
        position = getArguments().getInt("position");
        sourceType = getArguments().getInt("activity");
        webView = root.findViewById(R.id.web);

        WebSettings settings = webView.getSettings();
        // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new ProtocolLinkClient());

        // Récupère le contenu HTML selon la source
        switch (sourceType) {
            case 0:
                // Each cast assumes the host activity matches sourceType; a mismatch throws
                // ClassCastException.
                protocolActivity = (AffichageProtocole) getActivity();
                protocolHtml = protocolActivity.contents.get(position);
                // Only the fragment at position 0 registers itself as the activity's webFragment,
                // and onDestroyView() clears it for the same position.
                switch (position) {
                    case 0:
                        protocolActivity.webFragment = this;
                        break;
                    case 1:
                    case 2:
                    case 3:
                        break;
                }
                break;
            case 1:
                protocolHtml = ((AffichageProtocoleAssocie) getActivity()).contents.get(position);
                break;
            case 2:
                protocolHtml = ((AffichageProtocoleRecherche) getActivity()).contents.get(position);
                break;
            case 3:
                protocolHtml = ((AffichageProtocoleFavoris) getActivity()).contents.get(position);
                break;
        }

        // Remplace le chemin relatif des images par le chemin absolu dans assets
        String html;
        if (protocolHtml == null) {
            html = "Aucune information à afficher";
        } else {
            html = protocolHtml.replace(
                    "path_to_replace/",
                    "file:///android_asset/html/images/");
        }

        loadHtml(html);
        return root;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Mirrors the registration in onCreateView, so the activity stops holding this fragment
        // once its view is gone.
        if (sourceType == 0) {
            switch (position) {
                case 0:
                    protocolActivity.webFragment = null;
                    break;
                case 1:
                case 2:
                case 3:
                    break;
            }
        }
    }


    public final void loadHtml(String html) {
        // The viewport allows zoom from 1x to 5x, and the trailing line breaks leave blank space
        // below the content.
        String styledHtml = "<html><head>\n" +
                "            <meta charset=\"utf-8\" name='viewport' content='initial-scale=1.0, minimum-scale=1.0, maximum-scale=5.0, user-scalable=yes' />\n" +
                "            <link href=\"file:///android_asset/html/css/cssProtocole.css\" rel=\"stylesheet\" type=\"text/css\">\n" +
                "        </head>\n" +
                "        <body>" + html + " <br><br><br></body>\n" +
                "</html>";
        webView.loadDataWithBaseURL(null, styledHtml, "text/html", "utf-8", null);
    }

    public final class ProtocolLinkClient extends WebViewClient {

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            Uri uri = request.getUrl();

            // Any URL whose full text contains "jle" anywhere is treated as an internal link.
            if (uri.toString().contains("jle")) {
                // Extrait le type (F/P/M/S) et l'id depuis une URL interne : .../<type>/<id>
                List<String> segments = uri.getPathSegments();
                Intent intent;
                // The first path segment picks the target screen, e.g. a path /P/12 opens
                // AffichageProtocoleAssocie with id 12. An unknown letter is swallowed by
                // returning true without navigating.
                switch (segments.get(0)) {
                    case "F":
                        intent = new Intent(getActivity(), AffichageFicheAssociee.class);
                        break;
                    case "P":
                        intent = new Intent(getActivity(), AffichageProtocoleAssocie.class);
                        break;
                    case "M":
                        intent = new Intent(getActivity(), AffichageFormuleAssociee.class);
                        break;
                    case "S":
                        intent = new Intent(getActivity(), AffichageScoreAssocie.class);
                        break;
                    default:
                        return true;
                }
                // The second segment must be an integer string, or Integer.valueOf throws
                // NumberFormatException; a path with fewer than two segments throws on get.
                intent.putExtra("id", Integer.valueOf(segments.get(1)));
                getActivity().startActivity(intent);
            } else {
                // Other links are wrapped in an ACTION_VIEW intent and passed to startActivity.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                startActivity(browserIntent);
            }
            // Returning true stops the WebView from loading the tapped URL itself in every case.
            return true;
        }
    }
}
