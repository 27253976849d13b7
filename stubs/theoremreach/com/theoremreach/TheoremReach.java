// Stand-in for the TheoremReach survey SDK (theoremreach.com.theoremreach), which no reachable registry
// serves. A survey offer wall is an outside monetization service: this one has no surveys, so the reward
// center opens nothing and no reward is ever reported.
package theoremreach.com.theoremreach;

public class TheoremReach {
    private static final TheoremReach INSTANCE = new TheoremReach();

    public static TheoremReach getInstance() {
        return INSTANCE;
    }

    /** No surveys here: nothing is shown. */
    public void showRewardCenter() {
    }
}
