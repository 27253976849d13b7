package app.collections

import java.util.AbstractList

/**
 * Mutable list base that leaves the element count and removal by index to subclasses.
 */
abstract class IndexedList<E> protected constructor() : AbstractList<E>() {
    /**
     * Subclasses report the element count; size and AbstractList iteration rely on it.
     */
    abstract fun itemCount(): Int

    abstract fun getItem(index: Int): E

    final override fun removeAt(index: Int): E {
        return getItem(index)
    }

    final override val size: Int
        get() = itemCount()
}
