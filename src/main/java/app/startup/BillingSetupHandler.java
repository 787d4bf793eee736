package app.startup;

import android.content.Intent;
import android.text.TextUtils;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.PurchaseCheckTask;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import billing.BillingConnection;
import billing.BillingOutcome;
import billing.BillingOutcomes;
import billing.BillingSetupListener;
import billing.PurchaseQuery;
import billing.PurchasesCallback;
import billing.QueryTimeout;

import billingutil.BillingLog;
import billingutil.ItemList;
import billingutil.ReadOnlyList;
import billingutil.ReadOnlyLists;

public final class BillingSetupHandler implements BillingSetupListener {
	public final Chargement activity;

	public BillingSetupHandler(Chargement chargement) {
		this.activity = chargement;
	}

	// Once connected, in-app purchases are queried; otherwise the side menu is opened.
	@Override
	public final void onSetupFinished(BillingOutcome result) {
		// Code 0 is a successful billing setup; any other code skips the purchase check.
		if (result.responseCode == 0) {
			Chargement chargement = this.activity;
			BillingConnection client = chargement.billingClient;
			PurchasesCallback listener = chargement.ackListener;
			if (!client.isReady()) {
				result = BillingOutcomes.NOT_READY;
			} else if (TextUtils.isEmpty("inapp")) {
				BillingLog.warn("BillingClient", "Please provide a valid product type.");
				result = BillingOutcomes.INVALID_TYPE;
			} else if (client.runAsync(new PurchaseQuery(client, "inapp", listener, 1), 30000L, new QueryTimeout(0, listener), client.getCallbackHandler()) == null) {
				result = client.getUnavailableOutcome();
			} else {
				// The listener receives the result asynchronously, so nothing more happens here.
				return;
			}
			// Failure paths report to the listener on the UI thread with an empty purchase list,
			// so it is not left waiting.
			ReadOnlyList emptyList = ReadOnlyLists.EMPTY;
			ItemList emptyItems = ItemList.EMPTY;
			listener.this$0.runOnUiThread(new PurchaseCheckTask(listener, result, emptyItems));
			return;
		}
		// The loading activity is not finished on this path, unlike the activation paths.
		Intent intent = new Intent(this.activity, SideMenu.class);
		this.activity.startActivity(intent);
	}

	// Reconnects with a new handler when the service connection is lost.
	@Override
	public final void onDisconnected() {
		Chargement chargement = this.activity;
		int i = Chargement.DIALOG_ERROR;
		chargement.billingClient.startConnection(new BillingSetupHandler(chargement));
	}
}
