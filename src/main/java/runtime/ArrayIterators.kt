package runtime

/**
 * Returns an [Iterator] wrapping the specified array.
 *
 * The returned iterator doesn't support removal.
 */
public fun <T> iterator(array: Array<T>): Iterator<T> = ArrayIterator(array)
