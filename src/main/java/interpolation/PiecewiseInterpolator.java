/*
 * Maps an animation fraction onto a polyline through evenly spaced sample values, interpolating
 * linearly between the two samples on either side of the input.
 */
package interpolation;

import android.view.animation.Interpolator;

import com.google.android.material.math.MathUtils;

public abstract class PiecewiseInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1 / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {

        if(input >= 1) {
            return 1;
        } else if(input <= 0) {
            return 0;
        }

        // Example with 5 values and step 0.25: input 0.6 gives piece 2, progress 0.1 and fraction
        // 0.4; the min keeps pieceIndex + 1 inside the array.
        int pieceIndex = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float progressInPiece = input - pieceIndex * step;

        float pieceFraction =  progressInPiece / step;

        return MathUtils.lerp(this.values[pieceIndex], this.values[pieceIndex + 1], pieceFraction);
    }
}
