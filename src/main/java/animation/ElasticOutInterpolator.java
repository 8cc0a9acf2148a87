package animation;

import android.animation.TimeInterpolator;

public class ElasticOutInterpolator implements TimeInterpolator {

    private float period = 0.7f;

    // Exponentially damped sine wave that overshoots and settles at 1
    @Override
    public float getInterpolation(float input) {
        // At input 0 the sine term is -1, so the curve starts at 0.
        return (float) (Math.pow(2, -10 * input)
                * Math.sin((input - period / 4) * (2 * Math.PI) / period) + 1);
    }


}
