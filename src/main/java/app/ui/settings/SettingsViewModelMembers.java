package app.ui.settings;

import app.managers.AnalyticsEvents;

import com.zalbedex.ui.settings.SettingsFragmentViewModel;

/**
 * {@link SettingsFragmentViewModel}의 멤버 주입을 위한 클래스.
 */
public final class SettingsViewModelMembers {

    public static void injectDependency(SettingsFragmentViewModel viewModel, AnalyticsEvents analyticsTracker){

        // Field injection after construction. analyticsEventsManager stays unset until this runs.
        viewModel.analyticsEventsManager = analyticsTracker;
    }
}
