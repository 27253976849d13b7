/*
 * A WebView that exposes methods the page's JavaScript can call, each forwarding to the assigned
 * controller, which must be set before the page calls in. The two getters trigger controller work
 * and then hand the page an empty string. sendToServer forwards a message only when its URL passes
 * the l_2.p check against one of two received paths.
 */
package survey.web;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import pf.l_2;

public final class SurveyWebView extends WebView {
    public SurveyController controller;

    protected SurveyWebView() {
        super((Context) null);
    }

    @JavascriptInterface
    public final String getDeviceInfo() {
        this.controller.getDeviceInfo();
        this.controller.refresh();
        // The device info fetched above is discarded, and the page always gets an empty string.
        return "";
    }

    @JavascriptInterface
    public final String getFromServer() {


        this.controller.viewState();
        this.controller.refresh();
        return "";
    }

    @JavascriptInterface
    public final void noSurveyFound() {
        this.controller.onNoSurvey();
    }

    @JavascriptInterface
    public final void sendToServer(String url, String postData, boolean b) {

        // Any other URL is dropped without notice, and the boolean argument is never read.
        if (l_2.p(url, "/device/set/survey/received", false, 2, (Object) null) ||
            l_2.p(url, "/device/set/session/received", false, 2, (Object) null)) {
            this.controller.onServerMessage(url, postData);
        }
    }

    @JavascriptInterface
    public final void webViewLoaded() {
        this.controller.onWebViewLoaded();
    }
}
