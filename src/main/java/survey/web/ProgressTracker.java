/*
 * Publishes WebView page-load progress through an observable that starts at 0.
 */
package survey.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressTracker extends WebChromeClient {
    public final Observable<Integer> progress = new Observable<>(0);

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        // Observers run synchronously on the thread that delivers the progress callback, with
        // values from 0 to 100.
        progress.setValue(newProgress);
    }
}
