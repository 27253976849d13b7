package app.work;

import java.util.List;

/**
 * Lists may be empty: the tracker reports met even when no id qualifies.
 */
public interface WorkConstraintsListener {

    /**
     * Called when a set of work specs have their constraints met.
     *
     * @param workSpecIds A set of work spec ids.
     */
    void onConstraintsMet(List<String> workSpecIds);

    /**
     * Called when a set of work specs have their constraints unmet.
     *
     * @param workSpecIds A set of work spec ids.
     */
    void onConstraintsUnmet(List<String> workSpecIds);
}
