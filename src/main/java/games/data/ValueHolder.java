package games.data;

/**
 * Generic holder whose single value is set once in the constructor.
 */
public class ValueHolder<T> {
    private final T value;

    public ValueHolder(T value, boolean unused) {
        this.value = value;
    }
}
