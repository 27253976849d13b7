/*
 * Fragment-scoped component contract that injects the app's fragments and dialog fragments. Most
 * are reached through the per-screen injector interfaces it implements. The rest use the abstract
 * inject overloads declared here, one per fragment class. It also serves Hilt's entry points for
 * default view model factories and for building view-with-fragment components, adapting the latter
 * from the app's own builder type.
 */
package app.di;

import app.dialog.AlertDialogInjector;
import app.dialog.LoadingDialogInjector;
import app.dialog.WelcomeDialogInjector;
import app.fragments.TopicsFragmentInjector;

import app.hilt.fragment.MarketFragmentInjector;

import app.ui.settings.AboutFragmentInjector;
import app.ui.settings.SettingsFragmentInjector;
import app.ui.settings.StatisticsFragmentInjector;

import builders.ViewWithFragmentBuilder;

import com.zalbedex.ui.EventDialogFragment;
import com.zalbedex.ui.dbType.ChooseDbTypeFragment;
import com.zalbedex.ui.dbType.ChangeDbTypeDialogFragment;
import com.zalbedex.ui.questions.QuestionMcFragment;
import com.zalbedex.ui.dialogs.AlertDialogFragment;
import com.zalbedex.ui.dialogs.LoadingDialogFragment;
import com.zalbedex.ui.dialogs.TournamentDialogFragment;
import com.zalbedex.ui.dialogs.TournamentEndDialogFragment;
import com.zalbedex.ui.dialogs.WelcomeDialogFragment;
import com.zalbedex.ui.language.LanguageFragment;
import com.zalbedex.ui.levels.LevelsFragment;
import com.zalbedex.ui.luckyWheel.LuckyWheelDialogFragment;
import com.zalbedex.ui.luckyWheel.LuckyWheelFragment;
import com.zalbedex.ui.splash.SplashFragment;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import lanmetix.AllQuestionsFragmentInjector;
import lanmetix.AllQuestionsFtdFragmentInjector;
import lanmetix.ChooseHintDialogFragmentInjector;
import lanmetix.QuestionFragmentInjector;
import lanmetix.QuestionFtdFailFragmentInjector;
import lanmetix.QuestionFtdFinishFragmentInjector;
import lanmetix.QuestionFtdFragmentInjector;

import luckywheel.LuckyWheelFragmentInjector;

/**
 * Implementing every injector interface on one class lets a fragment backed by this component cast
 * it to its own injector type, as BaseHiltFragment does with TopicsFragmentInjector.
 */
public abstract class BaseFeatureComponent
          implements MarketFragmentInjector,
        SettingsFragmentInjector,
        AboutFragmentInjector,
        StatisticsFragmentInjector,
        AllQuestionsFragmentInjector,
        AllQuestionsFtdFragmentInjector,
        ChooseHintDialogFragmentInjector,
        QuestionFragmentInjector,
        QuestionFtdFailFragmentInjector,
        QuestionFtdFinishFragmentInjector,
        QuestionFtdFragmentInjector,
          TopicsFragmentInjector,
        LuckyWheelFragmentInjector,
        AlertDialogInjector,
        LoadingDialogInjector,
        WelcomeDialogInjector,
        app.levels.injection.LevelsFragmentInjector,
        com.zalbedex.ui.main.MainFragmentInjector,
        app.levels.injection.LevelsMcFragmentInjector,
        app.levels.injection.LevelMcFinishDialogFragmentInjector,
        app.levels.injection.LevelMcRetryDialogFragmentInjector,
          dagger.hilt.android.components.FragmentComponent,
        DefaultViewModelFactories.FragmentEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    /**
     * Each overload is chosen at compile time by the argument's static type. A caller must pass
     * the concrete fragment class, not a base type, to reach the matching method.
     */
    public abstract void inject(TournamentDialogFragment fragment);

    public abstract void inject(WelcomeDialogFragment fragment);

    public abstract void inject(EventDialogFragment fragment);

    public abstract void inject(TournamentEndDialogFragment fragment);

    public abstract void inject(LuckyWheelFragment fragment);

    public abstract void inject(LoadingDialogFragment fragment);

    public abstract void inject(LanguageFragment fragment);

    public abstract void inject(AlertDialogFragment fragment);

    public abstract void inject(LevelsFragment fragment);

    public abstract void inject(LuckyWheelDialogFragment fragment);

    public abstract void inject(SplashFragment fragment);

    public abstract void inject(ChooseDbTypeFragment fragment);

    public abstract void inject(QuestionMcFragment fragment);

    public abstract void inject(ChangeDbTypeDialogFragment fragment);

    /**
     * Supplies the view-with-fragment builder. ViewWithFragmentBuilder must be assignable to
     * ViewWithFragmentComponentBuilder for the override below to compile.
     */
    public abstract ViewWithFragmentBuilder getViewWithFragmentBuilder();

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Forwards to the abstract getter, so Hilt's ViewComponentManager builds fragment-bound
        // view components from whatever builder the component implementation provides.
        return getViewWithFragmentBuilder();
    }
}
