/*
 * Property delegate that stores a value and calls the given invalidator only when an assignment
 * changes it under equals, so equal reassignments trigger nothing.
 */
package delegates

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class InvalidatingProperty<T>(defaultValue: T, private val invalidator: () -> Unit) : ReadWriteProperty<Any?, T> {
    private var value = defaultValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        if (this.value != value) {
            this.value = value
            invalidator()
        }
    }
}
