package app.startup;

import android.content.Intent;

import com.brivenix.urgdegarde2023_2024.Activities.Chargement;
import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

public final class SideMenuLaunchTask implements Runnable {
	public final Chargement activity;

	public SideMenuLaunchTask(Chargement chargement) {
		this.activity = chargement;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(this.activity, SideMenu.class);
		// The loading activity is not finished here, so it stays on the back stack.
		this.activity.startActivity(intent);
	}
}
