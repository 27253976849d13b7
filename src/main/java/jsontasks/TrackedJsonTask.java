/*
 * Serializes the held JSON off the main thread. On the main thread it publishes that string with
 * the trigger time to each registered tracker whose tag is in the inherited tags set, then calls
 * the base notifyCallback. Unlike GatedJsonTask, it neither compares against the request's JSON
 * nor skips empty results.
 */
package jsontasks;

import java.util.HashSet;

import org.json.JSONObject;

import registry.TrackerRegistry;
import tracking.Tracker;

public class TrackedJsonTask extends BaseJsonTask {

    public TrackedJsonTask(Request request, HashSet<String> tagsUsed, JSONObject json, long triggerTime) {
        super(request, tagsUsed, json, triggerTime);
    }

    private void notifyRecipients(String processedJson) {
        TrackerRegistry app = TrackerRegistry.getInstance();
        // A null registry instance means no tracker is told, but the callback still runs.
        if (app != null) {
            for (Tracker tracker : app.getTrackers()) {
                if (this.tags.contains(tracker.getTag())) {
                    tracker.getPublisher().publishState(processedJson, triggerTime);
                }
            }
        }
    }

    @Override
    protected void notifyCallback(String processedJson) {
        notifyRecipients(processedJson);
        super.notifyCallback(processedJson);
    }

    protected String buildResult(Object... params) {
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
