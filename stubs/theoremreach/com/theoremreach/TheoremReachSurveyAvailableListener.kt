// Stand-in for the TheoremReach survey SDK's survey-availability callback.
package theoremreach.com.theoremreach

interface TheoremReachSurveyAvailableListener {
    fun theoremreachSurveyAvailable(isAvailable: Boolean)
}
