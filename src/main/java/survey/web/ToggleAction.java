/*
 * A zero-argument callback that, when invoked, updates the host's views with a fixed show flag and
 * returns t_2.a.
 */
package survey.web;

import ue.t_2;

public final class ToggleAction extends gf.o_2 implements ff.a_2 {
    public final SurveyHost host;
    public final boolean show;

    @Override
    public final Object h() {
            // True is passed on every call; only the show flag differs between instances.
            SurveyHost.updateViews(this.host, true, this.show);
            return t_2.a;
    }
    public ToggleAction(SurveyHost surveyHost,
                 boolean show) {
            super(0);
            this.host = surveyHost;
            this.show = show;
    }
}
