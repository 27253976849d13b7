// Stand-in for the TheoremReach SDK's survey-availability callback (see TheoremReach.java).
package theoremreach.com.theoremreach;

public interface TheoremReachSurveyAvailableListener {
    void theoremreachSurveyAvailable(boolean isAvailable);
}
