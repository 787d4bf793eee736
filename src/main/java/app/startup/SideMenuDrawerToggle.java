/*
 * Drawer toggle for the side menu that ties the toolbar's navigation icon to the drawer layout and
 * hides the soft keyboard each time the drawer finishes opening.
 */
package app.startup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brivenix.urgdegarde2023_2024.Activities.SideMenu;
import com.brivenix.urgdegarde2023_2024.R;

public final class SideMenuDrawerToggle extends ActionBarDrawerToggle {
	public final SideMenu menu;

	public SideMenuDrawerToggle(SideMenu sideMenu, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
		// The two string resources are the accessibility descriptions announced for the open and
		// closed states.
		super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		this.menu = sideMenu;
	}

	@Override
	public final void onDrawerOpened(View drawerView) {
		// The toggle moves its indicator to the open position and updates its accessibility
		// description.
		super.onDrawerOpened(drawerView);
		// Hide the soft keyboard when the drawer opens.
		View currentFocus = SideMenu.instance.getCurrentFocus();
		// With no focused view there is no window token to pass, so the keyboard is left as it is.
		if (currentFocus != null) {
			((InputMethodManager) this.menu.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
		}
	}

	@Override
	public final void onDrawerClosed(View drawerView) {
		// Closing runs only the default toggle behavior.
		super.onDrawerClosed(drawerView);
	}
}
