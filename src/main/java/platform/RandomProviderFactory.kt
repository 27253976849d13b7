/*
 * Hands out DefaultRandom as RandomUtils, through one shared factory named instance.
 */
package platform

import util.random.DefaultRandom
import util.random.RandomUtils

class RandomProviderFactory {
    fun createDefault(): RandomUtils = DefaultRandom()

    companion object {
        val instance = RandomProviderFactory()
    }
}
