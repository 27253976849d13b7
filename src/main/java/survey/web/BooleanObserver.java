/*
 * Observer of Boolean values whose change callback ignores the value it receives.
 */
package survey.web;

public final class BooleanObserver implements Observable.Observer<Boolean> {
    @Override
    public final void onChanged(Boolean value) {
    }
}
