// Stand-in for the TheoremReach survey SDK (not served by a reachable registry): it has no
// surveys, so the reward center it would show never opens.
package theoremreach.com.theoremreach

class TheoremReach private constructor() {
    fun showRewardCenter() {}

    companion object {
        private val instance = TheoremReach()

        @JvmStatic
        fun getInstance(): TheoremReach = instance
    }
}
