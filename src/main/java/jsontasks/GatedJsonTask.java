/*
 * Runs a JSON update off the main thread and publishes it only when it differs from the request's
 * current JSON. doInBackground builds the result, then onPostExecute on the main thread passes it
 * to notifyCallback. notifyCallback sends non-empty results to each registered tracker whose tag
 * is in the inherited tags set, then calls the base notifyCallback.
 */
package jsontasks;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

import jsonutil.JsonUtils;
import registry.TrackerRegistry;
import tracking.Tracker;

public class GatedJsonTask extends BaseJsonTask {

    public GatedJsonTask(Request request, HashSet<String> tagsUsed, JSONObject json, long triggerTime) {
        super(request, tagsUsed, json, triggerTime);
    }

    private void notifyRecipients(String processedJson) {
        TrackerRegistry app = TrackerRegistry.getInstance();
        if (app != null) {
            for (Tracker tracker : app.getTrackers()) {
                if (this.tags.contains(tracker.getTag())) {
                    tracker.getPublisher().publishStateUpdate(processedJson, triggerTime);
                }
            }
        }
    }

    @Override
    protected void notifyCallback(String processedJson) {
        // TextUtils.isEmpty treats null as empty, so the null returned for unchanged JSON skips
        // publishing, yet the base callback below still runs.
        if(!TextUtils.isEmpty(processedJson)) {
            notifyRecipients(processedJson);        }
        super.notifyCallback(processedJson);
    }

    protected String buildResult(Object... params) {
        // Unchanged JSON yields no result, so no update is published.
        if (JsonUtils.isEqual(json, request.getJson())) {
            return null;
        }

        request.consume(json);
        return json.toString();
    }

    @Override
    protected String doInBackground(Object[] params) {
        return buildResult(params);
    }

    @Override
    protected void onPostExecute(String result) {
        notifyCallback(result);
    }
}
