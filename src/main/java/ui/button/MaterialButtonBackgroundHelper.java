package ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.brivenix.urgdegarde2023_2024.R;

import drawablecompat.DrawableTinting;

import ripple.CompatRippleDrawable;
import ripple.RippleColors;

import shape.ShapeAppearance;
import shape.ShapeAppearanceHolder;
import shape.ShapedDrawable;

import viewcompat.ViewAnimation;
import viewcompat.ViewSupport;

import java.util.WeakHashMap;

/**
 * Builds the button background: a surface layer and a main shape layer under a ripple, inset by
 * the four inset fields.
 */
public final class MaterialButtonBackgroundHelper {
	public static final boolean SUPPORTS_RIPPLE;
	public static final boolean IS_PRE_LOLLIPOP_MR1;
	public int insetLeft;
	public int insetRight;
	public int insetTop;
	public int insetBottom;
	public int strokeWidth;
	public int cornerRadius;
	public PorterDuff.Mode backgroundTintMode;
	public ColorStateList backgroundTint;
	public ColorStateList strokeColor;
	public ColorStateList rippleColor;
	public Drawable rippleMask;
	public LayerDrawable layerDrawable;
	public ShapeAppearance shapeAppearance;
	public boolean skipUpdate = false;
	public final MaterialButton button;
	public boolean pending = false;
	public boolean backgroundInitialized;
	public boolean useSurfaceColor = false;
	public int elevation;
	public boolean shouldAutoUpdate = true;

	static {
		int sdkInt = Build.VERSION.SDK_INT;
		// The layer layout of layerDrawable depends on this flag, so getShapeLayer and
		// getStrokeLayer must match the branch taken in updateBackground.
		SUPPORTS_RIPPLE = true;
		IS_PRE_LOLLIPOP_MR1 = sdkInt <= 22;
	}

	public MaterialButtonBackgroundHelper(MaterialButton button, ShapeAppearance shapeAppearance) {
		this.button = button;
		this.shapeAppearance = shapeAppearance;
	}

	public final void updateShapeAppearance(ShapeAppearance shapeAppearance) {
		this.shapeAppearance = shapeAppearance;
		// On API 22 and below the whole background is rebuilt instead of mutating layers;
		// skipUpdate suppresses it.
		if (IS_PRE_LOLLIPOP_MR1 && !this.skipUpdate) {
			MaterialButton materialButton = this.button;
			WeakHashMap<View, ViewAnimation> animators = ViewSupport.animators;
			// Setting a new background can reset padding, so relative padding is saved before and
			// restored after.
			int start = ViewSupport.RelativePadding.getPaddingStart(materialButton);
			int paddingTop = this.button.getPaddingTop();
			int end = ViewSupport.RelativePadding.getPaddingEnd(this.button);
			int paddingBottom = this.button.getPaddingBottom();
			updateBackground();
			ViewSupport.RelativePadding.setPaddingRelative(this.button, start, paddingTop, end, paddingBottom);
			return;
		}
		// Each layer is null-checked because no background exists before the first
		// updateBackground.
		if (getShapeLayer(false) != null) {
			getShapeLayer(false).setShapeAppearanceModel(shapeAppearance);
		}
		if (getShapeLayer(true) != null) {
			getShapeLayer(true).setShapeAppearanceModel(shapeAppearance);
		}
		if (getStrokeLayer() != null) {
			getStrokeLayer().setShapeAppearanceModel(shapeAppearance);
		}
	}

	/**
	 * Padding moves by the inset change so content keeps its place within the visible background.
	 * Example: top inset 4 to 6 with padding top 10 gives padding top 12.
	 */
	public final void updateInsets(int top, int bottom) {
		MaterialButton materialButton = this.button;
		WeakHashMap<View, ViewAnimation> animators = ViewSupport.animators;
		int start = ViewSupport.RelativePadding.getPaddingStart(materialButton);
		int paddingTop = this.button.getPaddingTop();
		int end = ViewSupport.RelativePadding.getPaddingEnd(this.button);
		int paddingBottom = this.button.getPaddingBottom();
		int oldTop = this.insetTop;
		int oldBottom = this.insetBottom;
		this.insetBottom = bottom;
		this.insetTop = top;
		// With skipUpdate set, the drawable keeps the old insets until the next rebuild, but
		// padding still changes.
		if (!this.skipUpdate) {
			updateBackground();
		}
		ViewSupport.RelativePadding.setPaddingRelative(this.button, start, paddingTop + top - oldTop, end, paddingBottom + bottom - oldBottom);
	}

	/**
	 * Always creates new drawables, so anything set directly on the previous layers is lost.
	 */
	public final void updateBackground() {
		Drawable background;
		MaterialButton materialButton = this.button;
		ShapedDrawable backgroundDrawable = new ShapedDrawable(this.shapeAppearance);
		backgroundDrawable.initializeElevationOverlay(this.button.getContext());
		DrawableTinting.Impl.setTintList(backgroundDrawable, this.backgroundTint);
		PorterDuff.Mode mode = this.backgroundTintMode;
		if (mode != null) {
			DrawableTinting.Impl.setTintMode(backgroundDrawable, mode);
		}
		float f = (float) this.cornerRadius;
		ColorStateList stroke = this.strokeColor;
		backgroundDrawable.drawableState.strokeWidth = f;
		backgroundDrawable.invalidateSelf();
		ShapedDrawable.State state = backgroundDrawable.drawableState;
		if (state.strokeColor != stroke) {
			state.strokeColor = stroke;
			backgroundDrawable.onStateChange(backgroundDrawable.getState());
		}
		// The surface layer is tinted 0 (transparent), so only its stroke shows: colorSurface when
		// useSurfaceColor is set, otherwise transparent.
		ShapedDrawable surfaceDrawable = new ShapedDrawable(this.shapeAppearance);
		surfaceDrawable.setTint(0);
		f = (float) this.cornerRadius;
		int i = this.useSurfaceColor ? androidx.activity.i_2.q(this.button, R.attr.colorSurface) : 0;
		surfaceDrawable.drawableState.strokeWidth = f;
		surfaceDrawable.invalidateSelf();
		ColorStateList valueOf = ColorStateList.valueOf(i);
		state = surfaceDrawable.drawableState;
		if (state.strokeColor != valueOf) {
			state.strokeColor = valueOf;
			surfaceDrawable.onStateChange(surfaceDrawable.getState());
		}
		if (SUPPORTS_RIPPLE) {
			ShapedDrawable maskDrawable = new ShapedDrawable(this.shapeAppearance);
			this.rippleMask = maskDrawable;
			// Tint -1 is opaque white; the ripple mask uses only alpha, so the ripple is clipped
			// to the shape.
			DrawableTinting.Impl.setTint(maskDrawable, -1);
			ColorStateList sanitized = RippleColors.sanitize(this.rippleColor);
			// Surface is layer 0 and the main background is layer 1; getShapeLayer relies on this
			// order.
			InsetDrawable insetDrawable = new InsetDrawable(new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable}), this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
			// The RippleDrawable is stored as layerDrawable; its layer 0 is this inset, which
			// getShapeLayer unwraps.
			RippleDrawable rippleDrawable = new RippleDrawable(sanitized, insetDrawable, this.rippleMask);
			background = rippleDrawable;
			this.layerDrawable = rippleDrawable;
		} else {
			ShapeAppearance appearance = this.shapeAppearance;
			CompatRippleDrawable compatRipple = new CompatRippleDrawable(appearance);
			DrawableTinting.Impl.setTintList(compatRipple, RippleColors.sanitize(this.rippleColor));
			this.rippleMask = compatRipple;
			// Here the ripple is layer 2, which getStrokeLayer picks when more than two layers
			// exist.
			this.layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, backgroundDrawable, this.rippleMask});
			background = new InsetDrawable(this.layerDrawable, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom);
		}
		materialButton.setInternalBackground(background);
		// Elevation and drawable state go to the main layer only, after the background is set.
		ShapedDrawable shapeLayer = getShapeLayer(false);
		if (shapeLayer != null) {
			shapeLayer.setElevation((float) this.elevation);
			shapeLayer.setState(this.button.getDrawableState());
		}
	}

	/**
	 * Only updates existing layers; the surface layer is touched only when the main layer exists.
	 */
	public final void updateTintColors() {
		ShapedDrawable shapeLayer = getShapeLayer(false);
		ShapedDrawable shapeLayer2 = getShapeLayer(true);
		float f;
		ColorStateList colorStateList;
		ShapedDrawable.State state;
		int i2;
		if (shapeLayer != null) {
			f = (float) this.cornerRadius;
			colorStateList = this.strokeColor;
			state = shapeLayer.drawableState;
			state.strokeWidth = f;
			shapeLayer.invalidateSelf();
			ShapedDrawable.State state2 = shapeLayer.drawableState;
			if (state2.strokeColor != colorStateList) {
				state2.strokeColor = colorStateList;
				shapeLayer.onStateChange(shapeLayer.getState());
			}
			if (shapeLayer2 != null) {
				float f2 = (float) this.cornerRadius;
				if (this.useSurfaceColor) {
					i2 = androidx.activity.i_2.q(this.button, R.attr.colorSurface);
				} else {
					i2 = 0;
				}
				state = shapeLayer2.drawableState;
				state.strokeWidth = f2;
				shapeLayer2.invalidateSelf();
				colorStateList = ColorStateList.valueOf(i2);
				state = shapeLayer2.drawableState;
				if (state.strokeColor != colorStateList) {
					state.strokeColor = colorStateList;
					shapeLayer2.onStateChange(shapeLayer2.getState());
				}
			}
		}
	}

	// Layer 0 holds the surface drawable, layer 1 the main background drawable.
	public final ShapedDrawable getShapeLayer(boolean surface) {
		LayerDrawable layerDrawable = this.layerDrawable;
		// Null until updateBackground has run.
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0) {
			if (SUPPORTS_RIPPLE) {
				// Layer 0 of the RippleDrawable is the InsetDrawable wrapping the two-layer
				// surface/background stack.
				layerDrawable = (LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable();
			} else {
				layerDrawable = this.layerDrawable;
			}
			return (ShapedDrawable) layerDrawable.getDrawable(!surface ? 1 : 0);
		}
		return null;
	}

	/**
	 * Returns layer 2 when there are three or more layers, else layer 1, and null below two. In
	 * the ripple layout the two layers are the inset content and the mask, so layer 1 is the mask.
	 */
	public final ShapeAppearanceHolder getStrokeLayer() {
		LayerDrawable layerDrawable = this.layerDrawable;
		if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
			return (ShapeAppearanceHolder) (this.layerDrawable.getNumberOfLayers() > 2 ? this.layerDrawable.getDrawable(2) : this.layerDrawable.getDrawable(1));
		}
		return null;
	}
}
