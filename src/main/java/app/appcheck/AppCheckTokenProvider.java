/*
 * Supplies App Check tokens as plain strings once an App Check source arrives through a deferred
 * provider. The constructor registers a callback, and when it fires the source is stored and the
 * listener is attached to it. getToken asks the stored source for a token, passing a one-shot
 * force-refresh flag that requestRefresh sets, then maps the result task to its token string on a
 * continuation executor. Reads and writes of the source and the flag are synchronized on the
 * instance.
 */
package app.appcheck;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApiNotAvailableException;

import deferred.Deferred;
import deferred.Provider;
import interop.AppCheckTokenListener;
import interop.AppCheckTokenSource;
import tokenresult.AppCheckTokenResult;
import util.MaskView;
import util.TaskExecutors;

public final class AppCheckTokenProvider extends TokenProvider<String>  {

    /**
     * Stays null until a non-null source arrives; until then getToken returns a task failed with
     * an API-not-available error.
     */
    private AppCheckTokenSource appCheck;
    private final AppCheckTokenListener listener;

    private boolean forceRefresh;

    public AppCheckTokenProvider(Deferred<AppCheckTokenSource> appCheckProvider) {
        this.listener = new AppCheckListenerBinding(this);
        appCheckProvider.whenAvailable(this::onAppCheckAvailable);
    }

    private static com.google.android.gms.tasks.Task toToken(com.google.android.gms.tasks.Task task) throws java.lang.Exception {
        if(task.isSuccessful()) {
            return Tasks.forResult(((AppCheckTokenResult) task.getResult()).getToken());
        }
        return Tasks.forException(task.getException());

    }

    private void onAppCheckAvailable(Provider provider) {
        synchronized (this) {
            appCheck = (AppCheckTokenSource)provider.get();
            if (appCheck != null) {
                appCheck.addTokenListener(listener);
            }
        }
    }

    @Override
    public synchronized com.google.android.gms.tasks.Task<java.lang.String> getToken() {
        AppCheckTokenSource temp = appCheck;
        if (temp == null) {
            return Tasks.forException(
                    new FirebaseApiNotAvailableException("AppCheck is not available"));
        }

        com.google.android.gms.tasks.Task<AppCheckTokenResult> task = temp.getToken(forceRefresh);

        // Cleared right after the request, so one requestRefresh call forces a refresh on the next
        // fetch only.
        forceRefresh = false;
        return task.continueWithTask(TaskExecutors.CONTINUATION_EXECUTOR, AppCheckTokenProvider::toToken);
    }

    @Override
    public synchronized void setListener(MaskView<String> tokenListener) {

    }

    @Override
    public synchronized void requestRefresh() {
        forceRefresh = true;
    }

}
