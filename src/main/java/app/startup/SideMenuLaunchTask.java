/*
 * Runnable that opens the side menu screen from the loading activity and finishes the loading
 * activity so it is removed from the back stack.
 */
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
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
