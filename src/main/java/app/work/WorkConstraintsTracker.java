package app.work;

import android.content.Context;

import b2.j_2;

import java.util.ArrayList;
import java.util.List;

import u1.e_2;

import z1.f_2;
import z1.g_2;
import z1.h_2;

public class WorkConstraintsTracker implements z1.c_2.a_2 {

    private static final String TAG = e_2.f("WorkConstraintsTracker");

    private final WorkConstraintsListener listener;
    private final z1.c_2[] constraintControllers;
    private final Object lock;

    public WorkConstraintsTracker(
            Context context,
            d2.a_2 taskExecutor,
            WorkConstraintsListener listener) {
        // Application context, so the controllers do not hold on to the caller's context.
        Context appContext = context.getApplicationContext();
        this.listener = listener;
        // A spec counts as met only if no controller here constrains it; order only decides which
        // one gets logged.
        constraintControllers =
                new z1.c_2[]{
                        new z1.a_2(appContext, taskExecutor),
                        new z1.b_2(appContext, taskExecutor),
                        new h_2(appContext, taskExecutor),
                        new z1.d_2(appContext, taskExecutor),
                        new g_2(appContext, taskExecutor),
                        new f_2(appContext, taskExecutor),
                        new z1.e_2(appContext, taskExecutor)
                };
        lock = new Object();
    }

    // Passes on the work specs whose constraints are all met.
    @Override
    public void a(List<String> workSpecIds) {
        synchronized (lock) {
            // Ids that any controller still constrains are dropped; the listener hears only about
            // the rest.
            List<String> constrainedWorkSpecIds = new ArrayList<>();
            for (String workSpecId : workSpecIds) {
                if (areConstraintsMet(workSpecId)) {
                    e_2.c().a(TAG, String.format("Constraints met for %s", workSpecId));
                    constrainedWorkSpecIds.add(workSpecId);
                }
            }
            // Called even when the list ends up empty; with a null listener the results are only
            // logged.
            if (listener != null) {
                listener.onConstraintsMet(constrainedWorkSpecIds);
            }
        }
    }

    @Override
    public void b(List<String> workSpecIds) {
        synchronized (lock) {
            // Unmet ids are forwarded as given, without rechecking the controllers.
            if (listener != null) {
                listener.onConstraintsUnmet(workSpecIds);
            }
        }
    }

    /**
     * @param workSpecId The {@link j_2} id to check.
     * @return {@code true} If the constraints for the {@link j_2} are met.
     */
    public boolean areConstraintsMet(String workSpecId) {
        synchronized (lock) {
            for (z1.c_2 constraintController : constraintControllers) {
                // Stops at the first controller that constrains the id.
                if (constraintController.d(workSpecId)) {
                    e_2.c().a(
                            TAG,
                            String.format(
                                    "Work %s constrained by %s",
                                    workSpecId,
                                    constraintController.getClass().getSimpleName()));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Attaches this tracker to a new list of {@link j_2} instances.
     * The constraint operations are synchronized to allow for this to happen on a background thread.
     *
     * @param workSpecs A set of {@link j_2} to track.
     */
    public void replaceWorkSpecs(List<j_2> workSpecs) {
        synchronized (lock) {
            // Three separate passes: every controller gets g(null), then the new specs, then
            // g(this); none is handed this tracker until all hold the new list.
            for (z1.c_2 controller : constraintControllers) {
                controller.g(null);
            }
            for (z1.c_2 controller : constraintControllers) {
                controller.e(workSpecs);
            }
            for (z1.c_2 controller : constraintControllers) {
                controller.g(this);
            }
        }
    }

    /**
     * Removes all {@link j_2}s from being tracked.
     */
    public void reset() {
        synchronized (lock) {
            // Runs under the same lock as replaceWorkSpecs, so the two never interleave.
            for (z1.c_2 controller : constraintControllers) {
                controller.f();
            }
        }
    }
}
