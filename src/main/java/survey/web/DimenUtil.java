/*
 * Converts a density-independent length to whole pixels, using the display metrics of the view's
 * context.
 */
package survey.web;

import android.util.TypedValue;
import android.view.View;

import kotlin.math.MathKt;

public final class DimenUtil {
    /** Converts dp to pixels. */
    public static final int dpToPixels(View view, int dp) {
        float px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            view.getContext().getResources().getDisplayMetrics()
        );

        // roundToInt rounds half up, so 3 dp at density 1.5 gives 4.5 px, which becomes 5.
        return MathKt.roundToInt(px);
    }
}
