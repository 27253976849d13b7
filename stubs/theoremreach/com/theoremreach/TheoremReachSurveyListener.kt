// Stand-in for the TheoremReach survey SDK's reward-center callbacks.
package theoremreach.com.theoremreach

interface TheoremReachSurveyListener {
    fun onRewardCenterOpened()
    fun onRewardCenterClosed()
}
