/*
 * Observer of mediation parameters whose change callback ignores the value it receives.
 */
package survey.web;

public final class ParamsObserver implements Observable.Observer<MediationParams> {
    @Override
    public final void onChanged(MediationParams value) {
    }
}
