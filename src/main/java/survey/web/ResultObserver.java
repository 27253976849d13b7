/*
 * Observer of Survey values whose change callback ignores the value it receives.
 */
package survey.web;

public final class ResultObserver implements Observable.Observer<Survey> {
    @Override
    public final void onChanged(Survey value) {
    }
}
