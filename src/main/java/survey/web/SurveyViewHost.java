/*
 * Contract for a host that attaches a view, toggles a loading state, exposes its loading view and
 * dismisses itself.
 */
package survey.web;

import android.view.View;

public interface SurveyViewHost {

    void attachView(View view);

    void showLoading();

    void hideLoading();

    LoadingView getPollfishLoadingView();

    void dismiss();
}
