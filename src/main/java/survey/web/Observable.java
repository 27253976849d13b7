/*
 * Holds a value and pushes each new value to its registered observers. setValue, addObserver,
 * removeObserver and clearObservers all lock the instance, so a notification pass never overlaps a
 * change to the registrations. Observers are called synchronously on the thread that sets the
 * value, in the order they were added.
 */
package survey.web;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class Observable<T> {
    public T value;

    /* Observer references, accessed under the instance lock */
    public ConcurrentLinkedQueue<Observer<T>> observers;

    public Observable() {
        this.observers = new ConcurrentLinkedQueue<>();
    }

    /**
     * No observers can be registered yet, so the initial value is stored without notifying anyone.
     */
    public Observable(T emptyValue) {
        this();
        setValue(emptyValue);
    }

    /* Observer interface for listening to state changes */
    public interface Observer<T> {
        void onChanged(T value);
    }

    public final void setValue(final T value) {
        synchronized (this) {
            this.value = value;

            for (Observer<T> observer : this.observers) {
                // This runs while the lock is held, so an observer that blocks stalls every other
                // locked call on this instance.
                observer.onChanged(this.value);
            }
        }
    }

    public final void addObserver(Observer<T> observer) {
        synchronized (this) {
            this.observers.add(observer);
        }
    }

    public final void clearObservers() {
        synchronized(this) {
            observers.clear();
        }
    }

    public final void removeObserver(Observer<T> observer) {
        synchronized (this) {
            this.observers.remove(observer);
        }
    }
}
