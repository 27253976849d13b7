package runtime

private val EMPTY = arrayOfNulls<Any?>(0)

/** Copies the elements of [collection] into a new array, growing it if the collection yields more elements than its size. */
fun copyToArrayImpl(collection: Collection<*>): Array<Any?> {
    // Both checks return the one shared zero-length array. A nonzero size whose iterator yields
    // nothing counts as empty.
    if (collection.isEmpty()) return EMPTY
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return EMPTY
    var index = 0
    var resultArray = arrayOfNulls<Any?>(collection.size)
    while (true) {
        resultArray[index++] = iterator.next()
        if (index >= resultArray.size) {
            if (!iterator.hasNext()) {
                return resultArray
            }
            // Grows about 1.5x, e.g. index 10 gives 31 ushr 1 = 15. If that overflows or fails to
            // grow, it is capped at Int.MAX_VALUE - 2.
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            resultArray = resultArray.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // When fewer elements arrive than size reported, the array is trimmed to the count
            // actually read.
            return resultArray.copyOf(index)
        }
    }
}

/** Allocates a new array (unless [array] is suitable as destination) with optional null-filling of the tail element if it fits into the destination array. */
fun copyToArrayImpl(collection: Collection<*>, array: Array<Any?>?): Array<Any?> {
    if (array == null) throw NullPointerException()
    val size = collection.size
    if (size == 0) {
        // For an empty collection, slot 0 of a non-empty array is nulled and the same array
        // returned.
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }
    var index = 0
    // array is reused when the collection fits. Otherwise a new array with array's component type
    // is sized to the collection.
    var resultArray = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
    while (true) {
        resultArray[index++] = iterator.next()
        if (index >= resultArray.size) {
            if (!iterator.hasNext()) {
                return resultArray
            }
            var newSize = index * 3 + 1 ushr 1
            if (newSize <= index) {
                if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            resultArray = resultArray.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            if (resultArray === array) {
                // Here index < array.size, so the slot after the last element exists.
                array[index] = null // null-terminate, reusing existing array
                return array
            }
            return resultArray.copyOf(index)
        }
    }
}
