/*
 * Builds the application's shared objects and passes them to the activities, fragments, views,
 * services, receiver and ViewModels that ask for them. AppComponent owns sixteen provider fields,
 * each made by handing a SwitchingProvider with a numeric id to jd.a_2.a. Each id selects one
 * factory call, and most cases read sibling providers for their inputs, so asking for one value
 * resolves its whole chain of inputs. Nested builders create child components in a tree: singleton
 * to activity-retained, activity, then fragment and view-with-fragment; activity to view;
 * activity-retained to ViewModel; and singleton to service. Every child keeps a reference to
 * AppComponent and reads its provider fields at injection time, while ViewModelCImpl maps class
 * names to providers that run their case again on every get.
 */
package app.di;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.managers.AnalyticsEvents;
import app.managers.DataStoreManager;
import app.managers.DataSyncManager;
import app.managers.SystemUtils;
import app.managers.ImagesManager;
import app.managers.PurchaseManager;
import app.managers.RemoteConfigManager;
import app.managers.SoundManager;
import app.base.BaseActivitySharedViewModelKey;
import app.base.BaseActivityViewModelKey;
import app.base.BaseFragmentInjector;
import app.base.BaseFragmentViewModelKey;
import app.market.MarketRepository;
import app.network.ApiConfig;
import app.network.ApiService;
import app.receiver.BootReceiverInjector;
import app.ui.dbType.ChangeDbTypeDialogInjector;
import app.ui.dbType.ChangeDbTypeViewModelKey;
import app.ui.dbType.ChooseDbTypeViewModelKey;
import app.ui.dialogs.AlertDialogInjector;
import app.ui.dialogs.WelcomeViewModelKey;
import app.ui.event.EventDialogInjector;
import app.ui.event.EventDialogViewModelKey;
import app.ui.levels.LevelMcFinishDialogInjector;
import app.ui.levels.LevelMcFinishViewModelKey;
import app.ui.levels.LevelMcRetryDialogInjector;
import app.ui.levels.LevelMcRetryViewModelKey;
import app.ui.levels.LevelsMcViewModelKey;
import app.ui.levels.LevelsViewModelKey;
import app.ui.levels.McGameSessionViewModelKey;
import app.ui.luckyWheel.LuckyWheelDialogViewModelKey;
import app.ui.luckyWheel.LuckyWheelFragmentViewModelKey;
import app.ui.luckyWheel.LuckyWheelViewModelFactory;
import app.ui.luckyWheel.LuckyWheelViewModelInjector;
import app.ui.market.MarketViewModelKey;
import app.ui.settings.AboutFragmentMembers;
import app.ui.settings.AboutViewModelKey;
import app.ui.settings.SettingsFragmentMembers;
import app.ui.settings.SettingsViewModelKey;
import app.ui.settings.SettingsViewModelMembers;
import app.ui.settings.SettingsViewModelProvider;
import app.ui.settings.StatisticsViewModelKey;
import app.ui.splash.SplashViewModelKey;
import app.ui.topics.TopicsViewModelKey;

import question.nav.AllQuestionsFtdViewModelFactory;
import question.nav.AllQuestionsFtdViewModelInjector;
import question.nav.AllQuestionsFtdViewModelKey;
import question.nav.AllQuestionsViewModelKey;
import question.nav.ChooseHintViewModelKey;
import question.nav.QuestionFtdFailViewModelKey;
import question.nav.QuestionFtdFinishViewModelKey;
import question.nav.QuestionFtdViewModelKey;
import question.nav.QuestionMcViewModelKey;
import question.nav.QuestionViewModelKey;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.zalbedex.app.MyApplication;
import com.zalbedex.base.BaseActivitySharedViewModel;
import com.zalbedex.base.BaseActivityViewModel;
import com.zalbedex.base.BaseFragmentViewModel;
import com.zalbedex.customViews.CustomHeaderView;
import com.zalbedex.customViews.CustomHeaderViewInjectHelper;
import com.zalbedex.customViews.HelpsFtdLayout;
import com.zalbedex.customViews.HelpsFtdLayoutInjectHelper;
import com.zalbedex.customViews.HelpsLayout;
import com.zalbedex.customViews.HelpsLayoutInjectHelper;
import com.zalbedex.customViews.QuestionImageLayout;
import com.zalbedex.customViews.QuestionImageLayoutInjectHelper;
import com.zalbedex.customViews.QuestionImageView;
import com.zalbedex.customViews.QuestionImageViewInjectHelper;
import com.zalbedex.customViews.SolvedBtnsLayout;
import com.zalbedex.customViews.SolvedBtnsLayoutInjectHelper;
import com.zalbedex.customViews.TapPointsView;
import com.zalbedex.customViews.TapPointsViewInjectHelper;
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayout;
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayoutInjectHelper;
import com.zalbedex.customViews.ftd.FtdLayout;
import com.zalbedex.customViews.ftd.FtdLayoutInjectHelper;
import com.zalbedex.db.KingimDatabase;
import com.zalbedex.di.AdsManagerFactory;
import com.zalbedex.di.AnalyticsTrackerFactory;
import com.zalbedex.di.ApiConfigFactory;
import com.zalbedex.di.ApiServiceFactory;
import com.zalbedex.di.ClientFactory;
import com.zalbedex.di.DataStoreManagerFactory;
import com.zalbedex.di.DataSyncManagerFactory;
import com.zalbedex.di.DatabaseFactory;
import com.zalbedex.di.DeviceHelperFactory;
import com.zalbedex.di.ImagesManagerFactory;
import com.zalbedex.di.NetworkFactory;
import com.zalbedex.di.PurchaseManagerFactory;
import com.zalbedex.di.RemoteConfigManagerFactory;
import com.zalbedex.di.SoundManagerFactory;
import com.zalbedex.di.StorageFactory;
import com.zalbedex.managers.adsManager.AdsManager;
import com.zalbedex.receiver.BootReceiver;
import com.zalbedex.service.DailyNotificationService;
import com.zalbedex.service.DailyNotificationServiceInjector;
import com.zalbedex.service.ReturnNotificationService;
import com.zalbedex.service.ReturnNotificationServiceInjector;
import com.zalbedex.ui.EventDialogFragment;
import com.zalbedex.ui.EventDialogViewModel;
import com.zalbedex.ui.dbType.ChangeDbTypeDialogFragment;
import com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel;
import com.zalbedex.ui.dbType.ChooseDbTypeFragment;
import com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel;
import com.zalbedex.ui.dialogs.AlertDialogFragment;
import com.zalbedex.ui.dialogs.LoadingDialogFragment;
import com.zalbedex.ui.dialogs.WelcomeDialogFragment;
import com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel;
import com.zalbedex.ui.levels.LevelMcFinishDialogFragment;
import com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel;
import com.zalbedex.ui.levels.LevelMcRetryDialogFragment;
import com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel;
import com.zalbedex.ui.levels.LevelsFragment;
import com.zalbedex.ui.levels.LevelsFragmentViewModel;
import com.zalbedex.ui.levels.LevelsMcFragment;
import com.zalbedex.ui.levels.LevelsMcFragmentViewModel;
import com.zalbedex.ui.levels.McGameSessionViewModel;
import com.zalbedex.ui.luckyWheel.LuckyWheelDialogFragment;
import com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel;
import com.zalbedex.ui.luckyWheel.LuckyWheelFragment;
import com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel;
import com.zalbedex.ui.main.MainActivity;
import com.zalbedex.ui.main.MainActivityInjector;
import com.zalbedex.ui.main.MainActivityViewModel;
import com.zalbedex.ui.main.MainActivityViewModelKey;
import com.zalbedex.ui.main.MainFragment;
import com.zalbedex.ui.main.MainFragmentViewModel;
import com.zalbedex.ui.main.MainFragmentViewModelKey;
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
import com.zalbedex.ui.questions.QuestionMcFragment;
import com.zalbedex.ui.questions.QuestionMcViewModel;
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

import java.util.Map;
import java.util.Set;

import pe.l0_2;

import we.a0_2;

/**
 * Root of the component tree, reachable only through Builder because the constructor is private.
 * Construction stores the module and runs initialize, so all sixteen provider fields exist before
 * any caller can reach a get. Child components never copy these providers. They keep this instance
 * and read its private fields directly, which Java allows for nested classes, so a change to one
 * field's provider is seen by every child.
 */
public final class AppComponent extends SingletonComponent {

  /** Scoped member. */
  private sd.a_2<SystemUtils> userDataProvider;

  /** Scoped member. */
  private sd.a_2<l0_2> networkProvider;

  /** Scoped member. */
  private sd.a_2<PurchaseManager> repositoryProvider;

  /** Scoped member. */
  private sd.a_2<SoundManager> dispatcherProvider;

  /** Scoped member. */
  private sd.a_2<DataSyncManager> dataStoreProvider;

  /** Scoped member. */
  private sd.a_2<AnalyticsEvents> preferencesProvider;

  /** Scoped member. */
  private sd.a_2<DataStoreManager> adsProviderSource;

  /** Scoped member. */
  private sd.a_2<RemoteConfigManager> analyticsProvider;

  /** Scoped member. */
  private sd.a_2<AdsManager> adsManagerProvider;

  /** Scoped member. */
  private sd.a_2<KingimDatabase> databaseProvider;

  /** Scoped member. */
  private sd.a_2<ImagesManager> sessionProvider;

  /** Scoped member. */
  private sd.a_2<MarketRepository> marketProvider;

  /** Scoped member. */
  private sd.a_2<ApiService> notificationProvider;

  /** Scoped member. */
  private sd.a_2<a0_2> contextProvider;

  /** Scoped member. */
  private sd.a_2<if_.a_2> storageProvider;

  /** Scoped member. */
  private sd.a_2<ApiConfig> billingProvider;

  /**
   * Named alias for this. initialize hands it to each SwitchingProvider, and
   * retainedComponentBuilder and serviceComponentBuilder hand it to their builders. Every case
   * later reads provider fields back through it at get time, not at construction, so the alias
   * only has to point at a fully initialized component by the time the first get runs.
   */
  private final AppComponent self = this;

  /**
   * Set once in the constructor from the Builder's module. The cases here and in ViewModelCImpl
   * apply hd.b_2.a to this field at each use, so every consumer reads the same stored module.
   */
  private final hd.a_2 applicationContextModule;

  /**
   * The field is assigned before initialize runs. No get happens during construction, so the
   * providers that initialize creates find the module set whenever they are first asked.
   */
  private AppComponent(hd.a_2 applicationContextModuleParam) {
    this.applicationContextModule = applicationContextModuleParam;
    initialize(applicationContextModuleParam);
  }

  /**
   * The only way to obtain an AppComponent. Callers set the module with applicationModule and then
   * call build, which returns the SingletonComponent type rather than AppComponent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates all sixteen providers without resolving any of them. Each SwitchingProvider only
   * stores this component and an id, so these assignments can run in any order. What matters is
   * that every field is assigned before the first get: a case such as case 0 reads
   * preferencesProvider at get time, and a field still null then would throw NullPointerException.
   * Each id must equal the case that builds the field's type, for example id 5 with
   * DataSyncManager.
   */
  private void initialize(final hd.a_2 applicationContextModuleParam) {
    // preferencesProvider supplies AnalyticsEvents through case 1. Cases 0, 2, 5, 8 and 10, the
    // application, both services and many ViewModels read it.
    this.preferencesProvider =
        jd.a_2.a(new SwitchingProvider<AnalyticsEvents>(self, 1));
    // userDataProvider supplies SystemUtils through case 0, whose own case reads
    // preferencesProvider. The application, the boot receiver, the services and several cases read
    // it.
    this.userDataProvider =
        jd.a_2.a(new SwitchingProvider<SystemUtils>(self, 0));
    // networkProvider supplies the l0_2 value from case 3, which takes no inputs. Cases 2, 4, 7, 8
    // and 10 and the application depend on it.
    this.networkProvider =
        jd.a_2.a(new SwitchingProvider<l0_2>(self, 3));
    // adsProviderSource supplies DataStoreManager through case 6, built from the application
    // module alone. Only DataSyncManager (case 5) and SplashFragmentViewModel read it.
    this.adsProviderSource =
        jd.a_2.a(new SwitchingProvider<DataStoreManager>(self, 6));
    // analyticsProvider supplies RemoteConfigManager through case 7, whose only input is
    // networkProvider.
    this.analyticsProvider =
        jd.a_2.a(new SwitchingProvider<RemoteConfigManager>(self, 7));
    // dataStoreProvider supplies DataSyncManager through case 5. It is one of the most widely read
    // values here, reaching the custom views, both services, cases 2, 4, 8, 10, 11 and 12, and
    // almost every ViewModel.
    this.dataStoreProvider =
        jd.a_2.a(new SwitchingProvider<DataSyncManager>(self, 5));
    // dispatcherProvider supplies SoundManager through case 4, which itself reads networkProvider
    // and dataStoreProvider.
    this.dispatcherProvider =
        jd.a_2.a(new SwitchingProvider<SoundManager>(self, 4));
    // adsManagerProvider supplies AdsManager through case 8. Every fragment injected through
    // BaseFragmentInjector asks for it before PurchaseManager.
    this.adsManagerProvider =
        jd.a_2.a(new SwitchingProvider<AdsManager>(self, 8));
    // databaseProvider supplies KingimDatabase through case 9, built from the application module
    // alone.
    this.databaseProvider =
        jd.a_2.a(new SwitchingProvider<KingimDatabase>(self, 9));
    // repositoryProvider supplies PurchaseManager through case 2. Its case reaches, directly or
    // through other cases, every id from 0 to 9.
    this.repositoryProvider =
        jd.a_2.a(new SwitchingProvider<PurchaseManager>(self, 2));
    // sessionProvider supplies ImagesManager through case 10. Only MainSharedViewModel,
    // McGameSessionViewModel, SplashFragmentViewModel and TopicsFragmentViewModel read it.
    this.sessionProvider =
        jd.a_2.a(new SwitchingProvider<ImagesManager>(self, 10));
    // storageProvider supplies the if_.a_2 value from case 14. That case takes no inputs, and only
    // case 13 reads this field.
    this.storageProvider =
        jd.a_2.a(new SwitchingProvider<if_.a_2>(self, 14));
    // billingProvider supplies ApiConfig through case 15, another input-free case that only case
    // 13 reads.
    this.billingProvider =
        jd.a_2.a(new SwitchingProvider<ApiConfig>(self, 15));
    // contextProvider supplies the a0_2 value that case 13 builds through ClientFactory from
    // storageProvider and billingProvider. Only case 12 reads it.
    this.contextProvider =
        jd.a_2.a(new SwitchingProvider<a0_2>(self, 13));
    // notificationProvider supplies ApiService through case 12, which needs contextProvider and
    // dataStoreProvider. Only MarketRepository (case 11) reads it.
    this.notificationProvider =
        jd.a_2.a(new SwitchingProvider<ApiService>(self, 12));
    // marketProvider supplies MarketRepository through case 11. Tracing one request: 11 asks for
    // 12 and 5; 12 asks for 13 and 5; 13 asks for 14 and 15; 5 asks for 6, 1, 7 and 0; 7 asks for
    // 3; and 0 asks for 1. MarketFragmentViewModel is its only reader.
    this.marketProvider =
        jd.a_2.a(new SwitchingProvider<MarketRepository>(self, 11));
  }

  /**
   * Entry point for the application object. It delegates to injectApplication and ignores the
   * returned instance.
   */
  @Override
  public void inject(MyApplication myApplication) {
    injectApplication(myApplication);
  }

  /**
   * Sets seven members in a fixed order. The first call, for SystemUtils, resolves case 0 and
   * through it case 1. The second, for PurchaseManager, reaches every case from 0 to 9. The five
   * values asked for afterwards (cases 4, 1, 3, 5 and 7) all lie inside that second chain.
   */
  private MyApplication injectApplication(MyApplication instance) {
    MyApplicationInjector.injectDeviceHelper(instance, userDataProvider.get());
    MyApplicationInjector.injectPurchaseManager(instance, repositoryProvider.get());
    MyApplicationInjector.injectSoundManager(instance, dispatcherProvider.get());
    MyApplicationInjector.injectAnalyticsTracker(instance, preferencesProvider.get());
    MyApplicationInjector.injectNetwork(instance, networkProvider.get());
    MyApplicationInjector.injectDataSyncManager(instance, dataStoreProvider.get());
    MyApplicationInjector.injectRemoteConfigManager(instance, analyticsProvider.get());
    return instance;
  }

  /**
   * Returns a new empty Guava ImmutableSet on each call, so callers see no Boolean entries.
   */
  @Override
  public Set<Boolean> getDisableFragmentGetContextFix() {
    return ImmutableSet.<Boolean>of();
  }

  /**
   * Each call makes a new ActivityRetainedComponentBuilder, and each build on it makes a new
   * ActivityRetainedComponentImpl with its own lifecycleProvider. Two retained components
   * therefore share only the AppComponent providers they read.
   */
  @Override
  public fd.b_2 retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder(self);
  }

  /**
   * Returns a new ServiceComponentBuilder. Its a method must receive the Service before build is
   * called.
   */
  @Override
  public fd.d_2 serviceComponentBuilder() {
    return new ServiceComponentBuilder(self);
  }

  /**
   * Delegates to injectBootReceiver and ignores the returned instance.
   */
  @Override
  public void injectReceiver(BootReceiver bootReceiver) {
    injectBootReceiver(bootReceiver);
  }

  /**
   * BootReceiver receives only SystemUtils. That also resolves AnalyticsEvents, because case 0
   * depends on it.
   */
  private BootReceiver injectBootReceiver(BootReceiver instance) {
    BootReceiverInjector.injectDeviceHelper(instance, userDataProvider.get());
    return instance;
  }

  /**
   * Holds the module between applicationModule and build. One Builder can build more than once,
   * and each build creates a separate AppComponent with its own sixteen providers; only the module
   * reference is shared.
   */
  public static final class Builder {
    private hd.a_2 applicationContextModule;

    private Builder() {
    }

    /**
     * Stores the module after passing it through jd.b_2.b and returns this for chaining. A second
     * call replaces the earlier value.
     */
    public Builder applicationModule(hd.a_2 applicationModule) {
      this.applicationContextModule = jd.b_2.b(applicationModule);
      return this;
    }

    /**
     * Hands the stored module, whether or not applicationModule was called, to jd.b_2.a together
     * with hd.a_2.class, and only then constructs the component. Call applicationModule before
     * build.
     */
    public SingletonComponent build() {
      jd.b_2.a(applicationContextModule, hd.a_2.class);
      return new AppComponent(applicationContextModule);
    }
  }

  /**
   * A single provider class serves all sixteen singleton values. The id stored at construction
   * selects the factory call, and the component reference gives each case access to its sibling
   * providers. The constructor does no other work, so initialize can create all sixteen without
   * resolving anything.
   */
  private static final class SwitchingProvider<T> implements sd.a_2<T> {
    private final AppComponent appComponent;

    private final int id;

    SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // The switch ids are the ones passed in AppComponent.initialize. For example,
      // preferencesProvider is built with id 1, so case 1 must return an AnalyticsEvents. If an
      // id and its case fall out of step, the unchecked cast to T still succeeds here, and the
      // failure shows up later as a ClassCastException wherever the value is used.
      switch (id) {
        case 0:
        // SystemUtils depends on AnalyticsEvents through preferencesProvider. Any new case that
        // reads a provider must not lead back to itself through this chain. Each get calls the
        // other gets directly, so a cycle would recurse until the stack overflows.
        return (T) DeviceHelperFactory.provideDeviceHelper(hd.b_2.a(appComponent.applicationContextModule), appComponent.preferencesProvider.get());

        // AnalyticsEvents needs only the application module. That makes it the bottom of the
        // chains that cases 0, 5, 8 and 10 build on, and it can never form a loop.
        case 1:
        return (T) AnalyticsTrackerFactory.provideAnalyticsTracker(hd.b_2.a(appComponent.applicationContextModule));

        case 2:
        // PurchaseManager pulls in eight inputs. Asking for it also resolves AdsManager,
        // DataSyncManager, SoundManager and SystemUtils, and each of those brings its own inputs.
        // The first call therefore builds most of the application graph.
        return (T) PurchaseManagerFactory.providePurchaseManager(hd.b_2.a(appComponent.applicationContextModule), appComponent.networkProvider.get(), appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), appComponent.dataStoreProvider.get(), appComponent.adsManagerProvider.get(), appComponent.databaseProvider.get(), appComponent.userDataProvider.get());

        // No inputs at all, so resolving networkProvider never touches another provider.
        case 3:
        return (T) NetworkFactory.provideNetwork();

        // SoundManager asks for networkProvider and then dataStoreProvider, which pulls in cases
        // 6, 1, 7 and 0. Case 8 reads this case after reading case 5 itself, so one AdsManager
        // request asks for dataStoreProvider twice: once directly and once through here.
        case 4:
        return (T) SoundManagerFactory.provideSoundManager(hd.b_2.a(appComponent.applicationContextModule), appComponent.networkProvider.get(), appComponent.dataStoreProvider.get());

        case 5:
        // DataSyncManager needs SystemUtils, and SoundManager (case 4) and AdsManager (case 8)
        // need DataSyncManager. Case 0 must therefore never depend on any of those three, or the
        // chain becomes circular.
        return (T) DataSyncManagerFactory.provideDataSyncManager(appComponent.adsProviderSource.get(), appComponent.preferencesProvider.get(), appComponent.analyticsProvider.get(), appComponent.userDataProvider.get());

        // Built from the application module only. DataSyncManager asks for it first among its four
        // inputs.
        case 6:
        return (T) DataStoreManagerFactory.provideDataStoreManager(hd.b_2.a(appComponent.applicationContextModule));

        // RemoteConfigManager's only input is networkProvider, so resolving it reaches case 3 and
        // stops.
        case 7:
        return (T) RemoteConfigManagerFactory.provideRemoteConfigManager(appComponent.networkProvider.get());

        // AdsManager takes the module plus five siblings, read in argument order: cases 3, 1, 5, 4
        // and 0. None of these cases reads adsManagerProvider, which keeps case 8 out of any loop.
        // Case 2 and many fragments and ViewModels depend on it.
        case 8:
        return (T) AdsManagerFactory.provideAdsManager(hd.b_2.a(appComponent.applicationContextModule), appComponent.networkProvider.get(), appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.userDataProvider.get());

        // The database is built from the application module alone. Case 2, case 10, most
        // ViewModels and DailyNotificationService read it.
        case 9:
        return (T) DatabaseFactory.provideDatabase(hd.b_2.a(appComponent.applicationContextModule));

        // ImagesManager takes the module plus five siblings: cases 3, 9, 0, 1 and 5. No case in
        // this switch reads sessionProvider, so only ViewModels can trigger this case, and only
        // four of them do.
        case 10:
        return (T) ImagesManagerFactory.provideImagesManager(hd.b_2.a(appComponent.applicationContextModule), appComponent.networkProvider.get(), appComponent.databaseProvider.get(), appComponent.userDataProvider.get(), appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get());

        // MarketRepository is built with its own constructor, not through a factory method like
        // its neighbours. Its arguments are the module, ApiService from case 12 and
        // DataSyncManager from case 5.
        case 11:
        return (T) new MarketRepository(hd.b_2.a(appComponent.applicationContextModule), appComponent.notificationProvider.get(), appComponent.dataStoreProvider.get());

        // ApiService reads contextProvider first, which resolves cases 13, 14 and 15, and then
        // dataStoreProvider, which resolves cases 5, 6, 1, 7 and 0.
        case 12:
        return (T) ApiServiceFactory.provideApiService(appComponent.contextProvider.get(), appComponent.dataStoreProvider.get());

        // ClientFactory builds the a0_2 value from two input-free cases, 14 and 15. Java evaluates
        // arguments left to right, so case 14 resolves before case 15.
        case 13:
        return (T) ClientFactory.provideClient(appComponent.storageProvider.get(), appComponent.billingProvider.get());

        // Input-free; only case 13 asks for it.
        case 14:
        return (T) StorageFactory.provideStorage();

        // Input-free; only case 13 asks for it.
        case 15:
        return (T) ApiConfigFactory.provideApiConfig();

        // An id outside 0 to 15 passes through initialize unnoticed and fails only here, on the
        // first get. The AssertionError carries the id; an id of 16, for example, would throw
        // AssertionError(16).
        default: throw new AssertionError(id);
      }
    }
  }

  /**
   * Needs nothing besides the component. Each build call yields a new
   * ActivityRetainedComponentImpl.
   */
  private static final class ActivityRetainedComponentBuilder implements fd.b_2 {
    private final AppComponent appComponent;

    private ActivityRetainedComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(appComponent);
    }
  }

  /**
   * Collects one Service through a and creates a ServiceComponentImpl on build. The service field
   * keeps its last value, so building again without a new a call reuses the previous service.
   */
  private static final class ServiceComponentBuilder implements fd.d_2 {
    private final AppComponent appComponent;

    private Service service;

    private ServiceComponentBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Stores the service after passing it through jd.b_2.b and returns this, so a and build can be
     * chained.
     */
    @Override
    public ServiceComponentBuilder a(Service service) {
      this.service = jd.b_2.b(service);
      return this;
    }

    /**
     * Passes the stored service and Service.class to jd.b_2.a before creating the component, so
     * the call to a must come first.
     */
    @Override
    public ServiceComponent build() {
      jd.b_2.a(service, Service.class);
      return new ServiceComponentImpl(appComponent, service);
    }
  }

  /**
   * Builder for views attached directly to an activity. It carries the retained and activity
   * components down so a ViewCImpl can be created under the same parents.
   */
  private static final class ViewCBuilder implements fd.e_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Stores the view through jd.b_2.b and returns this. A later call replaces the stored view.
     */
    @Override
    public ViewCBuilder a(View view) {
      this.view = jd.b_2.b(view);
      return this;
    }

    /**
     * Passes the stored view and View.class to jd.b_2.a before constructing, so a must be called
     * first.
     */
    @Override
    public ViewComponent build() {
      jd.b_2.a(view, View.class);
      return new ViewCImpl(appComponent, activityRetainedComponentImpl, activityCImpl, view);
    }
  }

  /**
   * Works like ViewCBuilder but also carries the fragment component.
   * FragmentCImpl.viewWithFragmentComponentBuilder creates one for views inside a fragment.
   */
  private static final class ViewWithFragmentCBuilder implements fd.g_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder a(View view) {
      this.view = jd.b_2.b(view);
      return this;
    }

    @Override
    public ViewWithFragmentComponent build() {
      jd.b_2.a(view, View.class);
      return new ViewWithFragmentCImpl(appComponent, activityRetainedComponentImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * ActivityCImpl.fragmentComponentBuilder creates one of these on each call. The fragment passed
   * to a is handed to jd.b_2.a with Fragment.class before each FragmentCImpl is built.
   */
  private static final class FragmentCBuilder implements fd.c_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, ActivityCImpl activityCImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder a(Fragment fragment) {
      this.fragment = jd.b_2.b(fragment);
      return this;
    }

    @Override
    public FragmentComponent build() {
      jd.b_2.a(fragment, Fragment.class);
      return new FragmentCImpl(appComponent, activityRetainedComponentImpl, activityCImpl, fragment);
    }
  }

  /**
   * ActivityRetainedComponentImpl.activityComponentBuilder creates one of these on each call. It
   * needs the activity through a before build, and every ActivityCImpl it builds shares the
   * retained parent given here.
   */
  private static final class ActivityCBuilder implements fd.a_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityCBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityCBuilder a(Activity activity) {
      this.activity = jd.b_2.b(activity);
      return this;
    }

    @Override
    public ActivityComponent build() {
      jd.b_2.a(activity, Activity.class);
      return new ActivityCImpl(appComponent, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Keeps only appComponent. Each custom view receives SoundManager through dispatcherProvider,
   * DataSyncManager through dataStoreProvider, or both, and nothing from the activity or retained
   * level.
   */
  private static final class ViewCImpl extends ViewComponent {
    private final AppComponent appComponent;

    private ViewCImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.appComponent = appComponent;
    }

    @Override
    public void inject(BlocksKeyboardLayout blocksKeyboardLayout) {
      injectBlocksKeyboardLayout(blocksKeyboardLayout);
    }

    @Override
    public void inject(CustomHeaderView customHeaderView) {
      injectCustomHeaderView(customHeaderView);
    }

    @Override
    public void inject(TapPointsView tapPointsView) {
      injectTapPointsView(tapPointsView);
    }

    @Override
    public void inject(FtdLayout ftdLayout) {
      injectFtdLayout(ftdLayout);
    }

    @Override
    public void inject(QuestionImageView questionImageView) {
      injectQuestionImageView(questionImageView);
    }

    @Override
    public void inject(SolvedBtnsLayout solvedBtnsLayout) {
      injectSolvedBtnsLayout(solvedBtnsLayout);
    }

    @Override
    public void inject(HelpsLayout helpsLayout) {
      injectHelpsLayout(helpsLayout);
    }

    @Override
    public void inject(QuestionImageLayout questionImageLayout) {
      injectQuestionImageLayout(questionImageLayout);
    }

    @Override
    public void inject(HelpsFtdLayout helpsFtdLayout) {
      injectHelpsFtdLayout(helpsFtdLayout);
    }

    /**
     * BlocksKeyboardLayout receives only SoundManager, through the helper's injectDependency
     * method.
     */
    private BlocksKeyboardLayout injectBlocksKeyboardLayout(BlocksKeyboardLayout instance) {
      BlocksKeyboardLayoutInjectHelper.injectDependency(instance, appComponent.dispatcherProvider.get());
      return instance;
    }

    /**
     * CustomHeaderView receives only SoundManager. Resolving it walks cases 4, 3, 5, 6, 1, 7 and
     * 0.
     */
    private CustomHeaderView injectCustomHeaderView(CustomHeaderView instance) {
      CustomHeaderViewInjectHelper.injectSoundManager(instance, appComponent.dispatcherProvider.get());
      return instance;
    }

    /**
     * FtdLayout receives two members: SoundManager through injectDependency, then DataSyncManager
     * through injectPresenter. The SoundManager request already asks for dataStoreProvider inside
     * case 4, so the second get asks again for a value needed by the first.
     */
    private FtdLayout injectFtdLayout(FtdLayout instance) {
      FtdLayoutInjectHelper.injectDependency(instance, appComponent.dispatcherProvider.get());
      FtdLayoutInjectHelper.injectPresenter(instance, appComponent.dataStoreProvider.get());
      return instance;
    }

    /**
     * HelpsFtdLayout and HelpsLayout below each receive only DataSyncManager. Resolving it walks
     * cases 5, 6, 1, 7 and 0, never reaching SoundManager.
     */
    private HelpsFtdLayout injectHelpsFtdLayout(HelpsFtdLayout instance) {
      HelpsFtdLayoutInjectHelper.injectDataSyncManager(instance, appComponent.dataStoreProvider.get());
      return instance;
    }

    private HelpsLayout injectHelpsLayout(HelpsLayout instance) {
      HelpsLayoutInjectHelper.injectDataSyncManager(instance, appComponent.dataStoreProvider.get());
      return instance;
    }

    /**
     * Receives the same pair as FtdLayout, SoundManager then DataSyncManager, through helper
     * methods named after the types they receive.
     */
    private QuestionImageView injectQuestionImageView(QuestionImageView instance) {
      QuestionImageViewInjectHelper.injectSoundManager(instance, appComponent.dispatcherProvider.get());
      QuestionImageViewInjectHelper.injectDataSyncManager(instance, appComponent.dataStoreProvider.get());
      return instance;
    }

    private QuestionImageLayout injectQuestionImageLayout(QuestionImageLayout instance) {
      QuestionImageLayoutInjectHelper.injectDataSyncManager(instance, appComponent.dataStoreProvider.get());
      return instance;
    }

    /**
     * SolvedBtnsLayout receives only SoundManager.
     */
    private SolvedBtnsLayout injectSolvedBtnsLayout(SolvedBtnsLayout instance) {
      SolvedBtnsLayoutInjectHelper.injectSoundManager(instance, appComponent.dispatcherProvider.get());
      return instance;
    }

    /**
     * TapPointsView receives SoundManager first and then DataSyncManager, in the same order as
     * QuestionImageView.
     */
    private TapPointsView injectTapPointsView(TapPointsView instance) {
      TapPointsViewInjectHelper.injectSoundManager(instance, appComponent.dispatcherProvider.get());
      TapPointsViewInjectHelper.injectDataSyncManager(instance, appComponent.dataStoreProvider.get());
      return instance;
    }
  }

  private static final class ViewWithFragmentCImpl extends ViewWithFragmentComponent {
    private ViewWithFragmentCImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View viewParam) {
    }
  }

  /**
   * Fragment-level component. It keeps references to all three parents so it can pass them to
   * ViewWithFragmentCBuilder, and it takes its ViewModel factory from ActivityCImpl. Fragments on
   * the shared base receive AdsManager then PurchaseManager through BaseFragmentInjector. Dialog
   * fragments use their own injector classes with a smaller set of values.
   */
  private static final class FragmentCImpl extends FragmentComponent {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityCImpl activityCImpl, Fragment fragmentParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityCImpl = activityCImpl;
    }

    /**
     * Delegates to the activity component, so a fragment's factory is built from the same key set,
     * module and retained parent as the activity's. Each call still creates a new
     * ViewModelCBuilder inside ActivityCImpl.
     */
    @Override
    public gd.a_2.c_2 getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    /**
     * Passes fragmentCImpl, which is this instance, as the fragment parent, together with the
     * parents received at construction.
     */
    @Override
    public fd.g_2 viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(appComponent, activityRetainedComponentImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public void inject(QuestionFtdFailFragment questionFtdFailFragment) {
      injectQuestionFtdFailFragment(questionFtdFailFragment);
    }

    @Override
    public void inject(AllQuestionsFragment allQuestionsFragment) {
      injectAllQuestionsFragment(allQuestionsFragment);
    }

    @Override
    public void inject(QuestionFtdFragment questionFtdFragment) {
      injectQuestionFtdFragment(questionFtdFragment);
    }

    @Override
    public void inject(LevelsMcFragment levelsMcFragment) {
      injectLevelsMcFragment(levelsMcFragment);
    }

    @Override
    public void inject(TopicsFragment topicsFragment) {
      injectTopicsFragment(topicsFragment);
    }

    @Override
    public void inject(WelcomeDialogFragment welcomeDialogFragment) {
    }

    @Override
    public void inject(EventDialogFragment eventDialogFragment) {
      injectEventDialogFragment(eventDialogFragment);
    }

    @Override
    public void inject(SettingsFragment settingsFragment) {
      injectSettingsFragment(settingsFragment);
    }

    @Override
    public void inject(ChangeDbTypeDialogFragment changeDbTypeDialogFragment) {
      injectChangeDbTypeDialogFragment(changeDbTypeDialogFragment);
    }

    @Override
    public void inject(LuckyWheelFragment luckyWheelFragment) {
      injectLuckyWheelFragment(luckyWheelFragment);
    }

    @Override
    public void inject(AboutFragment aboutFragment) {
      injectAboutFragment(aboutFragment);
    }

    @Override
    public void inject(ChooseHintDialogFragment chooseHintDialogFragment) {
    }

    @Override
    public void inject(LoadingDialogFragment loadingDialogFragment) {
    }

    @Override
    public void inject(StatisticsFragment statisticsFragment) {
      injectStatisticsFragment(statisticsFragment);
    }

    @Override
    public void inject(AllQuestionsFtdFragment allQuestionsFtdFragment) {
      injectAllQuestionsFtdFragment(allQuestionsFtdFragment);
    }

    @Override
    public void inject(LevelMcFinishDialogFragment levelMcFinishDialogFragment) {
      injectLevelMcFinishDialogFragment(levelMcFinishDialogFragment);
    }

    @Override
    public void inject(AlertDialogFragment alertDialogFragment) {
      injectAlertDialogFragment(alertDialogFragment);
    }

    @Override
    public void inject(QuestionFtdFinishFragment questionFtdFinishFragment) {
      injectQuestionFtdFinishFragment(questionFtdFinishFragment);
    }

    @Override
    public void inject(QuestionFragment questionFragment) {
      injectQuestionFragment(questionFragment);
    }

    @Override
    public void inject(MarketFragment marketFragment) {
      injectMarketFragment(marketFragment);
    }

    @Override
    public void inject(QuestionMcFragment questionMcFragment) {
      injectQuestionMcFragment(questionMcFragment);
    }

    @Override
    public void inject(ChooseDbTypeFragment chooseDbTypeFragment) {
      injectChooseDbTypeFragment(chooseDbTypeFragment);
    }

    @Override
    public void inject(LevelMcRetryDialogFragment levelMcRetryDialogFragment) {
      injectLevelMcRetryDialogFragment(levelMcRetryDialogFragment);
    }

    @Override
    public void inject(MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public void inject(LevelsFragment levelsFragment) {
      injectLevelsFragment(levelsFragment);
    }

    @Override
    public void inject(LuckyWheelDialogFragment luckyWheelDialogFragment) {
    }

    @Override
    public void inject(SplashFragment splashFragment) {
      injectSplashFragment(splashFragment);
    }

    /**
     * The base pair most fragments use: AdsManager first, then PurchaseManager. Asking for
     * AdsManager resolves cases 8, 3, 1, 5, 6, 7, 0 and 4. PurchaseManager then needs case 9 as
     * well, the only input of case 2 that AdsManager's chain does not reach.
     */
    private LevelsFragment injectLevelsFragment(LevelsFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private LevelsMcFragment injectLevelsMcFragment(LevelsMcFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private StatisticsFragment injectStatisticsFragment(StatisticsFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private MainFragment injectMainFragment(MainFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * EventDialogFragment receives only AdsManager, through EventDialogInjector rather than the
     * base injector.
     */
    private EventDialogFragment injectEventDialogFragment(EventDialogFragment instance) {
      EventDialogInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      return instance;
    }

    /**
     * Like EventDialogFragment, this dialog receives only AdsManager, through its own injector.
     */
    private ChangeDbTypeDialogFragment injectChangeDbTypeDialogFragment(ChangeDbTypeDialogFragment instance) {
      ChangeDbTypeDialogInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      return instance;
    }

    /**
     * The finish dialog also receives only AdsManager. The retry dialog below is the one that adds
     * PurchaseManager.
     */
    private LevelMcFinishDialogFragment injectLevelMcFinishDialogFragment(LevelMcFinishDialogFragment instance) {
      LevelMcFinishDialogInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      return instance;
    }

    /**
     * Reverses the base order: PurchaseManager is asked for first, and its chain already includes
     * case 8. The AdsManager request that follows therefore asks for a value that PurchaseManager
     * also needed.
     */
    private LevelMcRetryDialogFragment injectLevelMcRetryDialogFragment(LevelMcRetryDialogFragment instance) {
      LevelMcRetryDialogInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      LevelMcRetryDialogInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      return instance;
    }

    /**
     * SplashFragment receives the standard base pair through BaseFragmentInjector, in the same
     * order as LevelsFragment.
     */
    private SplashFragment injectSplashFragment(SplashFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * AlertDialogFragment receives neither AdsManager nor PurchaseManager, only SoundManager. Its
     * chain is cases 4, 3, 5, 6, 1, 7 and 0.
     */
    private AlertDialogFragment injectAlertDialogFragment(AlertDialogFragment instance) {
      AlertDialogInjector.injectSoundManager(instance, appComponent.dispatcherProvider.get());
      return instance;
    }

    /**
     * SettingsFragment adds a third member after the base pair: SoundManager through
     * SettingsFragmentMembers.injectDependency. SoundManager is also an input of case 8, which the
     * first line already resolved.
     */
    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      SettingsFragmentMembers.injectDependency(instance, appComponent.dispatcherProvider.get());
      return instance;
    }

    /**
     * TopicsFragment and the fragments below, up to QuestionMcFragment, each receive exactly the
     * base pair in the same order. A new fragment on the shared base would follow this shape.
     */
    private TopicsFragment injectTopicsFragment(TopicsFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private LuckyWheelFragment injectLuckyWheelFragment(LuckyWheelFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private MarketFragment injectMarketFragment(MarketFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private ChooseDbTypeFragment injectChooseDbTypeFragment(ChooseDbTypeFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private QuestionFragment injectQuestionFragment(QuestionFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private QuestionFtdFragment injectQuestionFtdFragment(QuestionFtdFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private AllQuestionsFragment injectAllQuestionsFragment(AllQuestionsFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private AllQuestionsFtdFragment injectAllQuestionsFtdFragment(AllQuestionsFtdFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private QuestionFtdFailFragment injectQuestionFtdFailFragment(QuestionFtdFailFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private QuestionFtdFinishFragment injectQuestionFtdFinishFragment(QuestionFtdFinishFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    private QuestionMcFragment injectQuestionMcFragment(QuestionMcFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      return instance;
    }

    /**
     * AboutFragment also gets SystemUtils through AboutFragmentMembers after the base pair.
     */
    private AboutFragment injectAboutFragment(AboutFragment instance) {
      BaseFragmentInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      BaseFragmentInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      AboutFragmentMembers.injectDependency(instance, appComponent.userDataProvider.get());
      return instance;
    }
  }

  /**
   * Created for one SavedStateHandle by ViewModelCBuilder. It holds 31 providers, one per
   * ViewModel class, plus the handle that every handle-taking ViewModel built through this
   * instance receives. Unlike AppComponent's fields, these providers are stored without the
   * jd.a_2.a wrapper, so each get runs its case again and calls a constructor or factory anew.
   */
  private static final class ViewModelCImpl extends ViewModelComponent {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Named alias for this, passed to each SwitchingProvider so its cases can read
     * savedStateHandle and call the private inject helpers.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private sd.a_2<AboutFragmentViewModel> aboutFragmentViewModel;

    private sd.a_2<AllQuestionsFragmentViewModel> allQuestionsFragmentViewModel;

    private sd.a_2<AllQuestionsFtdFragmentViewModel> allQuestionsFtdFragmentViewModel;

    private sd.a_2<BaseActivitySharedViewModel> baseActivitySharedViewModel;

    private sd.a_2<BaseActivityViewModel> baseActivityViewModel;

    private sd.a_2<BaseFragmentViewModel> baseFragmentViewModel;

    private sd.a_2<ChangeDbTypeDialogFragmentViewModel> changeDbTypeDialogFragmentViewModel;

    private sd.a_2<ChooseDbTypeFragmentViewModel> chooseDbTypeFragmentViewModel;

    private sd.a_2<ChooseHintDialogViewModel> chooseHintDialogViewModel;

    private sd.a_2<EventDialogViewModel> eventDialogViewModel;

    private sd.a_2<LevelMcFinishDialogFragmentViewModel> levelMcFinishDialogFragmentViewModel;

    private sd.a_2<LevelMcRetryDialogFragmentViewModel> levelMcRetryDialogFragmentViewModel;

    private sd.a_2<LevelsFragmentViewModel> levelsFragmentViewModel;

    private sd.a_2<LevelsMcFragmentViewModel> levelsMcFragmentViewModel;

    private sd.a_2<LuckyWheelDialogViewModel> luckyWheelDialogViewModel;

    private sd.a_2<LuckyWheelFragmentViewModel> luckyWheelFragmentViewModel;

    private sd.a_2<MainActivityViewModel> mainActivityViewModel;

    private sd.a_2<MainFragmentViewModel> mainFragmentViewModel;

    private sd.a_2<MainSharedViewModel> mainSharedViewModel;

    private sd.a_2<MarketFragmentViewModel> marketFragmentViewModel;

    private sd.a_2<McGameSessionViewModel> mcGameSessionViewModel;

    private sd.a_2<QuestionFragmentViewModel> questionFragmentViewModel;

    private sd.a_2<QuestionFtdFailViewModel> questionFtdFailViewModel;

    private sd.a_2<QuestionFtdFinishViewModel> questionFtdFinishViewModel;

    private sd.a_2<QuestionFtdViewModel> questionFtdViewModel;

    private sd.a_2<QuestionMcViewModel> questionMcViewModel;

    private sd.a_2<SettingsFragmentViewModel> settingsFragmentViewModel;

    private sd.a_2<SplashFragmentViewModel> splashFragmentViewModel;

    private sd.a_2<StatisticsFragmentViewModel> statisticsFragmentViewModel;

    private sd.a_2<TopicsFragmentViewModel> topicsFragmentViewModel;

    private sd.a_2<WelcomeDialogFragmentViewModel> welcomeDialogFragmentViewModel;

    /**
     * The one handle given to ViewModelCBuilder. Cases 1, 2, 8, 12, 13, 16 and 20 to 25 pass it to
     * their ViewModels, and the other cases ignore it.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * The handle is assigned before initialize. Providers read it only at get time, and this order
     * guarantees it is set before any ViewModel can be requested.
     */
    private ViewModelCImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        SavedStateHandle savedStateHandleParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      this.savedStateHandle = savedStateHandleParam;
      initialize(savedStateHandleParam);
    }

    /**
     * Builds a new Guava ImmutableMap on each call, keyed by fully qualified class name, with 31
     * entries matching the expected size. The raw casts let each typed provider sit in a map of
     * sd.a_2<ViewModel>. Guava's builder throws IllegalArgumentException at build on a duplicate
     * key, so listing one class name twice makes the whole call fail.
     */
    @Override
    public Map<String, sd.a_2<ViewModel>> getHiltViewModelMap() {
      return ImmutableMap.<String, sd.a_2<ViewModel>>builderWithExpectedSize(31).put("com.zalbedex.ui.settings.AboutFragmentViewModel", ((sd.a_2) (aboutFragmentViewModel))).put("com.zalbedex.ui.questions.AllQuestionsFragmentViewModel", ((sd.a_2) (allQuestionsFragmentViewModel))).put("com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel", ((sd.a_2) (allQuestionsFtdFragmentViewModel))).put("com.zalbedex.base.BaseActivitySharedViewModel", ((sd.a_2) (baseActivitySharedViewModel))).put("com.zalbedex.base.BaseActivityViewModel", ((sd.a_2) (baseActivityViewModel))).put("com.zalbedex.base.BaseFragmentViewModel", ((sd.a_2) (baseFragmentViewModel))).put("com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel", ((sd.a_2) (changeDbTypeDialogFragmentViewModel))).put("com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel", ((sd.a_2) (chooseDbTypeFragmentViewModel))).put("com.zalbedex.ui.questions.ChooseHintDialogViewModel", ((sd.a_2) (chooseHintDialogViewModel))).put("com.zalbedex.ui.EventDialogViewModel", ((sd.a_2) (eventDialogViewModel))).put("com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel", ((sd.a_2) (levelMcFinishDialogFragmentViewModel))).put("com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel", ((sd.a_2) (levelMcRetryDialogFragmentViewModel))).put("com.zalbedex.ui.levels.LevelsFragmentViewModel", ((sd.a_2) (levelsFragmentViewModel))).put("com.zalbedex.ui.levels.LevelsMcFragmentViewModel", ((sd.a_2) (levelsMcFragmentViewModel))).put("com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel", ((sd.a_2) (luckyWheelDialogViewModel))).put("com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel", ((sd.a_2) (luckyWheelFragmentViewModel))).put("com.zalbedex.ui.main.MainActivityViewModel", ((sd.a_2) (mainActivityViewModel))).put("com.zalbedex.ui.main.MainFragmentViewModel", ((sd.a_2) (mainFragmentViewModel))).put("com.zalbedex.ui.main.MainSharedViewModel", ((sd.a_2) (mainSharedViewModel))).put("com.zalbedex.ui.market.MarketFragmentViewModel", ((sd.a_2) (marketFragmentViewModel))).put("com.zalbedex.ui.levels.McGameSessionViewModel", ((sd.a_2) (mcGameSessionViewModel))).put("com.zalbedex.ui.questions.QuestionFragmentViewModel", ((sd.a_2) (questionFragmentViewModel))).put("com.zalbedex.ui.questions.QuestionFtdFailViewModel", ((sd.a_2) (questionFtdFailViewModel))).put("com.zalbedex.ui.questions.QuestionFtdFinishViewModel", ((sd.a_2) (questionFtdFinishViewModel))).put("com.zalbedex.ui.questions.QuestionFtdViewModel", ((sd.a_2) (questionFtdViewModel))).put("com.zalbedex.ui.questions.QuestionMcViewModel", ((sd.a_2) (questionMcViewModel))).put("com.zalbedex.ui.settings.SettingsFragmentViewModel", ((sd.a_2) (settingsFragmentViewModel))).put("com.zalbedex.ui.splash.SplashFragmentViewModel", ((sd.a_2) (splashFragmentViewModel))).put("com.zalbedex.ui.settings.StatisticsFragmentViewModel", ((sd.a_2) (statisticsFragmentViewModel))).put("com.zalbedex.ui.topics.TopicsFragmentViewModel", ((sd.a_2) (topicsFragmentViewModel))).put("com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel", ((sd.a_2) (welcomeDialogFragmentViewModel))).build();
    }

    /**
     * Sets AdsManager on a ViewModel that its factory has already built, and returns the same
     * reference so case 2 can build and inject in one expression.
     */
    private AllQuestionsFtdFragmentViewModel injectAllQuestionsFtdViewModel(AllQuestionsFtdFragmentViewModel instance) {
      AllQuestionsFtdViewModelInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      return instance;
    }

    /**
     * Adds SoundManager after LuckyWheelViewModelFactory has built the instance from
     * DataSyncManager and AnalyticsEvents.
     */
    private LuckyWheelFragmentViewModel injectLuckyWheelViewModel(LuckyWheelFragmentViewModel instance) {
      LuckyWheelViewModelInjector.injectSoundManager(instance, appComponent.dispatcherProvider.get());
      return instance;
    }

    /**
     * Sets AnalyticsEvents through SettingsViewModelMembers and returns the same reference for
     * case 26.
     */
    private SettingsFragmentViewModel injectSettingsViewModel(SettingsFragmentViewModel instance) {
      SettingsViewModelMembers.injectDependency(instance, appComponent.preferencesProvider.get());
      return instance;
    }

    /**
     * Creates 31 providers with ids 0 to 30, in the same order as the fields and the map keys.
     * Each id must equal the case that builds that field's type; for example, id 19 pairs
     * marketFragmentViewModel with case 19, which constructs MarketFragmentViewModel. Nothing is
     * resolved here.
     */
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      this.aboutFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 0);
      this.allQuestionsFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 1);
      this.allQuestionsFtdFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 2);
      this.baseActivitySharedViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 3);
      this.baseActivityViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 4);
      this.baseFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 5);
      this.changeDbTypeDialogFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 6);
      this.chooseDbTypeFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 7);
      this.chooseHintDialogViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 8);
      this.eventDialogViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 9);
      this.levelMcFinishDialogFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 10);
      this.levelMcRetryDialogFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 11);
      this.levelsFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 12);
      this.levelsMcFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 13);
      this.luckyWheelDialogViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 14);
      this.luckyWheelFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 15);
      this.mainActivityViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 16);
      this.mainFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 17);
      this.mainSharedViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 18);
      this.marketFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 19);
      this.mcGameSessionViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 20);
      this.questionFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 21);
      this.questionFtdFailViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 22);
      this.questionFtdFinishViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 23);
      this.questionFtdViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 24);
      this.questionMcViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 25);
      this.settingsFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 26);
      this.splashFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 27);
      this.statisticsFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 28);
      this.topicsFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 29);
      this.welcomeDialogFragmentViewModel = new SwitchingProvider<>(appComponent, activityRetainedComponentImpl, viewModelCImpl, 30);
    }

    /**
     * ViewModel-level counterpart of AppComponent.SwitchingProvider. The id picks a case, and each
     * case reads singleton values through appComponent and the handle through viewModelCImpl, both
     * stored at construction.
     */
    private static final class SwitchingProvider<T> implements sd.a_2<T> {
      private final AppComponent appComponent;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, ViewModelCImpl viewModelCImpl,
          int id) {
        this.appComponent = appComponent;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          // AboutFragmentViewModel takes the module, DataSyncManager and SystemUtils. Resolving
          // DataSyncManager already walks AppComponent case 0, which supplies the SystemUtils read
          // next.
          case 0: // com.zalbedex.ui.settings.AboutFragmentViewModel
          return (T) new AboutFragmentViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.dataStoreProvider.get(), appComponent.userDataProvider.get());

          // Five singleton values plus the handle, which goes last; case 2 below uses the same
          // inputs in the same order.
          case 1: // com.zalbedex.ui.questions.AllQuestionsFragmentViewModel
          return (T) new AllQuestionsFragmentViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.databaseProvider.get(), appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), viewModelCImpl.savedStateHandle);

          // Built by its factory from the same six inputs as case 1, then passed through
          // injectAllQuestionsFtdViewModel, which adds AdsManager. The value returned is the
          // factory's own instance.
          case 2: // com.zalbedex.ui.questions.AllQuestionsFtdFragmentViewModel
          return (T) viewModelCImpl.injectAllQuestionsFtdViewModel(AllQuestionsFtdViewModelFactory.newInstance(hd.b_2.a(appComponent.applicationContextModule), appComponent.databaseProvider.get(), appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), viewModelCImpl.savedStateHandle));

          case 3: // com.zalbedex.base.BaseActivitySharedViewModel
          return (T) new BaseActivitySharedViewModel(appComponent.dataStoreProvider.get());

          case 4: // com.zalbedex.base.BaseActivityViewModel
          // BaseActivityViewModel reads PurchaseManager last, which through repositoryProvider
          // reaches AppComponent cases 0 to 9.
          return (T) new BaseActivityViewModel(appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.repositoryProvider.get());

          case 5: // com.zalbedex.base.BaseFragmentViewModel
          return (T) new BaseFragmentViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.dataStoreProvider.get());

          case 6: // com.zalbedex.ui.dbType.ChangeDbTypeDialogFragmentViewModel
          return (T) new ChangeDbTypeDialogFragmentViewModel(appComponent.dataStoreProvider.get(), appComponent.databaseProvider.get());

          case 7: // com.zalbedex.ui.dbType.ChooseDbTypeFragmentViewModel
          return (T) new ChooseDbTypeFragmentViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.dataStoreProvider.get(), appComponent.databaseProvider.get());

          // The only case whose sole input is the handle; no singleton provider is touched.
          case 8: // com.zalbedex.ui.questions.ChooseHintDialogViewModel
          return (T) new ChooseHintDialogViewModel(viewModelCImpl.savedStateHandle);

          // EventDialogViewModel reads AdsManager and then SoundManager. AdsManager's chain
          // already includes case 4.
          case 9: // com.zalbedex.ui.EventDialogViewModel
          return (T) new EventDialogViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.adsManagerProvider.get(), appComponent.dispatcherProvider.get());

          case 10: // com.zalbedex.ui.levels.LevelMcFinishDialogFragmentViewModel
          return (T) new LevelMcFinishDialogFragmentViewModel(appComponent.dataStoreProvider.get(), appComponent.databaseProvider.get());

          case 11: // com.zalbedex.ui.levels.LevelMcRetryDialogFragmentViewModel
          return (T) new LevelMcRetryDialogFragmentViewModel(appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.databaseProvider.get());

          case 12: // com.zalbedex.ui.levels.LevelsFragmentViewModel
          return (T) new LevelsFragmentViewModel(appComponent.databaseProvider.get(), viewModelCImpl.savedStateHandle, appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.preferencesProvider.get());

          case 13: // com.zalbedex.ui.levels.LevelsMcFragmentViewModel
          return (T) new LevelsMcFragmentViewModel(appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), appComponent.databaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 14: // com.zalbedex.ui.luckyWheel.LuckyWheelDialogViewModel
          return (T) new LuckyWheelDialogViewModel(appComponent.dispatcherProvider.get(), appComponent.dataStoreProvider.get());

          // The factory receives DataSyncManager and AnalyticsEvents. SoundManager arrives
          // afterwards through injectLuckyWheelViewModel.
          case 15: // com.zalbedex.ui.luckyWheel.LuckyWheelFragmentViewModel
          return (T) viewModelCImpl.injectLuckyWheelViewModel(LuckyWheelViewModelFactory.newInstance(appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get()));

          // MainActivityViewModel takes seven inputs, with the handle third in the argument list
          // rather than first or last.
          case 16: // com.zalbedex.ui.main.MainActivityViewModel
          return (T) new MainActivityViewModel(appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), viewModelCImpl.savedStateHandle, appComponent.adsManagerProvider.get(), appComponent.userDataProvider.get(), appComponent.preferencesProvider.get(), appComponent.databaseProvider.get());

          case 17: // com.zalbedex.ui.main.MainFragmentViewModel
          return (T) new MainFragmentViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), appComponent.databaseProvider.get());

          // MainSharedViewModel is one of four ViewModels that read ImagesManager, which pulls
          // AppComponent cases 10, 3, 9, 0, 1 and 5.
          case 18: // com.zalbedex.ui.main.MainSharedViewModel
          return (T) new MainSharedViewModel(appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get(), appComponent.databaseProvider.get(), appComponent.sessionProvider.get());

          // MarketFragmentViewModel has eight inputs, the most of any case here. It is the only
          // ViewModel that reads marketProvider, which pulls AppComponent cases 11 to 15 as well
          // as case 5.
          case 19: // com.zalbedex.ui.market.MarketFragmentViewModel
          return (T) new MarketFragmentViewModel(hd.b_2.a(appComponent.applicationContextModule), appComponent.marketProvider.get(), appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.adsManagerProvider.get(), appComponent.dispatcherProvider.get(), appComponent.repositoryProvider.get(), appComponent.databaseProvider.get());

          case 20: // com.zalbedex.ui.levels.McGameSessionViewModel
          return (T) new McGameSessionViewModel(appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.sessionProvider.get(), viewModelCImpl.savedStateHandle, appComponent.databaseProvider.get());

          case 21: // com.zalbedex.ui.questions.QuestionFragmentViewModel
          return (T) new QuestionFragmentViewModel(appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.databaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 22: // com.zalbedex.ui.questions.QuestionFtdFailViewModel
          return (T) new QuestionFtdFailViewModel(viewModelCImpl.savedStateHandle, appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.databaseProvider.get());

          case 23: // com.zalbedex.ui.questions.QuestionFtdFinishViewModel
          return (T) new QuestionFtdFinishViewModel(appComponent.databaseProvider.get(), viewModelCImpl.savedStateHandle, appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), appComponent.dataStoreProvider.get());

          case 24: // com.zalbedex.ui.questions.QuestionFtdViewModel
          return (T) new QuestionFtdViewModel(appComponent.dataStoreProvider.get(), appComponent.preferencesProvider.get(), appComponent.dispatcherProvider.get(), appComponent.databaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 25: // com.zalbedex.ui.questions.QuestionMcViewModel
          return (T) new QuestionMcViewModel(appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.databaseProvider.get(), viewModelCImpl.savedStateHandle);

          case 26: // com.zalbedex.ui.settings.SettingsFragmentViewModel
          // SettingsFragmentViewModel receives AnalyticsEvents as a member after construction,
          // not as a constructor argument.
          return (T) viewModelCImpl.injectSettingsViewModel(SettingsViewModelProvider.newInstance(appComponent.dataStoreProvider.get(), appComponent.databaseProvider.get()));

          // SplashFragmentViewModel is the only ViewModel that reads adsProviderSource and
          // analyticsProvider directly. It also reads ImagesManager from sessionProvider.
          case 27: // com.zalbedex.ui.splash.SplashFragmentViewModel
          return (T) new SplashFragmentViewModel(appComponent.databaseProvider.get(), appComponent.userDataProvider.get(), appComponent.dataStoreProvider.get(), appComponent.analyticsProvider.get(), appComponent.adsProviderSource.get(), appComponent.preferencesProvider.get(), appComponent.sessionProvider.get());

          // StatisticsFragmentViewModel reads only DataSyncManager and the database.
          case 28: // com.zalbedex.ui.settings.StatisticsFragmentViewModel
          return (T) new StatisticsFragmentViewModel(appComponent.dataStoreProvider.get(), appComponent.databaseProvider.get());

          case 29: // com.zalbedex.ui.topics.TopicsFragmentViewModel
          return (T) new TopicsFragmentViewModel(appComponent.databaseProvider.get(), appComponent.preferencesProvider.get(), appComponent.dataStoreProvider.get(), appComponent.dispatcherProvider.get(), appComponent.sessionProvider.get());

          // WelcomeDialogFragmentViewModel takes SoundManager and DataSyncManager. SoundManager's
          // chain already resolves DataSyncManager.
          case 30: // com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel
          return (T) new WelcomeDialogFragmentViewModel(appComponent.dispatcherProvider.get(), appComponent.dataStoreProvider.get());

          // Ids outside 0 to 30 are accepted by initialize and fail here on the first get,
          // carrying the id in the AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * ActivityCImpl creates one of these each time it builds a factory. a must supply the
   * SavedStateHandle before build, and each build yields a new ViewModelCImpl bound to that handle
   * and to the retained component.
   */
  private static final class ViewModelCBuilder implements fd.f_2 {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Stores the handle through jd.b_2.b and returns this. A second call replaces it before build.
     */
    @Override
    public ViewModelCBuilder a(SavedStateHandle handle) {
      this.savedStateHandle = jd.b_2.b(handle);
      return this;
    }

    /**
     * Passes the handle and SavedStateHandle.class to jd.b_2.a before constructing. The handle
     * then becomes final inside the new ViewModelCImpl.
     */
    @Override
    public ViewModelComponent build() {
      jd.b_2.a(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(appComponent, activityRetainedComponentImpl, savedStateHandle);
    }
  }

  /**
   * Activity-level component. It creates fragment and view builders that carry itself and its
   * retained parent, assembles the ViewModel factory from the key set, and injects MainActivity.
   */
  private static final class ActivityCImpl extends ActivityComponent {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(AppComponent appComponent,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponent = appComponent;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    /**
     * Each call recomputes the key set and creates a new ViewModelCBuilder, then hands both, along
     * with the module value, to gd.b_2.a. FragmentCImpl routes its own request here.
     */
    @Override
    public gd.a_2.c_2 getHiltInternalFactoryFactory() {
      return gd.b_2.a(hd.b_2.a(appComponent.applicationContextModule), getViewModelKeys(), new ViewModelCBuilder(appComponent, activityRetainedComponentImpl));
    }

    /** Class names of all ViewModels that this component can create. */
    public Set<String> getViewModelKeys() {
      // Guava's ImmutableSet.of overload takes six leading elements and then an array for the
      // rest, here 25, giving 31 in all, the same count and order as the map in ViewModelCImpl.
      // ImmutableSet.of drops duplicates silently rather than rejecting them. A new ViewModel
      // therefore belongs in this set, in the map, in initialize and in the switch, keeping all
      // four in step.
      return ImmutableSet.of(AboutViewModelKey.key(), AllQuestionsViewModelKey.key(), AllQuestionsFtdViewModelKey.key(),
          BaseActivitySharedViewModelKey.key(), BaseActivityViewModelKey.key(), BaseFragmentViewModelKey.key(),
          new String[]{ChangeDbTypeViewModelKey.key(), ChooseDbTypeViewModelKey.key(), ChooseHintViewModelKey.key(),
          EventDialogViewModelKey.key(), LevelMcFinishViewModelKey.key(), LevelMcRetryViewModelKey.key(),
          LevelsViewModelKey.key(), LevelsMcViewModelKey.key(), LuckyWheelDialogViewModelKey.key(),
          LuckyWheelFragmentViewModelKey.key(), MainActivityViewModelKey.key(), MainFragmentViewModelKey.key(),
          MainSharedViewModelKey.key(), MarketViewModelKey.key(), McGameSessionViewModelKey.key(),
          QuestionViewModelKey.key(), QuestionFtdFailViewModelKey.key(), QuestionFtdFinishViewModelKey.key(),
          QuestionFtdViewModelKey.key(), QuestionMcViewModelKey.key(), SettingsViewModelKey.key(),
          SplashViewModelKey.key(), StatisticsViewModelKey.key(), TopicsViewModelKey.key(), WelcomeViewModelKey.key()});
    }

    /**
     * Creates a new FragmentCBuilder on each call. It passes activityCImpl, which is this
     * instance, as the activity parent.
     */
    @Override
    public fd.c_2 fragmentComponentBuilder() {
      return new FragmentCBuilder(appComponent, activityRetainedComponentImpl, activityCImpl);
    }

    /**
     * Creates a new ViewCBuilder on each call, for views attached directly to this activity.
     */
    @Override
    public fd.e_2 viewComponentBuilder() {
      return new ViewCBuilder(appComponent, activityRetainedComponentImpl, activityCImpl);
    }

    @Override
    public void inject(MainActivity mainActivity) {
      injectMainActivity(mainActivity);
    }

    /**
     * MainActivity receives PurchaseManager before AdsManager, the reverse of the fragment base
     * pair. PurchaseManager's chain already includes case 8.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      MainActivityInjector.injectPurchaseManager(instance, appComponent.repositoryProvider.get());
      MainActivityInjector.injectAdsManager(instance, appComponent.adsManagerProvider.get());
      return instance;
    }
  }

  /**
   * Sits between AppComponent and each activity. It owns a single provider, for the bd.a_2 value
   * that getLifecycle returns, and hands itself to every ActivityCBuilder and ViewModelCBuilder
   * created beneath it.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponent {
    private final AppComponent appComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private sd.a_2<bd.a_2> lifecycleProvider;

    private ActivityRetainedComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize();
    }

    private void initialize() {
      // Wraps id 0 in jd.a_2.a, the same way AppComponent wraps its own providers, and assigns the
      // alias activityRetainedComponentImpl, which already refers to this instance.
      this.lifecycleProvider = jd.a_2.a(new SwitchingProvider<bd.a_2>(appComponent, activityRetainedComponentImpl, 0));
    }

    /**
     * Returns lifecycleProvider.get(). The provider was created in the constructor, so it is never
     * null here.
     */
    @Override
    public bd.a_2 getLifecycle() {
      return lifecycleProvider.get();
    }

    /**
     * Creates a new ActivityCBuilder on each call, passing this instance as the retained parent.
     */
    @Override
    public fd.a_2 activityComponentBuilder() {
      return new ActivityCBuilder(appComponent, activityRetainedComponentImpl);
    }

    /**
     * Holds only the id, because its single case reads no sibling values.
     */
    private static final class SwitchingProvider<T> implements sd.a_2<T> {
      private final int id;

      SwitchingProvider(AppComponent appComponent,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // bd.a_2
          return (T) dagger.hilt.android.internal.managers.c_2.a();

          // Any id other than 0 fails here with AssertionError.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service-level component that reads AppComponent providers only. Each inject method sets a
   * fixed list of members in order through the matching injector class.
   */
  private static final class ServiceComponentImpl extends ServiceComponent {
    private final AppComponent appComponent;

    private ServiceComponentImpl(AppComponent appComponent,
        Service serviceParam) {
      this.appComponent = appComponent;
    }

    /**
     * Delegates to injectDailyNotificationService and ignores the returned instance.
     */
    @Override
    public void inject(DailyNotificationService dailyNotificationService) {
      injectDailyNotificationService(dailyNotificationService);
    }

    /**
     * DailyNotificationService receives four shared values. Asking for DataSyncManager first also
     * resolves the AnalyticsEvents and SystemUtils that are set after it, and these are the same
     * instances.
     */
    private DailyNotificationService injectDailyNotificationService(DailyNotificationService instance) {
      DailyNotificationServiceInjector.injectDataSyncManager(instance, appComponent.dataStoreProvider.get());
      DailyNotificationServiceInjector.injectDatabase(instance, appComponent.databaseProvider.get());
      DailyNotificationServiceInjector.injectAnalyticsTracker(instance, appComponent.preferencesProvider.get());
      DailyNotificationServiceInjector.injectDeviceHelper(instance, appComponent.userDataProvider.get());
      return instance;
    }

    /**
     * Delegates to injectReturnNotificationService and ignores the returned instance.
     */
    @Override
    public void inject(ReturnNotificationService returnNotificationService) {
      injectReturnNotificationService(returnNotificationService);
    }

    /**
     * ReturnNotificationService receives only AnalyticsEvents and SystemUtils.
     */
    private ReturnNotificationService injectReturnNotificationService(ReturnNotificationService instance) {
      ReturnNotificationServiceInjector.injectAnalyticsTracker(instance, appComponent.preferencesProvider.get());
      ReturnNotificationServiceInjector.injectDeviceHelper(instance, appComponent.userDataProvider.get());
      return instance;
    }
  }
}
