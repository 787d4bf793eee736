/*
 * Runnable that shows a server message in the loading activity, taking its title and text from a
 * JSON object, with a generic error dialog when either key is absent.
 */
package app.startup;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;

import org.json.JSONException;
import org.json.JSONObject;

public final class ServerMessageTask implements Runnable {
	public final Chargement activity;
	public final JSONObject message;

	public ServerMessageTask(Chargement chargement, JSONObject jSONObject) {
		this.activity = chargement;
		this.message = jSONObject;
	}

	@Override
	public final void run() {
		try {
			// The validation values are reset before the JSON is read, so the reset still happens
			// when the read below fails.
			this.activity.dataAdapter.updateValidation("0", "0");
			this.activity.showDialog(1, this.message.getString("title"), this.message.getString("text"));
		} catch (JSONException unused) {
			Chargement chargement = this.activity;
			int i = Chargement.DIALOG_ERROR;
			chargement.showDialog(0, "Erreur", "Une erreur est survenue, si le problème persiste, veuillez contacter le service client.");
		}
	}
}
