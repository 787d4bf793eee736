/*
 * Forwards each frame of a value animation to a material shape drawable as its interpolation, so
 * the drawable's shape changes in step with the animator.
 */
package app.sheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
	public final BottomSheetBehavior behavior;
	/** The behavior's shape drawable, which it keeps private. */
	public final MaterialShapeDrawable drawable;

	public BottomSheetAnimatorListener(BottomSheetBehavior bottomSheetBehavior, MaterialShapeDrawable drawable) {
		this.behavior = bottomSheetBehavior;
		this.drawable = drawable;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The animator must produce Float values, as one built with ofFloat does; any other value
		// type throws ClassCastException at this cast.
		float floatValue = (Float) valueAnimator.getAnimatedValue();
		// With a null drawable each update does nothing.
		if (drawable != null) {
			drawable.setInterpolation(floatValue);
		}
	}
}
