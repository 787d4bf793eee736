/*
 * Holds an OverlayView so that running this later invalidates that overlay's view, which requests
 * a redraw.
 */
package app.overlay;

public final class InvalidateRunnable implements Runnable {
    public final OverlayView owner;

    public InvalidateRunnable(OverlayView ownerArg) {
        this.owner = ownerArg;
    }

    @Override
    public final void run() {
        this.owner.view.invalidate();
    }
}
