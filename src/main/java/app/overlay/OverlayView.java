/*
 * A plain holder with no behaviour; view stays null until it is assigned.
 */
package app.overlay;

import android.view.View;

/** An overlay drawn over a view: the view it belongs to. */
public class OverlayView {
    public View view;
}
