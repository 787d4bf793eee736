package network;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import app.startup.SideMenuLaunchTask;
import app.startup.ServerMessageTask;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts a code and id. Depending on the reply state, it continues to the side menu, shows a dialog
 * or schedules a server message.
 */
public final class PhoneVerificationTask extends AsyncTask {

    //Objet(s) vers le ou les activité(s) source(s)
    public final Chargement loadingActivity;

    /**
     * An empty result, or a reply missing a key its branch reads, gives the generic dialog. States
     * other than the seven listed do nothing.
     */
    @Override
    public final void onPostExecute(Object o) {

        //On converti le message de retour de la tâche asynchrone en chaine de caractères
        final String result = (String) o;
        Log.i("code json", result);
        super.onPostExecute(result);

        //On instancie notre objet Chargement
        final Chargement chargement = loadingActivity;

        //On tente la conversion du message de retour de la tâche asynchrone en objet JSON
        try {
            //On lance la conversion
            final JSONObject jsonObject = new JSONObject(result);
            //On évalue le code de validation à partir du json
            switch (jsonObject.getInt("state")) {
                //Types de codes 100 et 104
                case 100:
                // A timeout (104) still continues like success, after the same 2000 ms delay.
                case 104:
                    // Handler() binds to the current thread's looper, so both delayed tasks run on
                    // the main thread.
                    Handler handler = new Handler();
                    handler.postDelayed(new SideMenuLaunchTask(chargement), 2000);
                    break;
                //Types de codes 102, 101 et 105
                case 102:
                case 101:
                case 105:
                    //On lance la fenêtre d'information et on arrête là
                    chargement.showDialog(0, jsonObject.getString("title"), jsonObject.getString("text"));
                    break;
                //Code 106
                case 106:
                    //On programme la tâche avec l'objet JSON reçu
                    Handler handler1 = new Handler();
                    // The whole parsed reply is passed on after 2000 ms.
                    handler1.postDelayed(new ServerMessageTask(chargement, jsonObject), 2000);
                    break;
            }

        } catch (JSONException e) {
            chargement.showDialog(0, "Erreur", "Une erreur est survenue, si le problème persiste, veuillez contacter le service client.");
        }
    }

    /**
     * Base address of the licence server: the system property urg2324.server, by default the
     * address the app was built with.
     */
    public static String serverAddress() {
        return System.getProperty("urg2324.server", "https://service.example/urg2324");
    }

    //Constructeur
    public PhoneVerificationTask(Chargement loadingActivity) {
        this.loadingActivity = loadingActivity;
    }

    //Tâche asynchrone
    @Override
    public final Object doInBackground(Object[] objectArray) {

        //Déclaration
        final String[] strings = (String[]) objectArray;
        HttpURLConnection urlConnection;
        BufferedReader bufferedReader;
        BufferedWriter bufferedWriter;
        OutputStream outputStream;
        String ligne;

        try{

            //On établi la connexion
            final URL pageUrl = new URL(serverAddress() + "/verificationTelephone.php");
            urlConnection = (HttpURLConnection) pageUrl.openConnection();
            // Each timeout is 5000 ms; overrunning either gives state 104, which still continues
            // to the side menu.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");

            //On ajoute les paramètres dans la requête
            String urlParams = "code=" + URLEncoder.encode(strings[0], "UTF-8");
            // Expects strings as code, then id.
            urlParams += "&id=" + URLEncoder.encode(strings[1], "UTF-8");
            urlParams += "&os=" + URLEncoder.encode("android", "UTF-8");
            outputStream = urlConnection.getOutputStream();
            bufferedWriter = new BufferedWriter(
                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

            bufferedWriter.write(urlParams);
            bufferedWriter.flush();
            bufferedWriter.close();


            //On récupère le résultat de la requête
            urlConnection.connect();

            // Only a 200 reply is read, and only its first line.
            if(urlConnection.getResponseCode() == 200) {

                bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream())
                );

                ligne = bufferedReader.readLine();
            }
            else {
                // Any other status becomes state 105, shown as a dialog.
                JSONObject errorObject = new JSONObject();
                errorObject.put("state", 105);
                errorObject.put("title", "Erreur");
                errorObject.put("text", "Une erreur serveur est survenue, si le problème persiste, veuillez contacter le service client.");

                return errorObject.toString();

            }

            return ligne;
        }
        catch (SocketTimeoutException stex) {

            // This catch must stay ahead of the IOException one, since SocketTimeoutException is a
            // subclass of it.
            JSONObject errorObject;

            try {
                errorObject = new JSONObject();
                errorObject.put("state", 104);
                errorObject.put("title", "Erreur réseau");
                errorObject.put("text", "Veuillez vérifier que votre téléphone soit bien connecté à internet et que vous n'ayez pas restreint" +
                        " l'utilisation des données de l'application.");
            } catch (JSONException exception) {
                exception.printStackTrace();
                return  "";
            }

            return errorObject.toString();
        }
        catch (IOException | JSONException ex){
            // Other I/O or JSON failures return an empty string, which onPostExecute turns into
            // the generic dialog.
            ex.printStackTrace();
            return "";
        }
    }
}
