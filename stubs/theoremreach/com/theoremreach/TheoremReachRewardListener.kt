// Stand-in for the TheoremReach survey SDK's reward callback.
package theoremreach.com.theoremreach

interface TheoremReachRewardListener {
    fun onReward(amount: Int)
}
