/*
 * Sends a registration code, mail address, newsletter flag and id to the licence server in the
 * background, then reports the outcome in the ValidationCode screen. doInBackground posts the form
 * and hands back the first response line, a locally built JSON error with state 105 or 104, or an
 * empty string. onPostExecute then runs on the UI thread, parses that string and chooses the
 * dialog from its state field.
 */
package network;

import android.os.AsyncTask;

import com.brivenix.urgdegarde2023_2024.Activities.Inscription.ValidationCode;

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

public final class ValidationCodeTask extends AsyncTask {

    //Objet(s) vers le ou les activité(s) source(s)
    public final ValidationCode activity;

    @Override
    public final void onPostExecute(Object o) {

        //On converti le message de retour de la tâche asynchrone en chaine de caractères
        final String result = (String) o;
        super.onPostExecute(result);

        //On instancie notre objet ValidationCode
        final ValidationCode validationCodeActivity = activity;

        //On tente la conversion du message de retour de la tâche asynchrone en objet JSON
        try {
            //On lance la conversion
            final JSONObject jsonObject = new JSONObject(result);
            //On évalue le code de validation à partir du json
            switch (jsonObject.getInt("state")) {
                //Type de code 100 et 103
                case 100:
                // States 100 and 103 open the dialog with first argument 1; a state outside both
                // groups falls through the switch and shows nothing.
                case 103:
                    //On lance la fenêtre d'information
                    validationCodeActivity.showMessageDialog(1, jsonObject.getString("title"), jsonObject.getString("text"));
                    break;
                //Types de code 105, 104, 101, et 102
                case 105:
                case 104:
                case 101:
                // This group includes 105 and 104, the states doInBackground builds itself for
                // HTTP errors and timeouts.
                case 102:
                    //On mets à jour notre fenêtre d'information
                    validationCodeActivity.showMessageDialog(0, jsonObject.getString("title"), jsonObject.getString("text"));
                    break;
            }

        } catch (JSONException e) {

            // Reached when the result is not JSON or lacks state, title or text, for example the
            // empty string returned after an IOException.
            e.printStackTrace();
            validationCodeActivity.showMessageDialog(0, "Erreur", "Une erreur est survenue, si elle persiste, veuillez contacter le service client.");
        }
    }

    //Constructeur
    public ValidationCodeTask(ValidationCode validationCodeActivity) {
        this.activity = validationCodeActivity;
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
            final URL pageUrl = new URL(PhoneVerificationTask.serverAddress() + "/verificationCode.php");
            urlConnection = (HttpURLConnection) pageUrl.openConnection();
            // Both limits are 5000 ms; exceeding either raises SocketTimeoutException, which is
            // turned into state 104 below.
            urlConnection.setReadTimeout(5000);
            urlConnection.setConnectTimeout(5000);
            urlConnection.setDoInput(true);
            urlConnection.setDoOutput(true);
            urlConnection.setRequestMethod("POST");

            //On ajoute les paramètres dans la requête
            String urlParams = "code=" + URLEncoder.encode(strings[0], "UTF-8");
            urlParams += "&mail=" + URLEncoder.encode(strings[1], "UTF-8");
            // The newsletter value is parsed as an integer, not URL-encoded, so it must be numeric
            // text such as "1"; otherwise NumberFormatException escapes the task.
            urlParams += "&newsletter=" + Integer.valueOf(strings[2]);
            urlParams += "&id=" + URLEncoder.encode(strings[3], "UTF-8");
            urlParams += "&os=" + URLEncoder.encode("android", "UTF-8");
            outputStream = urlConnection.getOutputStream();
            bufferedWriter = new BufferedWriter(
                    new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));

            // Closing the writer closes the request body stream, which completes the POST body
            // before the response is read.
            bufferedWriter.write(urlParams);
            bufferedWriter.flush();
            bufferedWriter.close();


            //On récupère le résultat de la requête
            urlConnection.connect();

            // Any status other than 200 becomes a state-105 JSON error, and the body is not read.
            if(urlConnection.getResponseCode() == 200) {

                bufferedReader = new BufferedReader(
                        new InputStreamReader(urlConnection.getInputStream())
                );

                // Only the first line is kept, so the reply must be single-line JSON; an empty
                // body gives null.
                ligne = bufferedReader.readLine();
            }
            else {
                JSONObject errorObject = new JSONObject();
                errorObject.put("state", 105);
                errorObject.put("title", "Erreur");
                errorObject.put("text", "Une erreur serveur est survenue, si le problème persiste, veuillez contactter le service client.");

                return errorObject.toString();

            }

            return ligne;
        }
        catch (SocketTimeoutException stex) {

            // If building the state-104 object fails, an empty string is returned instead.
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
            // An empty string here makes onPostExecute show the generic error dialog.
            ex.printStackTrace();
            return "";
        }
    }
}
