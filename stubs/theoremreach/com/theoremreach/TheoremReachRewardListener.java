// Stand-in for the TheoremReach SDK's reward callback (see TheoremReach.java).
package theoremreach.com.theoremreach;

public interface TheoremReachRewardListener {
    void onReward(int quantity);
}
