/*
 * Contract for registering and unregistering observers of Survey values.
 */
package survey.web;

public interface ResponseListener {

    void subscribe(Observable.Observer<Survey> s);

    void unsubscribe(Observable.Observer<Survey> s);
}
