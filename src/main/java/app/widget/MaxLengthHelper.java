/*
 * Reads one integer from a view's styled attributes at construction and returns it unchanged from
 * getMaxLength.
 */
package app.widget;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

public class MaxLengthHelper {

    private int maxLength;

    public MaxLengthHelper(View view, AttributeSet attrs, int defStyle, int defStyleRes) {

        // With no attribute set, maxLength keeps its default of 0, not Integer.MAX_VALUE.
        if (attrs != null) {
            // Load attributes
            final TypedArray typedArray = view.getContext().obtainStyledAttributes(
                    attrs, w0.a_2.a, defStyle, defStyleRes);
            maxLength = typedArray.getInteger(w0.a_2.b, Integer.MAX_VALUE);
            // The TypedArray must not be read after it is recycled.
            typedArray.recycle();
        }
    }

    public int getMaxLength() {
        return maxLength;
    }
}
