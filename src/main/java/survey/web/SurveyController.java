/*
 * Contract for the survey lifecycle, covering loading parameters, starting, showing, hiding,
 * pausing, resuming and destroying. It also provides hooks the web page reports back into, such as
 * load, error, timeout and no-survey events. Readiness, visibility and parameters are exposed as
 * observables that callers subscribe to.
 */
package survey.web;

import listener.SurveyListener;

/**
 * Controls loading and showing of surveys.
 */
public interface SurveyController {

    void loadParams(MediationParams params);

    void setListener(SurveyListener listener);

    void start();

    void showSurvey();

    void hideSurvey();

    void dismissSurvey();

    void pause();

    void resume();

    void hideMediationViews();

    Observable<MediationParams> mediationParams();

    Observable<Boolean> isReady();

    Observable<Boolean> isVisible();

    void log(LogLevel level, SurveyResult.Failure result);

    DeviceInfo getDeviceInfo();

    ViewState viewState();

    void refresh();

    /**
     * Receives a URL and its post body, as forwarded from the page.
     */
    void onServerMessage(String url, String postData);

    void onWebViewLoaded();

    void onWebViewError();

    void onNoSurvey();

    void onLoadTimeout();

    void destroy();

    void reportError(SurveyResult.Failure error);
}
