/*
 * Abstract AsyncTask base that holds a Request, which supplies and consumes JSON, and an optional
 * Callback. onPostExecute runs on the main thread and hands the String result to notifyCallback,
 * which subclasses extend.
 */
package jsontasks;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

abstract public class JsonRequestTask extends AsyncTask<Object, Object, String> {

    public interface Request {
        JSONObject getJson();
        void consume(JSONObject json);
    }

    public interface Callback {
        void onComplete(JsonRequestTask task);
    }

    protected final Request request;
    private Callback callback;

    public JsonRequestTask(Request request) {
        this.request = request;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    protected void notifyCallback(String result) {
        // With no callback set nothing is notified, and the callback receives the task, not the
        // result string.
        if(callback != null) {
            callback.onComplete(this);
        }
    }

    public void executeOn(ThreadPoolExecutor threadPool) {
        executeOnExecutor(threadPool);
    }

    @Override
    protected void onPostExecute(String result) {
        notifyCallback(result);
    }
}
