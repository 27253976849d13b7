/*
 * On a background thread, hands null to the request's consume method and finishes with a null
 * result.
 */
package jsontasks;

public class SimpleJsonTask  extends JsonRequestTask {
    public SimpleJsonTask(Request request) {
        super(request);
    }

    protected String doWork(Object... params) {
        request.consume(null);
        return null;
    }

    @Override
    protected String doInBackground(Object[] params) {
        return doWork(params);
    }
}
