package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.ShapedDrawable;

/**
 * Pushes each animated fraction into the drawable's interpolation, then marks the path dirty and
 * redraws.
 */
public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final BottomSheetBehavior behavior;

	public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior) {
		this.behavior = bottomSheetBehavior;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		float floatValue = (Float) valueAnimator.getAnimatedValue();
		ShapedDrawable drawable = this.behavior.h;
		if (drawable != null) {
			ShapedDrawable.State state = drawable.drawableState;
			// Equal values are skipped, so frames with no change cause no path rebuild or redraw.
			if (state.interpolation != floatValue) {
				state.interpolation = floatValue;
				drawable.pathDirty = true;
				drawable.invalidateSelf();
			}
		}
	}
}
