/*
 * Wires the app's object graph as nested scopes rooted in SingletonComponentImpl, which is built
 * from an ApplicationModule and holds thirteen providers. Builder objects give each child scope
 * (activity-retained, activity, fragment, view, view-with-fragment, ViewModel and service)
 * references to its parents, and the children read shared objects back through the singleton's
 * provider fields. In each scope, SwitchingProvider turns an integer id into one construction
 * expression, so a field, its id and its switch case must stay in step. Fragments, views,
 * receivers, services and the application get fields through injector helpers. ViewModels are
 * created by class name through a map that is matched against a key set. Calls go builder(), then
 * applicationModule(...), then build().
 */
package app.di;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.hilt.application.ApplicationProvider;
import app.hilt.application.ApplicationModule;

import base.BaseActivitySharedViewModelKeyProvider;
import base.BaseActivityViewModelKeyProvider;
import base.BaseFragmentInjector;
import base.BaseFragmentViewModelKeyProvider;

import builders.ActivityBuilder;
import builders.ActivityRetainedBuilder;
import builders.FragmentBuilder;
import builders.ViewBuilder;
import builders.ViewModelBuilder;
import builders.ViewWithFragmentBuilder;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import com.zalbedex.app.MyApplication;
import com.zalbedex.base.BaseActivitySharedViewModel;
import com.zalbedex.base.BaseActivityViewModel;
import com.zalbedex.base.BaseFragmentViewModel;
import com.zalbedex.customViews.CustomHeaderView;
import com.zalbedex.customViews.CustomHeaderViewInjector;
import com.zalbedex.customViews.HelpsFtdLayout;
import com.zalbedex.customViews.HelpsFtdLayoutInjector;
import com.zalbedex.customViews.HelpsLayout;
import com.zalbedex.customViews.HelpsLayoutInjector;
import com.zalbedex.customViews.HighlightView;
import com.zalbedex.customViews.HighlightViewInjector;
import com.zalbedex.customViews.QuestionImageLayout;
import com.zalbedex.customViews.QuestionImageLayoutInjector;
import com.zalbedex.customViews.SolvedBtnsLayout;
import com.zalbedex.customViews.SolvedBtnsLayoutInjector;
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayout;
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayoutInjectHelper;
import com.zalbedex.customViews.ftd.FtdLayout;
import com.zalbedex.customViews.ftd.FtdLayoutInjectHelper;
import com.zalbedex.db.KingimDatabase;
import com.zalbedex.managers.adsManager.AdsManager;
import com.zalbedex.receiver.DailyCoinsNotificationReceiver;
import com.zalbedex.receiver.DailyQuestionNotificationReceiver;
import com.zalbedex.ui.EventDialogFragment;
import com.zalbedex.ui.EventDialogViewModel;
import com.zalbedex.ui.dialogs.AlertDialogFragment;
import com.zalbedex.ui.dialogs.LoadingDialogFragment;
import com.zalbedex.ui.dialogs.TournamentDialogFragment;
import com.zalbedex.ui.dialogs.TournamentDialogFragmentViewModel;
import com.zalbedex.ui.dialogs.TournamentEndDialogFragment;
import com.zalbedex.ui.dialogs.TournamentEndDialogFragmentViewModel;
import com.zalbedex.ui.dialogs.WelcomeDialogFragment;
import com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel;
import com.zalbedex.ui.language.LanguageFragment;
import com.zalbedex.ui.language.LanguageFragmentViewModel;
import com.zalbedex.ui.levels.LevelsFragment;
import com.zalbedex.ui.levels.LevelsFragmentViewModel;
import com.zalbedex.ui.luckyWheel.LuckyWheelDialogFragment;
import com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel;
import com.zalbedex.ui.luckyWheel.LuckyWheelFragment;
import com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel;
import com.zalbedex.ui.main.MainActivity;
import com.zalbedex.ui.main.MainActivityMembersInjector;
import com.zalbedex.ui.main.MainActivityViewModel;
import com.zalbedex.ui.main.MainActivityViewModelKey;
import com.zalbedex.ui.main.MainFragment;
import com.zalbedex.ui.main.MainFragmentViewModel;
import com.zalbedex.ui.dbType.ChooseDbTypeFragment;
import com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel;
import com.zalbedex.ui.dbType.ChangeDbTypeDialogFragment;
import com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel;
import com.zalbedex.ui.levels.LevelMcFinishDialogFragment;
import com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel;
import com.zalbedex.ui.levels.LevelMcRetryDialogFragment;
import com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel;
import com.zalbedex.ui.levels.LevelsMcFragment;
import com.zalbedex.ui.levels.LevelsMcFragmentViewModel;
import com.zalbedex.ui.levels.McGameSessionViewModel;
import com.zalbedex.ui.questions.QuestionMcFragment;
import com.zalbedex.ui.questions.QuestionMcViewModel;
import app.levels.injection.LevelMcFinishDialogFragmentInjectors;
import app.levels.injection.LevelMcFinishDialogFragmentViewModelKey;
import app.levels.injection.LevelMcRetryDialogFragmentInjectors;
import app.levels.injection.LevelMcRetryDialogFragmentViewModelKey;
import app.levels.injection.LevelsMcFragmentViewModelKey;
import app.levels.injection.McGameSessionViewModelKey;
import com.zalbedex.ui.main.MainSharedViewModel;
import com.zalbedex.ui.main.MainSharedViewModelKey;
import com.zalbedex.ui.market.MarketFragment;
import com.zalbedex.ui.market.MarketFragmentViewModel;
import com.zalbedex.ui.questions.AllQuestionsFragment;
import com.zalbedex.ui.questions.AllQuestionsFragmentViewModel;
import com.zalbedex.ui.questions.AllQuestionsFtdFragment;
import com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel;
import com.zalbedex.ui.questions.ChooseHintDialogFragment;
import com.zalbedex.ui.questions.ChooseHintDialogViewModel;
import com.zalbedex.ui.questions.QuestionFragment;
import com.zalbedex.ui.questions.QuestionFragmentViewModel;
import com.zalbedex.ui.questions.QuestionFtdFailFragment;
import com.zalbedex.ui.questions.QuestionFtdFailViewModel;
import com.zalbedex.ui.questions.QuestionFtdFinishFragment;
import com.zalbedex.ui.questions.QuestionFtdFinishViewModel;
import com.zalbedex.ui.questions.QuestionFtdFragment;
import com.zalbedex.ui.questions.QuestionFtdViewModel;
import com.zalbedex.ui.settings.AboutFragment;
import com.zalbedex.ui.settings.AboutFragmentViewModel;
import com.zalbedex.ui.settings.SettingsFragment;
import com.zalbedex.ui.settings.SettingsFragmentViewModel;
import com.zalbedex.ui.settings.StatisticsFragment;
import com.zalbedex.ui.settings.StatisticsFragmentViewModel;
import com.zalbedex.ui.splash.SplashFragment;
import com.zalbedex.ui.splash.SplashFragmentViewModel;
import com.zalbedex.ui.topics.TopicsFragment;
import com.zalbedex.ui.topics.TopicsFragmentViewModel;

import coroutines.AppScope;

import app.dialog.AlertDialogFragmentInjector;
import dialogs.TournamentDialogViewModelKeyProvider;
import dialogs.TournamentEndDialogViewModelKeyProvider;
import app.dialog.WelcomeViewModelKeyProvider;

import events.EventDialogFragmentInjector;
import events.EventDialogViewModelKeyProvider;

import inject.InstanceProvider;

import injectsupport.CachingProvider;
import injectsupport.Checks;

import java.util.Map;
import java.util.Set;

import language.LanguageViewModelKeyProvider;

import app.levels.injection.LevelsFragmentViewModelKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import luckywheel.LuckyWheelDialogViewModelKeyProvider;
import luckywheel.LuckyWheelFragmentViewModelFactory;
import luckywheel.LuckyWheelFragmentViewModelKeyProvider;
import luckywheel.LuckyWheelViewModelInjector;

import app.managers.AnalyticsEvents;
import app.managers.DataStoreManager;
import app.managers.DataSyncManager;
import app.managers.FunctionsManager;
import app.managers.ImagesManager;
import app.managers.PollManager;
import app.managers.PurchaseManager;
import app.managers.RemoteConfigManager;
import app.managers.SoundManager;
import app.managers.SystemUtils;

import app.hilt.fragment.MarketViewModelNameProvider;

import modules.AdsManagerModule;
import modules.AnalyticsEventsModule;
import modules.CoroutineScopeModule;
import modules.DataStoreManagerModule;
import modules.DataSyncManagerModule;
import modules.DatabaseModule;
import modules.FunctionsManagerModule;
import modules.ImagesManagerModule;
import modules.PollManagerModule;
import modules.PurchaseManagerModule;
import modules.RemoteConfigManagerModule;
import modules.SoundManagerModule;
import modules.SystemUtilsModule;

import lanmetix.AllQuestionsFtdViewModelFactory;
import lanmetix.AdsManagerInjector;
import lanmetix.AllQuestionsFtdViewModelKeyProvider;
import lanmetix.AllQuestionsViewModelKeyProvider;
import lanmetix.ChooseHintDialogViewModelKeyProvider;
import lanmetix.QuestionFtdFailViewModelKeyProvider;
import lanmetix.QuestionFtdFinishViewModelKeyProvider;
import lanmetix.QuestionFtdViewModelKeyProvider;
import lanmetix.QuestionViewModelKeyProvider;

import receivers.DailyCoinsNotificationReceiverInjector;
import receivers.DailyQuestionNotificationReceiverInjector;

import app.ui.settings.AboutFragmentMembers;
import app.ui.settings.AboutViewModelKey;
import app.ui.settings.SettingsFragmentMembers;
import app.ui.settings.SettingsViewModelProvider;
import app.ui.settings.SettingsViewModelMembers;
import app.ui.settings.SettingsViewModelKey;
import app.ui.settings.StatisticsViewModelKey;

import splash.SplashViewModelKeyProvider;

import app.fragments.ViewModelKeyProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

/**
 * Suppresses the warnings from the raw InstanceProvider casts in getViewModelMap() and from the
 * unchecked (T) casts that each SwitchingProvider.get() makes when it returns a concrete object as
 * its type parameter.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent {
  // This is the way in for outside code: each call returns a fresh builder with no module set. The
  // builder's constructor is private, so nothing outside this class can create one any other way.
  public static AppComponentBuilder builder() {
    return new AppComponentBuilder();
  }

  // Collects the one input the root scope needs. build() can be called more than once, but each
  // call makes a separate SingletonComponentImpl with its own set of provider instances, so two
  // calls give two independent graphs.
  public static final class AppComponentBuilder {
    /**
     * Stays null until applicationModule(...) is called; build() checks it before anything is
     * constructed.
     */
    private ApplicationModule applicationModule;

    private AppComponentBuilder() {
    }

    /**
     * The argument goes through Checks.requireNonNull and the returned value is stored. A second
     * call replaces the first module, and returning this lets the call chain straight into
     * build().
     */
    public AppComponentBuilder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Checks.requireNonNull(applicationModule);
      return this;
    }

    public BaseSheetComponent build() {
      // The check comes before construction because SingletonComponentImpl keeps this module, and
      // every ApplicationProvider.provideApplication call in every scope passes
      // singletonComponent.applicationModule.
      Checks.requireSet(applicationModule, ApplicationModule.class);
      return new SingletonComponentImpl(applicationModule);
    }
  }

  // Builds the activity-retained scope. It takes no input of its own, so build() can be called at
  // once. SingletonComponentImpl.viewComponentBuilder() hands out a new one on each call.
  private static final class ActivityRetainedComponentBuilder implements ActivityRetainedBuilder {
    private final SingletonComponentImpl singletonComponent;

    /**
     * Receives the root component, which becomes the parent of every retained component this
     * builder makes.
     */
    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public BaseNavigationComponent build() {
      // Each call makes a new retained component with its own wrapped lifecycle provider, rather
      // than returning an earlier one.
      return new ActivityRetainedComponentImpl(singletonComponent);
    }
  }

  // Builds an activity scope under one retained scope.
  // ActivityRetainedComponentImpl.activityComponentBuilder() supplies the two parent references,
  // and the caller must supply the Activity before build().
  private static final class ActivityComponentBuilder implements ActivityBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Null until activity(...) is called.
     */
    private Activity activity;

    /**
     * Both parents are fixed here and passed unchanged to every ActivityComponentImpl this builder
     * makes.
     */
    private ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Stores the checked Activity and returns this for chaining. Calling it again replaces the
     * earlier Activity.
     */
    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Checks.requireNonNull(activity);
      return this;
    }

    @Override
    public BaseMainActivity build() {
      // The Activity is checked with Checks.requireSet before ActivityComponentImpl is constructed
      // with both parents.
      Checks.requireSet(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  // Builds a fragment scope under one activity scope.
  // ActivityComponentImpl.getFragmentComponentBuilder() supplies all three parents, so each
  // fragment component from one activity component has that same activity component as parent and
  // uses its ViewModel factory source.
  private static final class FragmentComponentBuilder implements FragmentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Null until fragment(...) is called.
     */
    private Fragment fragment;

    /**
     * The three parents are kept in final fields and passed to FragmentComponentImpl in the same
     * order at build().
     */
    private FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Stores the checked Fragment and returns this for chaining; a later call replaces it.
     */
    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Checks.requireNonNull(fragment);
      return this;
    }

    @Override
    public BaseFeatureComponent build() {
      // The Fragment is checked before FragmentComponentImpl receives it along with the singleton,
      // retained and activity components.
      Checks.requireSet(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  // Builds a view scope directly under an activity scope, from
  // ActivityComponentImpl.getViewComponentBuilder(). Unlike ViewWithFragmentComponentBuilder it
  // has no fragment parent, and the ViewComponentImpl it makes is where the custom layouts get
  // their fields.
  private static final class ViewComponentBuilder implements ViewBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Null until view(...) is called.
     */
    private View view;

    /**
     * Parents come from the activity component that created this builder.
     */
    private ViewComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    /**
     * Stores the checked View and returns this for chaining.
     */
    @Override
    public ViewComponentBuilder view(View view) {
      this.view = Checks.requireNonNull(view);
      return this;
    }

    @Override
    public BaseCustomViewComponent build() {
      // The View is checked before construction, and ViewComponentImpl gets the three parent
      // references plus this View.
      Checks.requireSet(view, View.class);
      return new ViewComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, view);
    }
  }

  // Builds a view scope that sits under a fragment scope.
  // FragmentComponentImpl.getViewWithFragmentBuilder() passes itself as the fourth parent, next to
  // the singleton, retained and activity components.
  private static final class ViewWithFragmentComponentBuilder implements ViewWithFragmentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    /**
     * Null until view(...) is called.
     */
    private View view;

    /**
     * All four parents are fixed here; only the View varies between builds.
     */
    private ViewWithFragmentComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;
    }

    /**
     * Stores the checked View and returns this for chaining.
     */
    @Override
    public ViewWithFragmentComponentBuilder view(View view) {
      this.view = Checks.requireNonNull(view);
      return this;
    }

    @Override
    public BaseWorkerComponent build() {
      // The View is checked before ViewWithFragmentComponentImpl is built with all four parents.
      Checks.requireSet(view, View.class);
      return new ViewWithFragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent, view);
    }
  }

  // Both the SavedStateHandle and the ViewModelLifecycle must be supplied before build().
  private static final class ViewModelComponentBuilder implements ViewModelBuilder {
    /**
     * Parent references passed in by ActivityComponentImpl.getHiltInternalFactoryFactory(), which
     * makes a new builder on every call, so builders are not shared between factory sources.
     */
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Set by savedStateHandle(...); null until then.
     */
    private SavedStateHandle savedStateHandle;

    /**
     * Set by viewModelLifecycle(...); null until then.
     */
    private ViewModelLifecycle viewModelLifecycle;

    /**
     * Only the singleton and retained components are parents here. A ViewModel component has no
     * activity or fragment parent, so its ViewModels can only draw on singleton bindings and the
     * handle.
     */
    private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    /**
     * Stores the checked handle and returns this. A later call replaces it, so the last handle
     * given is the one every ViewModel from the built component receives.
     */
    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Checks.requireNonNull(handle);
      return this;
    }

    /**
     * Stores the checked lifecycle and returns this for chaining.
     */
    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Checks.requireNonNull(viewModelLifecycle);
      return this;
    }

    /**
     * Both inputs are checked before the component and its 34 providers are created.
     */
    @Override
    public BaseServiceComponent build() {
      Checks.requireSet(savedStateHandle, SavedStateHandle.class);
      Checks.requireSet(viewModelLifecycle, ViewModelLifecycle.class);
      // The stored handle becomes ViewModelComponentImpl.savedStateHandle. The cases in its
      // SwitchingProvider that take a handle read it at each get().
      return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  // The scope between the singleton and each activity. It owns one binding, the
  // ActivityRetainedLifecycle, and creates activity builders that all point back at this instance.
  private static final class ActivityRetainedComponentImpl extends BaseNavigationComponent {
    private final SingletonComponentImpl singletonComponent;

    /**
     * Points at this same instance. The field initializer runs before the constructor body, so
     * initialize() and the builder methods can already pass it on.
     */
    private final ActivityRetainedComponentImpl activityRetainedComponent = this;

    /**
     * Supplies the ActivityRetainedLifecycle. It is null until initialize() runs in the
     * constructor.
     */
    private InstanceProvider<ActivityRetainedLifecycle> viewModelStoreProvider;

    /**
     * The singleton reference is stored before initialize() because initialize() passes it into
     * the SwitchingProvider. Run earlier, the provider would hold null.
     */
    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
      initialize();
    }

    /**
     * Sets up the only provider of this scope. It is called once, from the constructor.
     */
    private void initialize() {
      // Id 0 is the only id used here and matches the only case in this scope's
      // SwitchingProvider.get(). CachingProvider.wrap sits between callers and that provider.
      this.viewModelStoreProvider = CachingProvider.wrap(new SwitchingProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponent, 0));
    }

    /**
     * Each call hands out a new builder carrying this retained component, so every activity
     * component built from it has this same retained component as parent.
     */
    @Override
    public ActivityBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(singletonComponent, activityRetainedComponent);
    }

    /**
     * Reads through the wrapped provider, whose inner SwitchingProvider ends in case 0.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return viewModelStoreProvider.get();
    }

    /**
     * Maps an int id, fixed at construction, to one binding of this scope.
     */
    private static final class SwitchingProvider<T> implements InstanceProvider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      /**
       * The id given here decides which case of get() runs for the whole life of the provider.
       */
      SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      /**
       * Each call runs the switch again; whether the result is reused is up to the CachingProvider
       * wrapper around this provider.
       */
      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0:
          // Delegates to Hilt's retained-lifecycle factory, which takes no arguments from this
          // graph.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          // Any id other than 0 fails with an AssertionError that carries the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // One ViewModel scope, made by each ViewModelComponentBuilder.build(). It pairs one
  // SavedStateHandle with 34 id-based providers and exposes them as a map from class name to
  // provider, which is the path by which ViewModels are created.
  private static final class ViewModelComponentImpl extends BaseServiceComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Set to this before the constructor body runs, so initialize() can give each provider a
     * reference back to this component and, through it, to savedStateHandle.
     */
    private final ViewModelComponentImpl viewModelComponent = this;

    /**
     * The handle read by thirteen cases in SwitchingProvider.get(): ids 1, 2, 6, 8, 9, 12, 15, 16,
     * 17, 18, 28, 29 and 30. The other cases take no handle.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * Adding a ViewModel takes one field here, one assignment in initialize(), one case in
     * SwitchingProvider.get(), one map entry in getViewModelMap(), and one key in
     * ActivityComponentImpl.getInjectorSet(); leaving out any one of these breaks the match
     * between them.
     */
    private InstanceProvider<AboutFragmentViewModel> aboutFragmentViewModelProvider;

    private InstanceProvider<AllQuestionsFragmentViewModel> allQuestionsFragmentViewModelProvider;

    private InstanceProvider<AllQuestionsFtdFragmentViewModel> allQuestionsFtdFragmentViewModelProvider;

    private InstanceProvider<BaseActivitySharedViewModel> baseActivitySharedViewModelProvider;

    private InstanceProvider<BaseActivityViewModel> baseActivityViewModelProvider;

    private InstanceProvider<BaseFragmentViewModel> baseFragmentViewModelProvider;

    private InstanceProvider<ChooseHintDialogViewModel> chooseHintDialogViewModelProvider;

    private InstanceProvider<EventDialogViewModel> eventDialogViewModelProvider;

    private InstanceProvider<LanguageFragmentViewModel> languageFragmentViewModelProvider;

    private InstanceProvider<LevelsFragmentViewModel> levelsFragmentViewModelProvider;

    private InstanceProvider<LuckyWheelDialogViewModel> luckyWheelDialogViewModelProvider;

    private InstanceProvider<LuckyWheelFragmentViewModel> luckyWheelFragmentViewModelProvider;

    private InstanceProvider<MainActivityViewModel> mainActivityViewModelProvider;

    private InstanceProvider<MainSharedViewModel> mainSharedViewModelProvider;

    private InstanceProvider<MarketFragmentViewModel> marketFragmentViewModelProvider;

    private InstanceProvider<QuestionFragmentViewModel> questionFragmentViewModelProvider;

    private InstanceProvider<QuestionFtdFailViewModel> questionFtdFailViewModelProvider;

    private InstanceProvider<QuestionFtdFinishViewModel> questionFtdFinishViewModelProvider;

    private InstanceProvider<QuestionFtdViewModel> questionFtdViewModelProvider;

    private InstanceProvider<SettingsFragmentViewModel> settingsFragmentViewModelProvider;

    private InstanceProvider<SplashFragmentViewModel> splashFragmentViewModelProvider;

    private InstanceProvider<StatisticsFragmentViewModel> statisticsFragmentViewModelProvider;

    private InstanceProvider<TopicsFragmentViewModel> topicsFragmentViewModelProvider;

    private InstanceProvider<TournamentDialogFragmentViewModel> tournamentDialogFragmentViewModelProvider;

    private InstanceProvider<TournamentEndDialogFragmentViewModel> tournamentEndDialogFragmentViewModelProvider;

    private InstanceProvider<WelcomeDialogFragmentViewModel> welcomeDialogFragmentViewModelProvider;

    private InstanceProvider<MainFragmentViewModel> mainFragmentViewModelProvider;

    private InstanceProvider<ChooseDbTypeFragmentViewModel> chooseDbTypeFragmentViewModelProvider;

    private InstanceProvider<LevelsMcFragmentViewModel> levelsMcFragmentViewModelProvider;

    private InstanceProvider<McGameSessionViewModel> mcGameSessionViewModelProvider;

    private InstanceProvider<QuestionMcViewModel> questionMcViewModelProvider;

    private InstanceProvider<LevelMcFinishDialogFragmentViewModel> levelMcFinishDialogFragmentViewModelProvider;

    private InstanceProvider<LevelMcRetryDialogFragmentViewModel> levelMcRetryDialogFragmentViewModelProvider;

    private InstanceProvider<ChangeDbTypeDialogFragmentViewModel> changeDbTypeDialogFragmentViewModelProvider;

    private ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      // The two parent fields are assigned before initialize() because it passes them into every
      // SwitchingProvider; read later, they would be null inside all 34 providers.
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Ids run from 0 to 33 in the same order as the fields and the map entries. Each id must match
     * the case in SwitchingProvider.get() that builds the field's type. Unlike the singleton
     * providers, these are not passed through CachingProvider.wrap, and every case constructs with
     * new or a factory, so each get() returns a new ViewModel.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // Example: when the map's entry for AboutFragmentViewModel is asked for an instance, this
      // provider's get() runs case 0 and builds a new AboutFragmentViewModel from the Application,
      // the DataSyncManager and the SystemUtils.
      this.aboutFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 0);
      this.allQuestionsFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 1);
      this.allQuestionsFtdFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 2);
      this.baseActivitySharedViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 3);
      this.baseActivityViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 4);
      this.baseFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 5);
      this.chooseHintDialogViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 6);
      this.eventDialogViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 7);
      this.languageFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 8);
      this.levelsFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 9);
      this.luckyWheelDialogViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 10);
      this.luckyWheelFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 11);
      this.mainActivityViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 12);
      this.mainSharedViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 13);
      this.marketFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 14);
      this.questionFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 15);
      this.questionFtdFailViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 16);
      this.questionFtdFinishViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 17);
      this.questionFtdViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 18);
      this.settingsFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 19);
      this.splashFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 20);
      this.statisticsFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 21);
      this.topicsFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 22);
      this.tournamentDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 23);
      this.tournamentEndDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 24);
      this.welcomeDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 25);
      this.mainFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 26);
      this.chooseDbTypeFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 27);
      this.levelsMcFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 28);
      this.mcGameSessionViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 29);
      this.questionMcViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 30);
      this.levelMcFinishDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 31);
      this.levelMcRetryDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 32);
      // Id 33 is the highest handed out; the default branch in SwitchingProvider.get() covers any
      // other id.
      this.changeDbTypeDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonComponent, activityRetainedComponent, viewModelComponent, 33);
    }

    /**
     * Used by case 2. The factory builds the ViewModel first and the AdsManager is set afterwards,
     * so nothing that runs during construction can see it.
     */
    private AllQuestionsFtdFragmentViewModel injectAllQuestionsFtdFragmentViewModel(
        AllQuestionsFtdFragmentViewModel instance) {
      AdsManagerInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      return instance;
    }

    /**
     * Used by case 11. LuckyWheelFragmentViewModelFactory builds the instance from the
     * DataSyncManager and AnalyticsEvents, and only then is the SoundManager from coinsProvider
     * set on it.
     */
    private LuckyWheelFragmentViewModel injectLuckyWheelFragmentViewModel(
        LuckyWheelFragmentViewModel instance) {
      LuckyWheelViewModelInjector.setSoundManager(instance, singletonComponent.coinsProvider.get());
      return instance;
    }

    /**
     * Used by case 19. After SettingsViewModelProvider.createViewModel returns, the
     * AnalyticsEvents from repositoryProvider is handed to
     * SettingsViewModelMembers.injectDependency.
     */
    private SettingsFragmentViewModel injectSettingsFragmentViewModel(
        SettingsFragmentViewModel instance) {
      SettingsViewModelMembers.injectDependency(instance, singletonComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * Builds a new ImmutableMap on every call, but the values are this component's provider
     * fields, so two maps from one component share providers. The raw casts are needed because, in
     * Java generics, an InstanceProvider of a subclass is not an InstanceProvider<ViewModel>.
     */
    @Override
    public Map<String, InstanceProvider<ViewModel>> getViewModelMap() {
      // Keys must equal the names the factory looks a ViewModel up by. The expected size of 34
      // matches the 34 entries and the ids 0 to 33. ImmutableMap.Builder.build() throws
      // IllegalArgumentException on a duplicate key, so two entries for one class fail here rather
      // than one silently replacing the other.
      return ImmutableMap.<String, InstanceProvider<ViewModel>>builderWithExpectedSize(34).put("com.zalbedex.ui.settings.AboutFragmentViewModel", ((InstanceProvider) aboutFragmentViewModelProvider)).put("com.zalbedex.ui.questions.AllQuestionsFragmentViewModel", ((InstanceProvider) allQuestionsFragmentViewModelProvider)).put("com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel", ((InstanceProvider) allQuestionsFtdFragmentViewModelProvider)).put("com.zalbedex.base.BaseActivitySharedViewModel", ((InstanceProvider) baseActivitySharedViewModelProvider)).put("com.zalbedex.base.BaseActivityViewModel", ((InstanceProvider) baseActivityViewModelProvider)).put("com.zalbedex.base.BaseFragmentViewModel", ((InstanceProvider) baseFragmentViewModelProvider)).put("com.zalbedex.ui.questions.ChooseHintDialogViewModel", ((InstanceProvider) chooseHintDialogViewModelProvider)).put("com.zalbedex.ui.EventDialogViewModel", ((InstanceProvider) eventDialogViewModelProvider)).put("com.zalbedex.ui.language.LanguageFragmentViewModel", ((InstanceProvider) languageFragmentViewModelProvider)).put("com.zalbedex.ui.levels.LevelsFragmentViewModel", ((InstanceProvider) levelsFragmentViewModelProvider)).put("com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel", ((InstanceProvider) luckyWheelDialogViewModelProvider)).put("com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel", ((InstanceProvider) luckyWheelFragmentViewModelProvider)).put("com.zalbedex.ui.main.MainActivityViewModel", ((InstanceProvider) mainActivityViewModelProvider)).put("com.zalbedex.ui.main.MainSharedViewModel", ((InstanceProvider) mainSharedViewModelProvider)).put("com.zalbedex.ui.market.MarketFragmentViewModel", ((InstanceProvider) marketFragmentViewModelProvider)).put("com.zalbedex.ui.questions.QuestionFragmentViewModel", ((InstanceProvider) questionFragmentViewModelProvider)).put("com.zalbedex.ui.questions.QuestionFtdFailViewModel", ((InstanceProvider) questionFtdFailViewModelProvider)).put("com.zalbedex.ui.questions.QuestionFtdFinishViewModel", ((InstanceProvider) questionFtdFinishViewModelProvider)).put("com.zalbedex.ui.questions.QuestionFtdViewModel", ((InstanceProvider) questionFtdViewModelProvider)).put("com.zalbedex.ui.settings.SettingsFragmentViewModel", ((InstanceProvider) settingsFragmentViewModelProvider)).put("com.zalbedex.ui.splash.SplashFragmentViewModel", ((InstanceProvider) splashFragmentViewModelProvider)).put("com.zalbedex.ui.settings.StatisticsFragmentViewModel", ((InstanceProvider) statisticsFragmentViewModelProvider)).put("com.zalbedex.ui.topics.TopicsFragmentViewModel", ((InstanceProvider) topicsFragmentViewModelProvider)).put("com.zalbedex.ui.dialogs.TournamentDialogFragmentViewModel", ((InstanceProvider) tournamentDialogFragmentViewModelProvider)).put("com.zalbedex.ui.dialogs.TournamentEndDialogFragmentViewModel", ((InstanceProvider) tournamentEndDialogFragmentViewModelProvider)).put("com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel", ((InstanceProvider) welcomeDialogFragmentViewModelProvider)).put("com.zalbedex.ui.main.MainFragmentViewModel", ((InstanceProvider) mainFragmentViewModelProvider)).put("com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel", ((InstanceProvider) chooseDbTypeFragmentViewModelProvider)).put("com.zalbedex.ui.levels.LevelsMcFragmentViewModel", ((InstanceProvider) levelsMcFragmentViewModelProvider)).put("com.zalbedex.ui.levels.McGameSessionViewModel", ((InstanceProvider) mcGameSessionViewModelProvider)).put("com.zalbedex.ui.questions.QuestionMcViewModel", ((InstanceProvider) questionMcViewModelProvider)).put("com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel", ((InstanceProvider) levelMcFinishDialogFragmentViewModelProvider)).put("com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel", ((InstanceProvider) levelMcRetryDialogFragmentViewModelProvider)).put("com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel", ((InstanceProvider) changeDbTypeDialogFragmentViewModelProvider)).build();
    }

    /**
     * Routes each id to the construction of one ViewModel. It holds all three component references
     * so that any case can reach singleton providers or the handle.
     */
    private static final class SwitchingProvider<T> implements InstanceProvider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      /**
       * Fixed at construction; chooses the case on every get().
       */
      private final int id;

      /**
       * Each of the 34 instances differs only in id; the three references are the same in all of
       * them.
       */
      SwitchingProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent,
          ViewModelComponentImpl viewModelComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelComponent = viewModelComponent;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Only savedStateHandle is specific to this component. Every other argument comes from
        // SingletonComponentImpl's providers. ApplicationProvider.provideApplication is called
        // afresh in each case that needs the Application.
        switch (id) {
          case 0: // com.zalbedex.ui.settings.AboutFragmentViewModel 
          return (T) new AboutFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.liveDataProvider.get());
          
          case 1: // com.zalbedex.ui.questions.AllQuestionsFragmentViewModel 
          // Example: for id 1 the six arguments are the Application, KingimDatabase,
          // DataSyncManager, SoundManager, AnalyticsEvents and this component's handle, in that
          // constructor order.
          return (T) new AllQuestionsFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.databaseProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.repositoryProvider.get(), viewModelComponent.savedStateHandle);
          
          case 2: // com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel 
          // The factory gets no Application, unlike case 1. Its result then passes through
          // injectAllQuestionsFtdFragmentViewModel before it is returned.
          return (T) viewModelComponent.injectAllQuestionsFtdFragmentViewModel(AllQuestionsFtdViewModelFactory.createViewModel(singletonComponent.databaseProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), viewModelComponent.savedStateHandle));
          
          case 3: // com.zalbedex.base.BaseActivitySharedViewModel 
          // Needs only the DataSyncManager.
          return (T) new BaseActivitySharedViewModel(singletonComponent.preferenceProvider.get());
          
          case 4: // com.zalbedex.base.BaseActivityViewModel 
          return (T) new BaseActivityViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get());
          
          case 5: // com.zalbedex.base.BaseFragmentViewModel 
          return (T) new BaseFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get());
          
          case 6: // com.zalbedex.ui.questions.ChooseHintDialogViewModel 
          // The only case built from the handle alone; it touches no singleton provider.
          return (T) new ChooseHintDialogViewModel(viewModelComponent.savedStateHandle);
          
          case 7: // com.zalbedex.ui.EventDialogViewModel 
          return (T) new EventDialogViewModel(singletonComponent.coinsProvider.get());
          
          case 8: // com.zalbedex.ui.language.LanguageFragmentViewModel 
          return (T) new LanguageFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle);
          
          case 9: // com.zalbedex.ui.levels.LevelsFragmentViewModel 
          return (T) new LevelsFragmentViewModel(singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.repositoryProvider.get());
          
          case 10: // com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel 
          return (T) new LuckyWheelDialogViewModel(singletonComponent.coinsProvider.get(), singletonComponent.preferenceProvider.get());
          
          case 11: // com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel 
          // The factory receives the DataSyncManager and AnalyticsEvents. The SoundManager arrives
          // only after it returns, through injectLuckyWheelFragmentViewModel.
          return (T) viewModelComponent.injectLuckyWheelFragmentViewModel(LuckyWheelFragmentViewModelFactory.createViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.repositoryProvider.get()));
          
          case 12: // com.zalbedex.ui.main.MainActivityViewModel 
          return (T) new MainActivityViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.repositoryProvider.get());
          
          case 13: // com.zalbedex.ui.main.MainSharedViewModel 
          // Takes the ImagesManager from statisticsProvider as its fourth argument.
          return (T) new MainSharedViewModel(singletonComponent.repositoryProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.statisticsProvider.get());
          
          case 14: // com.zalbedex.ui.market.MarketFragmentViewModel 
          // The widest constructor here, with eight arguments. Among the ViewModel cases it is the
          // only one that asks for gameProvider and marketProvider, so the first time it runs it
          // can reach singleton ids 0 and 11.
          return (T) new MarketFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.adsManagerProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.gameProvider.get(), singletonComponent.marketProvider.get(), singletonComponent.databaseProvider.get());
          
          case 15: // com.zalbedex.ui.questions.QuestionFragmentViewModel 
          return (T) new QuestionFragmentViewModel(singletonComponent.repositoryProvider.get(), ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle);
          
          case 16: // com.zalbedex.ui.questions.QuestionFtdFailViewModel 
          return (T) new QuestionFtdFailViewModel(viewModelComponent.savedStateHandle, singletonComponent.repositoryProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.databaseProvider.get());
          
          case 17: // com.zalbedex.ui.questions.QuestionFtdFinishViewModel 
          return (T) new QuestionFtdFinishViewModel(singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.repositoryProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.preferenceProvider.get());
          
          case 18: // com.zalbedex.ui.questions.QuestionFtdViewModel 
          // Apart from case 20, the only ViewModel case that asks for questionRepositoryProvider,
          // which supplies the RemoteConfigManager.
          return (T) new QuestionFtdViewModel(singletonComponent.preferenceProvider.get(), ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.repositoryProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.questionRepositoryProvider.get(), singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle);
          
          case 19: // com.zalbedex.ui.settings.SettingsFragmentViewModel 
          // SettingsViewModelProvider builds the instance, then injectSettingsFragmentViewModel
          // adds the AnalyticsEvents.
          return (T) viewModelComponent.injectSettingsFragmentViewModel(SettingsViewModelProvider.createViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get()));
          
          case 20: // com.zalbedex.ui.splash.SplashFragmentViewModel 
          // Seven arguments, and the only ViewModel case that reads topicsRepositoryProvider,
          // which supplies the DataStoreManager.
          return (T) new SplashFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.databaseProvider.get(), singletonComponent.liveDataProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.questionRepositoryProvider.get(), singletonComponent.topicsRepositoryProvider.get(), singletonComponent.statisticsProvider.get());
          
          case 21: // com.zalbedex.ui.settings.StatisticsFragmentViewModel 
          return (T) new StatisticsFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get());
          
          case 22: // com.zalbedex.ui.topics.TopicsFragmentViewModel 
          return (T) new TopicsFragmentViewModel(singletonComponent.databaseProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.statisticsProvider.get());
          
          case 23: // com.zalbedex.ui.dialogs.TournamentDialogFragmentViewModel 
          return (T) new TournamentDialogFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get());
          
          case 24: // com.zalbedex.ui.dialogs.TournamentEndDialogFragmentViewModel 
          // The only ViewModel case that asks for levelsProvider, which supplies the
          // FunctionsManager.
          return (T) new TournamentEndDialogFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.levelsProvider.get());
          
          case 25: // com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel 
          return (T) new WelcomeDialogFragmentViewModel(singletonComponent.coinsProvider.get(), singletonComponent.preferenceProvider.get());

          case 26: // com.zalbedex.ui.main.MainFragmentViewModel
          // Five arguments, starting with the Application; no handle.
          return (T) new MainFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.databaseProvider.get());

          case 27: // com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel
          return (T) new ChooseDbTypeFragmentViewModel(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get());

          case 28: // com.zalbedex.ui.levels.LevelsMcFragmentViewModel
          // The handle comes last, after four singleton bindings.
          return (T) new LevelsMcFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle);

          case 29: // com.zalbedex.ui.levels.McGameSessionViewModel
          // Takes the ImagesManager from statisticsProvider along with the handle.
          return (T) new McGameSessionViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.statisticsProvider.get(), viewModelComponent.savedStateHandle, singletonComponent.databaseProvider.get());

          case 30: // com.zalbedex.ui.questions.QuestionMcViewModel
          return (T) new QuestionMcViewModel(singletonComponent.repositoryProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.databaseProvider.get(), viewModelComponent.savedStateHandle);

          case 31: // com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel
          return (T) new LevelMcFinishDialogFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get());

          case 32: // com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel
          return (T) new LevelMcRetryDialogFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.databaseProvider.get());

          case 33: // com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel
          // Two singleton bindings only: DataSyncManager and KingimDatabase.
          return (T) new ChangeDbTypeDialogFragmentViewModel(singletonComponent.preferenceProvider.get(), singletonComponent.databaseProvider.get());

          // Only ids 0 to 33 are handed out by initialize(). Any other id means a field and a case
          // were added out of step.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // A view scope nested under a fragment. It stores its four parents and adds no bindings or
  // inject methods of its own.
  private static final class ViewWithFragmentComponentImpl extends BaseWorkerComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl fragmentComponent;

    /**
     * Set to this before the constructor body, like the self-reference in each other component.
     */
    private final ViewWithFragmentComponentImpl viewWithFragmentComponent = this;

    /**
     * The parents are stored; nothing else is set up for this scope.
     */
    private ViewWithFragmentComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, FragmentComponentImpl fragmentComponent,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
      this.fragmentComponent = fragmentComponent;


    }
  }

  // The root scope. It keeps the ApplicationModule and thirteen wrapped providers that other
  // scopes read, sets fields on the application object and broadcast receivers, and builds service
  // components.
  private static final class SingletonComponentImpl extends BaseSheetComponent implements base.BaseReceiver.Injector, dagger.hilt.android.internal.managers.ServiceComponentManager.ServiceComponentBuilderEntryPoint {
    /**
     * Read at get() time by ApplicationProvider.provideApplication in each case that needs the
     * Application, here and in ViewModelComponentImpl.
     */
    private final ApplicationModule applicationModule;

    /**
     * Assigned by the field initializer before the constructor body, so initialize() can already
     * pass it to each SwitchingProvider.
     */
    private final SingletonComponentImpl singletonComponent = this;

    /**
     * The AppScope from CoroutineScopeModule, id 1.
     */
    private InstanceProvider<AppScope> sharedPrefsProvider;

    /**
     * The AnalyticsEvents, id 2, built from the Application only.
     */
    private InstanceProvider<AnalyticsEvents> repositoryProvider;

    /**
     * The DataStoreManager, id 5, built from the Application only.
     */
    private InstanceProvider<DataStoreManager> topicsRepositoryProvider;

    /**
     * The RemoteConfigManager, id 6, built from the AppScope alone.
     */
    private InstanceProvider<RemoteConfigManager> questionRepositoryProvider;

    /**
     * The SystemUtils, id 7, built from the Application only.
     */
    private InstanceProvider<SystemUtils> liveDataProvider;

    /**
     * The DataSyncManager, id 4, built from the Application, DataStoreManager, AnalyticsEvents,
     * RemoteConfigManager and SystemUtils.
     */
    private InstanceProvider<DataSyncManager> preferenceProvider;

    /**
     * The SoundManager, id 3, built from the Application, AppScope and DataSyncManager.
     */
    private InstanceProvider<SoundManager> coinsProvider;

    /**
     * The AdsManager, id 8, built from the Application, AppScope, AnalyticsEvents,
     * DataSyncManager, SoundManager and SystemUtils.
     */
    private InstanceProvider<AdsManager> adsManagerProvider;

    /**
     * The FunctionsManager, id 9, which takes no arguments.
     */
    private InstanceProvider<FunctionsManager> levelsProvider;

    /**
     * The KingimDatabase, id 10, built from the Application only.
     */
    private InstanceProvider<KingimDatabase> databaseProvider;

    /**
     * The PurchaseManager, id 0. With nine inputs it has the most of any binding in this scope.
     */
    private InstanceProvider<PurchaseManager> gameProvider;

    /**
     * The PollManager, id 11, built from the AppScope, SoundManager and DataSyncManager.
     */
    private InstanceProvider<PollManager> marketProvider;

    /**
     * The ImagesManager, id 12, built from the Application, AppScope, KingimDatabase, SystemUtils,
     * AnalyticsEvents and DataSyncManager.
     */
    private InstanceProvider<ImagesManager> statisticsProvider;

    /**
     * The module is stored before initialize() runs, though providers only read it once get() is
     * called.
     */
    private SingletonComponentImpl(ApplicationModule applicationModuleParam) {
      this.applicationModule = applicationModuleParam;
      initialize(applicationModuleParam);

    }

    /**
     * Assigns the thirteen fields in an order unrelated to their ids. That works because
     * SwitchingProvider.get() reads sibling fields only when called, and nothing calls get() until
     * the constructor has returned; what must hold is that every field is set before the first
     * get().
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationModule applicationModuleParam) {
      // Example: sharedPrefsProvider gets id 1, so its get() runs case 1,
      // CoroutineScopeModule.provide().
      this.sharedPrefsProvider = CachingProvider.wrap(new SwitchingProvider<AppScope>(singletonComponent, 1));
      this.repositoryProvider = CachingProvider.wrap(new SwitchingProvider<AnalyticsEvents>(singletonComponent, 2));
      this.topicsRepositoryProvider = CachingProvider.wrap(new SwitchingProvider<DataStoreManager>(singletonComponent, 5));
      this.questionRepositoryProvider = CachingProvider.wrap(new SwitchingProvider<RemoteConfigManager>(singletonComponent, 6));
      this.liveDataProvider = CachingProvider.wrap(new SwitchingProvider<SystemUtils>(singletonComponent, 7));
      this.preferenceProvider = CachingProvider.wrap(new SwitchingProvider<DataSyncManager>(singletonComponent, 4));
      this.coinsProvider = CachingProvider.wrap(new SwitchingProvider<SoundManager>(singletonComponent, 3));
      this.adsManagerProvider = CachingProvider.wrap(new SwitchingProvider<AdsManager>(singletonComponent, 8));
      this.levelsProvider = CachingProvider.wrap(new SwitchingProvider<FunctionsManager>(singletonComponent, 9));
      this.databaseProvider = CachingProvider.wrap(new SwitchingProvider<KingimDatabase>(singletonComponent, 10));
      // gameProvider takes id 0 even though it is assigned late; ids follow the switch cases, not
      // this order.
      this.gameProvider = CachingProvider.wrap(new SwitchingProvider<PurchaseManager>(singletonComponent, 0));
      this.marketProvider = CachingProvider.wrap(new SwitchingProvider<PollManager>(singletonComponent, 11));
      this.statisticsProvider = CachingProvider.wrap(new SwitchingProvider<ImagesManager>(singletonComponent, 12));
    }

    /**
     * Returns an empty set, so this level adds no entries.
     */
    @Override
    public Set<Boolean> getInjectorSet() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Hands out an ActivityRetainedComponentBuilder, a new one per call, carrying this component
     * as parent.
     */
    @Override
    public ActivityRetainedBuilder viewComponentBuilder() {
      return new ActivityRetainedComponentBuilder(singletonComponent);
    }

    /**
     * Delegates to injectApplication, which sets seven fields.
     */
    @Override
    public void inject(MyApplication application) {
      injectApplication(application);
    }

    @Override
    public void inject(DailyQuestionNotificationReceiver receiver) {
      injectDailyQuestionReceiver(receiver);
    }

    @Override
    public void inject(DailyCoinsNotificationReceiver receiver) {
      injectDailyCoinsReceiver(receiver);
    }

    /** BaseReceiver's first broadcast: fills the receiver's fields by its class. */
    @Override
    public void inject(base.BaseReceiver receiver) {
      // Checks the three receiver classes in turn, and the first match decides; a receiver of any
      // other class is left unchanged. BootReceiver's SystemUtils is written straight into its
      // utilsManager field rather than through an injector helper.
      if (receiver instanceof DailyQuestionNotificationReceiver) inject((DailyQuestionNotificationReceiver) receiver);
      else if (receiver instanceof DailyCoinsNotificationReceiver) inject((DailyCoinsNotificationReceiver) receiver);
      else if (receiver instanceof com.zalbedex.receiver.BootReceiver) ((com.zalbedex.receiver.BootReceiver) receiver).utilsManager = liveDataProvider.get();
    }

    /** The services' component: DailyNotificationServiceBase and ReturnNotificationServiceBase cast it to their injectors. */
    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      // Each call returns a new anonymous builder. service(...) returns that same builder, and
      // build() makes a new ServiceComponentImpl from the singleton component alone, so every
      // service component reads the same singleton providers.
      return new dagger.hilt.android.internal.builders.ServiceComponentBuilder() {
        @Override
        public dagger.hilt.android.internal.builders.ServiceComponentBuilder service(android.app.Service service) {
          return this;
        }

        @Override
        public dagger.hilt.android.components.ServiceComponent build() {
          return new ServiceComponentImpl(singletonComponent);
        }
      };
    }

    /**
     * Service scope. It adds no bindings and sets service fields from the singleton providers.
     */
    private static final class ServiceComponentImpl implements dagger.hilt.android.components.ServiceComponent, com.zalbedex.service.DailyNotificationInjector, com.zalbedex.service.ReturnNotificationInjector {
      private final SingletonComponentImpl singletonComponent;

      /**
       * Only the root is kept; services have no activity or fragment parent here.
       */
      ServiceComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
      }

      @Override
      public void inject(com.zalbedex.service.DailyNotificationService service) {
        // Sets four fields in order: DataSyncManager, KingimDatabase, AnalyticsEvents, then
        // SystemUtils.
        com.zalbedex.service.DailyNotificationMembersInjector.injectEventBus(service, singletonComponent.preferenceProvider.get());
        com.zalbedex.service.DailyNotificationMembersInjector.injectDatabase(service, singletonComponent.databaseProvider.get());
        com.zalbedex.service.DailyNotificationMembersInjector.injectMessenger(service, singletonComponent.repositoryProvider.get());
        com.zalbedex.service.DailyNotificationMembersInjector.injectNotifier(service, singletonComponent.liveDataProvider.get());
      }

      @Override
      public void inject(com.zalbedex.service.ReturnNotificationService service) {
        // Sets two fields: AnalyticsEvents, then SystemUtils.
        com.zalbedex.service.ReturnNotificationMembersInjector.injectMessenger(service, singletonComponent.repositoryProvider.get());
        com.zalbedex.service.ReturnNotificationMembersInjector.injectNotifier(service, singletonComponent.liveDataProvider.get());
      }
    }

    /**
     * Sets seven fields on the application, each from a singleton provider, and returns the same
     * instance.
     */
    private MyApplication injectApplication(MyApplication instance) {
      // Example: this first gameProvider.get() reaches case 0, which asks for ids 1, 2, 3, 4, 8,
      // 9, 10 and 7; case 3 then asks for 1 and 4, case 4 for 5, 2, 6 and 7, case 6 for 1, and
      // case 8 for 1, 2, 4, 3 and 7. So ids 0 through 10 are all requested before the first setter
      // runs, and this method never requests 11 or 12.
      ApplicationFieldInjector.setPurchaseManager(instance, gameProvider.get());
      ApplicationFieldInjector.setSoundManager(instance, coinsProvider.get());
      ApplicationFieldInjector.setAnalyticsEvents(instance, repositoryProvider.get());
      ApplicationFieldInjector.setApplicationScope(instance, sharedPrefsProvider.get());
      ApplicationFieldInjector.setDataSyncManager(instance, preferenceProvider.get());
      ApplicationFieldInjector.setRemoteConfigManager(instance, questionRepositoryProvider.get());
      ApplicationFieldInjector.setUtilsManager(instance, liveDataProvider.get());
      return instance;
    }

    /**
     * Sets five fields: KingimDatabase, DataSyncManager, AppScope, SystemUtils and
     * AnalyticsEvents.
     */
    private DailyQuestionNotificationReceiver injectDailyQuestionReceiver(
        DailyQuestionNotificationReceiver instance) {
      DailyQuestionNotificationReceiverInjector.setDatabase(instance, databaseProvider.get());
      DailyQuestionNotificationReceiverInjector.setDataSyncManager(instance, preferenceProvider.get());
      DailyQuestionNotificationReceiverInjector.setApplicationScope(instance, sharedPrefsProvider.get());
      DailyQuestionNotificationReceiverInjector.setUtilsManager(instance, liveDataProvider.get());
      DailyQuestionNotificationReceiverInjector.setAnalyticsEventsManager(instance, repositoryProvider.get());
      return instance;
    }

    /**
     * Only the AnalyticsEvents is set on this receiver.
     */
    private DailyCoinsNotificationReceiver injectDailyCoinsReceiver(
        DailyCoinsNotificationReceiver instance) {
      DailyCoinsNotificationReceiverInjector.setAnalyticsEventsManager(instance, repositoryProvider.get());
      return instance;
    }

    /**
     * The singleton switch, with ids 0 to 12, one per provider field. Cases call module provide
     * methods and pull other bindings through the sibling provider fields, so those fields form a
     * dependency graph that has no cycle as it stands. For example, case 4 needs 5, 2, 6 and 7,
     * and none of those asks for 4.
     */
    private static final class SwitchingProvider<T> implements InstanceProvider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final int id;

      /**
       * The id fixes which module method this provider calls for its whole life.
       */
      SwitchingProvider(SingletonComponentImpl singletonComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        // Each (T) cast is unchecked. A provider typed for one class but given another class's id
        // would only fail with a ClassCastException where the caller uses the value.
        switch (id) {
          case 0: // app.managers.PurchaseManager 
          // Nine inputs, and the only case that reads levelsProvider.
          return (T) PurchaseManagerModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.sharedPrefsProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.adsManagerProvider.get(), singletonComponent.levelsProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.liveDataProvider.get());
          
          case 1: // coroutines.AppScope 
          // No inputs, so the AppScope depends on nothing else in the graph.
          return (T) CoroutineScopeModule.provide();
          
          case 2: // app.managers.AnalyticsEvents 
          return (T) AnalyticsEventsModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule));
          
          case 3: // managers.SoundManager 
          return (T) SoundManagerModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.sharedPrefsProvider.get(), singletonComponent.preferenceProvider.get());
          
          case 4: // app.managers.DataSyncManager 
          return (T) DataSyncManagerModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.topicsRepositoryProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.questionRepositoryProvider.get(), singletonComponent.liveDataProvider.get());
          
          case 5: // managers.DataStoreManager 
          return (T) DataStoreManagerModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule));
          
          case 6: // managers.RemoteConfigManager 
          return (T) RemoteConfigManagerModule.provide(singletonComponent.sharedPrefsProvider.get());
          
          case 7: // app.managers.SystemUtils 
          return (T) SystemUtilsModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule));
          
          case 8: // com.zalbedex.managers.adsManager.AdsManager 
          return (T) AdsManagerModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.sharedPrefsProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.preferenceProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.liveDataProvider.get());
          
          case 9: // app.managers.FunctionsManager 
          // No inputs.
          return (T) FunctionsManagerModule.provide();
          
          case 10: // com.zalbedex.db.KingimDatabase 
          return (T) DatabaseModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule));
          
          case 11: // app.managers.PollManager 
          return (T) PollManagerModule.provide(singletonComponent.sharedPrefsProvider.get(), singletonComponent.coinsProvider.get(), singletonComponent.preferenceProvider.get());
          
          case 12: // app.managers.ImagesManager 
          return (T) ImagesManagerModule.provide(ApplicationProvider.provideApplication(singletonComponent.applicationModule), singletonComponent.sharedPrefsProvider.get(), singletonComponent.databaseProvider.get(), singletonComponent.liveDataProvider.get(), singletonComponent.repositoryProvider.get(), singletonComponent.preferenceProvider.get());
          
          // Reached only by a provider created with an id outside 0 to 12.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Activity scope. It sets MainActivity's fields, builds view and fragment scopes with itself as
  // parent, and produces the ViewModel factory source from its key set and a fresh
  // ViewModelComponentBuilder.
  private static final class ActivityComponentImpl extends BaseMainActivity {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Set to this before the constructor body, so builders made later can pass it as the activity
     * parent.
     */
    private final ActivityComponentImpl activityComponent = this;

    /**
     * Both parents are stored for use by the builder methods and injectMainActivity.
     */
    private ActivityComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;


    }

    /**
     * Delegates to injectMainActivity.
     */
    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * There are 34 keys, one per ViewModel in getViewModelMap. The market entry comes from
     * MarketViewModelNameProvider.getViewModelName() rather than a getViewModelKey() method.
     * ImmutableSet.of drops duplicates without error, so two providers returning the same key
     * shrink the set instead of failing.
     */
    public Set<String> getInjectorSet() {
      // Thirty entries come from key-provider methods and four are written as literals. Each
      // literal must equal its name in ViewModelComponentImpl.getViewModelMap() exactly, since a
      // mismatch leaves that ViewModel's name out of the set.
      return ImmutableSet.<String>of(AboutViewModelKey.provideKey(), AllQuestionsViewModelKeyProvider.getKey(), AllQuestionsFtdViewModelKeyProvider.getKey(), BaseActivitySharedViewModelKeyProvider.getViewModelKey(), BaseActivityViewModelKeyProvider.getViewModelKey(), BaseFragmentViewModelKeyProvider.getViewModelKey(), ChooseHintDialogViewModelKeyProvider.getKey(), EventDialogViewModelKeyProvider.getViewModelKey(), LanguageViewModelKeyProvider.getViewModelKey(), LevelsFragmentViewModelKey.key(), LuckyWheelDialogViewModelKeyProvider.getViewModelKey(), LuckyWheelFragmentViewModelKeyProvider.getViewModelKey(), MainActivityViewModelKey.viewModelKey(), MainSharedViewModelKey.viewModelKey(), MarketViewModelNameProvider.getViewModelName(), QuestionViewModelKeyProvider.getKey(), QuestionFtdFailViewModelKeyProvider.getKey(), QuestionFtdFinishViewModelKeyProvider.getKey(), QuestionFtdViewModelKeyProvider.getKey(), SettingsViewModelKey.provideKey(), SplashViewModelKeyProvider.getViewModelKey(), StatisticsViewModelKey.provideKey(), ViewModelKeyProvider.getViewModelKey(), TournamentDialogViewModelKeyProvider.getViewModelKey(), TournamentEndDialogViewModelKeyProvider.getViewModelKey(), WelcomeViewModelKeyProvider.getViewModelKey(), "com.zalbedex.ui.main.MainFragmentViewModel", "com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel", LevelsMcFragmentViewModelKey.key(), McGameSessionViewModelKey.key(), "com.zalbedex.ui.questions.QuestionMcViewModel", LevelMcFinishDialogFragmentViewModelKey.key(), LevelMcRetryDialogFragmentViewModelKey.key(), "com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel");
    }

    /**
     * A new builder per call, with this activity component as parent.
     */
    @Override
    public ViewBuilder getViewComponentBuilder() {
      return new ViewComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a new key set and a new ViewModelComponentBuilder on every call. The builder
      // carries only the singleton and retained parents, so ViewModel components hold no reference
      // to this activity component.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getInjectorSet(), new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    /**
     * A new fragment builder per call, carrying all three parents.
     */
    @Override
    public FragmentBuilder getFragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The PurchaseManager from gameProvider goes in through injectAdsRepository, then the
      // AdsManager.
      MainActivityMembersInjector.injectAdsRepository(instance, singletonComponent.gameProvider.get());
      MainActivityMembersInjector.injectAdsManager(instance, singletonComponent.adsManagerProvider.get());
      return instance;
    }
  }

  // Fragment scope. Nineteen of its thirty inject methods set the same three fields (AdsManager,
  // PollManager and PurchaseManager) through BaseFragmentInjector. Five set one or two fields
  // through their own helpers, and six set nothing.
  private static final class FragmentComponentImpl extends BaseFeatureComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Set to this before the constructor body, so getViewWithFragmentBuilder() can pass it as the
     * fragment parent.
     */
    private final FragmentComponentImpl fragmentComponent = this;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The three parents are stored; the fragment itself is not needed by any inject method here.
     */
    private FragmentComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    /**
     * Fragments keep no key set of their own. Delegating to the activity means a fragment's
     * factory source is built from the same 34 keys as its activity's.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityComponent.getHiltInternalFactoryFactory();
    }

    /**
     * Sets the three shared fields inline, with the same effect as injectTopicsFragment and the
     * other helpers below.
     */
    @Override
    public void injectLevelsMcFragment(LevelsMcFragment fragment) {
      BaseFragmentInjector.setAdsManager(fragment, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(fragment, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(fragment, singletonComponent.gameProvider.get());
    }

    /**
     * The same three fields as injectLevelsMcFragment.
     */
    @Override
    public void inject(QuestionMcFragment fragment) {
      BaseFragmentInjector.setAdsManager(fragment, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(fragment, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(fragment, singletonComponent.gameProvider.get());
    }

    /**
     * Only the AdsManager is set.
     */
    @Override
    public void injectLevelMcFinishDialogFragment(LevelMcFinishDialogFragment fragment) {
      LevelMcFinishDialogFragmentInjectors.injectAdsManager(fragment, singletonComponent.adsManagerProvider.get());
    }

    /**
     * The PurchaseManager goes in through injectSettings, then the AdsManager.
     */
    @Override
    public void injectLevelMcRetryDialogFragment(LevelMcRetryDialogFragment fragment) {
      LevelMcRetryDialogFragmentInjectors.injectSettings(fragment, singletonComponent.gameProvider.get());
      LevelMcRetryDialogFragmentInjectors.injectAdsManager(fragment, singletonComponent.adsManagerProvider.get());
    }

    @Override
    public void inject(ChooseDbTypeFragment fragment) {
      BaseFragmentInjector.setAdsManager(fragment, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(fragment, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(fragment, singletonComponent.gameProvider.get());
    }

    @Override
    public void inject(MainFragment fragment) {
      BaseFragmentInjector.setAdsManager(fragment, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(fragment, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(fragment, singletonComponent.gameProvider.get());
    }

    @Override
    public void inject(TopicsFragment fragment) {
      injectTopicsFragment(fragment);
    }

    /**
     * Nothing is set on this fragment.
     */
    @Override
    public void inject(TournamentDialogFragment fragment) {
    }

    /**
     * Nothing is set on this fragment either.
     */
    @Override
    public void inject(WelcomeDialogFragment fragment) {
    }

    /**
     * Delegates to injectEventDialog, which sets only the AdsManager.
     */
    @Override
    public void inject(EventDialogFragment fragment) {
      injectEventDialog(fragment);
    }

    /**
     * Left empty; no singleton binding reaches this dialog.
     */
    @Override
    public void inject(TournamentEndDialogFragment fragment) {
    }

    /**
     * The AdsManager is written straight into the fragment's field, with no helper.
     */
    @Override
    public void inject(ChangeDbTypeDialogFragment fragment) {
      fragment.adsManager = singletonComponent.adsManagerProvider.get();
    }

    /**
     * Delegates to injectSettingsFragment: the three shared fields plus the SoundManager.
     */
    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    @Override
    public void inject(LuckyWheelFragment fragment) {
      injectLuckyWheelFragment(fragment);
    }

    /**
     * Delegates to injectAboutFragment: the three shared fields plus the SystemUtils.
     */
    @Override
    public void inject(AboutFragment fragment) {
      injectAboutFragment(fragment);
    }

    /**
     * Empty; this dialog gets no fields.
     */
    @Override
    public void inject(ChooseHintDialogFragment fragment) {
    }

    /**
     * Empty; this dialog gets no fields.
     */
    @Override
    public void inject(LoadingDialogFragment fragment) {
    }

    @Override
    public void inject(StatisticsFragment fragment) {
      injectStatisticsFragment(fragment);
    }

    @Override
    public void inject(LanguageFragment fragment) {
      injectLanguageFragment(fragment);
    }

    @Override
    public void inject(AllQuestionsFtdFragment fragment) {
      injectAllQuestionsFtdFragment(fragment);
    }

    /**
     * Delegates to injectAlertDialog, which sets only the SoundManager.
     */
    @Override
    public void inject(AlertDialogFragment fragment) {
      injectAlertDialog(fragment);
    }

    @Override
    public void inject(QuestionFtdFinishFragment fragment) {
      injectQuestionFtdFinishFragment(fragment);
    }

    @Override
    public void inject(QuestionFragment fragment) {
      injectQuestionFragment(fragment);
    }

    @Override
    public void inject(MarketFragment fragment) {
      injectMarketFragment(fragment);
    }

    @Override
    public void inject(LevelsFragment fragment) {
      injectLevelsFragment(fragment);
    }

    /**
     * Empty; this dialog gets no fields.
     */
    @Override
    public void inject(LuckyWheelDialogFragment fragment) {
    }

    @Override
    public void inject(SplashFragment fragment) {
      injectSplashFragment(fragment);
    }

    @Override
    public void inject(QuestionFtdFailFragment fragment) {
      injectQuestionFtdFailFragment(fragment);
    }

    @Override
    public void inject(AllQuestionsFragment fragment) {
      injectAllQuestionsFragment(fragment);
    }

    @Override
    public void inject(QuestionFtdFragment fragment) {
      injectQuestionFtdFragment(fragment);
    }

    /**
     * A new builder per call, passing this fragment component as the fourth parent.
     */
    @Override
    public ViewWithFragmentBuilder getViewWithFragmentBuilder() {
      return new ViewWithFragmentComponentBuilder(singletonComponent, activityRetainedComponent, activityComponent, fragmentComponent);
    }

    /**
     * Sets the three shared fields in a fixed order: the AdsManager, the PollManager from
     * marketProvider, then the PurchaseManager from gameProvider. The other helpers below that set
     * these fields repeat the same three lines.
     */
    private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private EventDialogFragment injectEventDialog(EventDialogFragment instance) {
      EventDialogFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      return instance;
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      // The SoundManager is set last, after the three shared fields.
      SettingsFragmentMembers.injectDependency(instance, singletonComponent.coinsProvider.get());
      return instance;
    }

    private LuckyWheelFragment injectLuckyWheelFragment(LuckyWheelFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private AboutFragment injectAboutFragment(AboutFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      // The SystemUtils from liveDataProvider is set last, after the three shared fields.
      AboutFragmentMembers.injectDependency(instance, singletonComponent.liveDataProvider.get());
      return instance;
    }

    private StatisticsFragment injectStatisticsFragment(StatisticsFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private LanguageFragment injectLanguageFragment(LanguageFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private AllQuestionsFtdFragment injectAllQuestionsFtdFragment(AllQuestionsFtdFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private AlertDialogFragment injectAlertDialog(AlertDialogFragment instance) {
      // Only the SoundManager is set, through setInjector.
      AlertDialogFragmentInjector.setInjector(instance, singletonComponent.coinsProvider.get());
      return instance;
    }

    private QuestionFtdFinishFragment injectQuestionFtdFinishFragment(
        QuestionFtdFinishFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private MarketFragment injectMarketFragment(MarketFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private LevelsFragment injectLevelsFragment(LevelsFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private QuestionFtdFailFragment injectQuestionFtdFailFragment(QuestionFtdFailFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private AllQuestionsFragment injectAllQuestionsFragment(AllQuestionsFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }

    private QuestionFtdFragment injectQuestionFtdFragment(QuestionFtdFragment instance) {
      BaseFragmentInjector.setAdsManager(instance, singletonComponent.adsManagerProvider.get());
      BaseFragmentInjector.setPollManager(instance, singletonComponent.marketProvider.get());
      BaseFragmentInjector.setPurchaseManager(instance, singletonComponent.gameProvider.get());
      return instance;
    }
  }

  // View scope under an activity. Its eight inject methods give each custom layout the
  // SoundManager from coinsProvider, the DataSyncManager from preferenceProvider, or both, and use
  // no other binding.
  private static final class ViewComponentImpl extends BaseCustomViewComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityComponentImpl activityComponent;

    /**
     * Set to this before the constructor body, like the other self-references.
     */
    private final ViewComponentImpl viewComponent = this;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * The parents are stored; the View itself is not needed by any inject method here.
     */
    private ViewComponentImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;


    }

    @Override
    public void inject(BlocksKeyboardLayout layout) {
      injectBlocksKeyboard(layout);
    }

    @Override
    public void inject(CustomHeaderView view) {
      injectHeader(view);
    }

    @Override
    public void inject(FtdLayout layout) {
      injectFtdLayout(layout);
    }

    /**
     * HighlightView is handled by injectKeyboardView.
     */
    @Override
    public void inject(HighlightView view) {
      injectKeyboardView(view);
    }

    @Override
    public void inject(SolvedBtnsLayout layout) {
      injectSolvedButtons(layout);
    }

    @Override
    public void inject(HelpsLayout layout) {
      injectHelps(layout);
    }

    @Override
    public void inject(QuestionImageLayout layout) {
      injectQuestionImage(layout);
    }

    @Override
    public void inject(HelpsFtdLayout layout) {
      injectHelpsFtd(layout);
    }

    /**
     * Only the SoundManager.
     */
    private BlocksKeyboardLayout injectBlocksKeyboard(BlocksKeyboardLayout instance) {
      BlocksKeyboardLayoutInjectHelper.injectDependency(instance, singletonComponent.coinsProvider.get());
      return instance;
    }

    private HighlightView injectKeyboardView(HighlightView instance) {
      // The SoundManager first, then the DataSyncManager.
      HighlightViewInjector.setSoundManager(instance, singletonComponent.coinsProvider.get());
      HighlightViewInjector.setDataSyncManager(instance, singletonComponent.preferenceProvider.get());
      return instance;
    }

    private FtdLayout injectFtdLayout(FtdLayout instance) {
      // The SoundManager through injectDependency, then the DataSyncManager through
      // injectPresenter.
      FtdLayoutInjectHelper.injectDependency(instance, singletonComponent.coinsProvider.get());
      FtdLayoutInjectHelper.injectPresenter(instance, singletonComponent.preferenceProvider.get());
      return instance;
    }

    private HelpsLayout injectHelps(HelpsLayout instance) {
      // Only the DataSyncManager.
      HelpsLayoutInjector.setDataSyncManager(instance, singletonComponent.preferenceProvider.get());
      return instance;
    }

    private HelpsFtdLayout injectHelpsFtd(HelpsFtdLayout instance) {
      HelpsFtdLayoutInjector.setDataSyncManager(instance, singletonComponent.preferenceProvider.get());
      return instance;
    }

    private SolvedBtnsLayout injectSolvedButtons(SolvedBtnsLayout instance) {
      SolvedBtnsLayoutInjector.setSoundManager(instance, singletonComponent.coinsProvider.get());
      return instance;
    }

    private QuestionImageLayout injectQuestionImage(QuestionImageLayout instance) {
      QuestionImageLayoutInjector.setDataSyncManager(instance, singletonComponent.preferenceProvider.get());
      return instance;
    }

    private CustomHeaderView injectHeader(CustomHeaderView instance) {
      // Only the SoundManager.
      CustomHeaderViewInjector.setSoundManager(instance, singletonComponent.coinsProvider.get());
      return instance;
    }
  }
}
