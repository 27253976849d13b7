/*
 * A plain white view that fills its parent and serves as a loading view, shown and hidden by
 * changing its visibility.
 */
package survey.web;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Full-page white view.
 */
public final class OverlayView extends View implements LoadingView {
    public final SurveyController controller;

    public OverlayView(Context context, SurveyController controller) {
        super(context);
        this.controller = controller;
        // MATCH_PARENT in both directions lets the overlay cover the whole container it is added
        // to.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setup();
    }

    public final void setup() {
        // The returned view state is not used.
        controller.viewState();
        setBackgroundColor(Color.WHITE);
    }

    @Override
    public final void hide() {
        // GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
        setVisibility(View.GONE);
    }

    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
    }
}
