/*
 * Accessibility action that moves a bottom sheet to one fixed state: perform hands the stored
 * state to the behavior and reports the action as handled.
 */
package app.sheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetStateClickListener implements AccessibilityViewCommand {
	public final BottomSheetBehavior behavior;
	public final int state;

	public BottomSheetStateClickListener(BottomSheetBehavior bottomSheetBehavior, int state) {
		this.behavior = bottomSheetBehavior;
		this.state = state;
	}

	@Override
	public final boolean perform(View view, CommandArguments arguments) {
		this.behavior.setState(this.state);
		// Returning true tells the accessibility framework that the action was handled.
		return true;
	}
}
