/*
 * Supplies AbstractRandom with the Random held by a RandomStorage, fetched again on each access.
 */
package util.random

import java.util.Random

class DefaultRandom : AbstractRandom() {

    private val implStorage = RandomStorage()

    override val random: Random
        get() = implStorage.get()
}
