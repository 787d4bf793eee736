package app.startup;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;

import drawer.DrawerToggle;

public final class SideMenuDrawerToggle extends DrawerToggle {
	public final SideMenu menu;

	public SideMenuDrawerToggle(SideMenu sideMenu, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
		super(activity, drawerLayout, toolbar);
		this.menu = sideMenu;
	}

	@Override
	public final void onOpened() {
		// 1 is the fully open position; onClosed sets 0.
		setPosition(1.0f);
		// The accessibility description changes only while the indicator is enabled.
		if (this.indicatorEnabled) {
			int description = this.openedDescription;
			this.delegate.setDescription(description);
		}
		// Hide the soft keyboard when the drawer opens.
		View currentFocus = SideMenu.instance.getCurrentFocus();
		// Without a focused view there is no window token, so nothing is hidden.
		if (currentFocus != null) {
			((InputMethodManager) this.menu.getSystemService("input_method")).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	@Override
	public final void onClosed() {
		setPosition(0.0f);
		if (this.indicatorEnabled) {
			int description = this.closedDescription;
			this.delegate.setDescription(description);
		}
	}
}
