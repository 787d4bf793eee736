package app.startup;

import android.content.Intent;
import android.text.TextUtils;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import d1.c;
import d1.d_2;
import d1.f_2;
import d1.h_2;
import d1.n;
import d1.o_2;
import d1.u;

import f1.i_2;
import f1.t_2;

import java.util.Collections;

public final class BillingSetupHandler implements d_2 {
	public final Chargement activity;

	public BillingSetupHandler(Chargement chargement) {
		this.activity = chargement;
	}

	// Once connected, in-app purchases are queried; otherwise the side menu is opened.
	@Override
	public final void a(f_2 result) {
		// Code 0 is a successful billing setup; any other code skips the purchase check.
		if (result.a == 0) {
			Chargement chargement = this.activity;
			c client = chargement.billingClient;
			h_2 listener = chargement.ackListener;
			if (!client.n()) {
				result = u.h;
			} else if (TextUtils.isEmpty("inapp")) {
				i_2.f("BillingClient", "Please provide a valid product type.");
				result = u.a;
			} else if (client.r(new n(client, "inapp", listener, 1), 30000L, new o_2(0, listener), client.p()) == null) {
				result = client.q();
			} else {
				// The listener receives the result asynchronously, so nothing more happens here.
				return;
			}
			// Failure paths report to the listener on the UI thread with an empty purchase list,
			// so it is not left waiting.
			t_2 emptyList = t_2.i(Collections.emptyList());
			listener.a(result, emptyList);
			return;
		}
		// The loading activity is finished on this path too, as on the activation paths.
		Intent intent = new Intent(this.activity, SideMenu.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}

	// Reconnects with a new handler when the service connection is lost.
	@Override
	public final void b() {
		Chargement chargement = this.activity;
		int i = Chargement.DIALOG_ERROR;
		chargement.billingClient.o(new BillingSetupHandler(chargement));
	}
}
