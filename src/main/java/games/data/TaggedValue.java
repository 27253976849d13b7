/*
 * Holds one value of type T, set once at construction.
 */
package games.data;

public final class TaggedValue<T> {
    private final T value;

    public TaggedValue(T value, DataPair dataPair) {
        this.value = value;
    }
}
