/*
 * Builds and maintains a material button's background: updateBackground creates a stack of a
 * tinted, stroked background shape, a surface shape whose stroke can take colorSurface, and a
 * ripple clipped by a shape mask, all wrapped in insets. Later calls reach back into that stack
 * through getShapeLayer and getStrokeLayer to change shape and strokes in place. updateBackground
 * must run once before those in-place updates have any effect, and the API level or skipUpdate
 * decides whether a shape or inset change rebuilds the stack.
 */
package ui.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.brivenix.urgdegarde2023_2024.R;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

public final class MaterialButtonBackgroundHelper {
	/**
	 * Set to true in the static block, so updateBackground builds a framework RippleDrawable and
	 * the layer getters unwrap exactly that structure; both sides must change together.
	 */
	public static final boolean SUPPORTS_RIPPLE;
	public static final boolean IS_PRE_LOLLIPOP_MR1;
	/**
	 * Insets applied around the layer stack by the InsetDrawable in updateBackground; updateInsets
	 * keeps top and bottom padding in step with them.
	 */
	public int insetLeft;
	public int insetRight;
	public int insetTop;
	public int insetBottom;
	/**
	 * Stroke width in pixels, used for both the background and surface layers.
	 */
	public int strokeWidth;
	public int cornerRadius;
	public PorterDuff.Mode backgroundTintMode;
	public ColorStateList backgroundTint;
	public ColorStateList strokeColor;
	public ColorStateList rippleColor;
	/**
	 * Replaced on every updateBackground call with the drawable used as ripple mask.
	 */
	public Drawable rippleMask;
	/**
	 * Root of the built background: with ripple support the RippleDrawable, otherwise the plain
	 * three-layer stack. Null until updateBackground runs, and while null the layer getters return
	 * null.
	 */
	public LayerDrawable layerDrawable;
	public ShapeAppearanceModel shapeAppearance;
	/**
	 * When true, shape and inset changes keep the existing background instead of rebuilding it.
	 */
	public boolean skipUpdate = false;
	public final MaterialButton button;
	public boolean pending = false;
	public boolean backgroundInitialized;
	/**
	 * Chooses colorSurface over transparent for the surface stroke in both updateBackground and
	 * updateTintColors.
	 */
	public boolean useSurfaceColor = false;
	/**
	 * Applied to the main shape layer each time the background is rebuilt.
	 */
	public int elevation;
	public boolean shouldAutoUpdate = true;

	static {
		SUPPORTS_RIPPLE = true;
		// True on API 22 and lower, where updateShapeAppearance rebuilds the whole background
		// instead of updating layers in place.
		IS_PRE_LOLLIPOP_MR1 = Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
	}

	/**
	 * No drawable is built here; the layer getters return null until updateBackground has run.
	 */
	public MaterialButtonBackgroundHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
		this.button = button;
		this.shapeAppearance = shapeAppearance;
	}

	public final void updateShapeAppearance(ShapeAppearanceModel shapeAppearance) {
		this.shapeAppearance = shapeAppearance;
		// Padding is saved and restored around the rebuild because installing a new background
		// drawable can replace the view's padding with the drawable's own.
		if (IS_PRE_LOLLIPOP_MR1 && !this.skipUpdate) {
			int start = ViewCompat.getPaddingStart(this.button);
			int paddingTop = this.button.getPaddingTop();
			int end = ViewCompat.getPaddingEnd(this.button);
			int paddingBottom = this.button.getPaddingBottom();
			updateBackground();
			ViewCompat.setPaddingRelative(this.button, start, paddingTop, end, paddingBottom);
			return;
		}
		// Otherwise each existing layer gets the new model in place; missing layers are skipped,
		// so before the first build only the field changes.
		if (getShapeLayer(false) != null) {
			getShapeLayer(false).setShapeAppearanceModel(shapeAppearance);
		}
		if (getShapeLayer(true) != null) {
			getShapeLayer(true).setShapeAppearanceModel(shapeAppearance);
		}
		// With ripple support this is the ripple mask, layer 1 of the RippleDrawable, so the mask
		// follows the new shape too.
		if (getStrokeLayer() != null) {
			getStrokeLayer().setShapeAppearanceModel(shapeAppearance);
		}
	}

	public final void updateInsets(int top, int bottom) {
		int start = ViewCompat.getPaddingStart(this.button);
		int paddingTop = this.button.getPaddingTop();
		int end = ViewCompat.getPaddingEnd(this.button);
		int paddingBottom = this.button.getPaddingBottom();
		// Old insets are read before the fields are overwritten, because the padding change below
		// depends on them.
		int oldTop = this.insetTop;
		int oldBottom = this.insetBottom;
		this.insetBottom = bottom;
		this.insetTop = top;
		if (!this.skipUpdate) {
			updateBackground();
		}
		// Padding moves by each inset's change: with top padding 10, old insetTop 4 and new top 6,
		// the new top padding is 10 + 6 - 4 = 12.
		ViewCompat.setPaddingRelative(this.button, start, paddingTop + top - oldTop, end, paddingBottom + bottom - oldBottom);
	}

	public final void updateBackground() {
		Drawable background;
		// A fresh stack is built on every call, so earlier layer changes are replaced by values
		// taken from the fields.
		MaterialShapeDrawable backgroundDrawable = new MaterialShapeDrawable(this.shapeAppearance);
		backgroundDrawable.initializeElevationOverlay(this.button.getContext());
		DrawableCompat.setTintList(backgroundDrawable, this.backgroundTint);
		PorterDuff.Mode mode = this.backgroundTintMode;
		if (mode != null) {
			DrawableCompat.setTintMode(backgroundDrawable, mode);
		}
		backgroundDrawable.setStroke(this.strokeWidth, this.strokeColor);
		// The surface layer is tinted transparent, so only its stroke shows: colorSurface when
		// useSurfaceColor is set, otherwise transparent.
		MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(this.shapeAppearance);
		surfaceDrawable.setTint(Color.TRANSPARENT);
		int surfaceStrokeColor = this.useSurfaceColor ? MaterialColors.getColor(this.button, R.attr.colorSurface) : Color.TRANSPARENT;
		surfaceDrawable.setStroke(this.strokeWidth, ColorStateList.valueOf(surfaceStrokeColor));
		if (SUPPORTS_RIPPLE) {
			MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(this.shapeAppearance);
			this.rippleMask = maskDrawable;
			// The ripple mask uses only alpha, so an opaque white tint clips the ripple to the shape.
			DrawableCompat.setTint(maskDrawable, Color.WHITE);
			ColorStateList sanitized = RippleUtils.sanitizeRippleDrawableColor(this.rippleColor);
			// Surface goes first and background second; this order must match the indices
			// getShapeLayer reads.
			InsetDrawable insetDrawable = new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
			RippleDrawable rippleDrawable = new RippleDrawable(sanitized, insetDrawable, this.rippleMask);
			background = rippleDrawable;
			// RippleDrawable is a LayerDrawable, so the ripple itself is kept as the root that the
			// layer getters unwrap.
			this.layerDrawable = rippleDrawable;
		} else {
			// Without framework ripple, the compat ripple is a third layer drawn over surface and
			// background, and the insets wrap the whole stack.
			RippleDrawableCompat compatRipple = new RippleDrawableCompat(this.shapeAppearance);
			DrawableCompat.setTintList(compatRipple, RippleUtils.sanitizeRippleDrawableColor(this.rippleColor));
			this.rippleMask = compatRipple;
			this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable, this.rippleMask});
			background = new InsetDrawable(this.layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
		}
		this.button.setBackgroundDrawable(background);
		// The new layer starts from defaults, so the button's current elevation and drawable
		// state, such as pressed, are copied onto it.
		MaterialShapeDrawable shapeLayer = getShapeLayer(false);
		if (shapeLayer != null) {
			shapeLayer.setElevation(this.elevation);
			shapeLayer.setState(this.button.getDrawableState());
		}
	}

	public final void updateTintColors() {
		MaterialShapeDrawable shapeLayer = getShapeLayer(false);
		MaterialShapeDrawable surfaceLayer = getShapeLayer(true);
		// Only strokes are refreshed here; the surface stroke changes only when the main layer
		// also exists.
		if (shapeLayer != null) {
			shapeLayer.setStroke(this.strokeWidth, this.strokeColor);
			if (surfaceLayer != null) {
				int surfaceStrokeColor;
				// Same choice as in updateBackground, so both paths give the surface stroke the
				// same color.
				if (this.useSurfaceColor) {
					surfaceStrokeColor = MaterialColors.getColor(this.button, R.attr.colorSurface);
				} else {
					surfaceStrokeColor = Color.TRANSPARENT;
				}
				surfaceLayer.setStroke(this.strokeWidth, ColorStateList.valueOf(surfaceStrokeColor));
			}
		}
	}

	// Layer 0 holds the surface drawable, layer 1 the main background drawable.
	public final MaterialShapeDrawable getShapeLayer(boolean surface) {
		LayerDrawable layerDrawable = this.layerDrawable;
		// An empty or missing stack means updateBackground has not built anything yet.
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
			if (SUPPORTS_RIPPLE) {
				// Layer 0 of the RippleDrawable is the InsetDrawable, whose inner LayerDrawable
				// holds the two shape layers.
				layerDrawable = (LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable();
			} else {
				layerDrawable = this.layerDrawable;
			}
			// The cast holds only while updateBackground builds both layers as
			// MaterialShapeDrawable.
			return (MaterialShapeDrawable) layerDrawable.getDrawable(!surface ? 1 : 0);
		}
		return null;
	}

	public final Shapeable getStrokeLayer() {
		LayerDrawable layerDrawable = this.layerDrawable;
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
			// More than two layers means the plain stack, whose index 2 is the compat ripple; the
			// RippleDrawable has two, content and mask, so index 1, the mask, is returned.
			return (Shapeable) (this.layerDrawable.getNumberOfLayers() > 2 ? this.layerDrawable.getDrawable(2) : this.layerDrawable.getDrawable(1));
		}
		return null;
	}
}
