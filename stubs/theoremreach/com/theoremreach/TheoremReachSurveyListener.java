// Stand-in for the TheoremReach SDK's reward-center callbacks (see TheoremReach.java).
package theoremreach.com.theoremreach;

public interface TheoremReachSurveyListener {
    void onRewardCenterOpened();

    void onRewardCenterClosed();
}
