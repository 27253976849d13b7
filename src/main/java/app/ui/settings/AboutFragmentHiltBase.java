/*
 * Adds Hilt dependency injection to AboutFragment. On attach it builds a context wrapper bound to
 * the fragment and then injects once through the generated component, which the component manager
 * creates lazily under a lock. getContext and onGetLayoutInflater hand out wrapped contexts so
 * lookups made from this fragment go through its component, and the default ViewModel factory is
 * routed through Hilt. Injection casts this to AboutFragment, so only that subclass fits.
 */
package app.ui.settings;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalbedex.base.BaseFragment;
import com.zalbedex.ui.settings.AboutFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


/**
 * {@link AboutFragment}의 Hilt 기본 클래스.
 */
public abstract class AboutFragmentHiltBase<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager {
  /**
   * Volatile so the double-checked creation in getComponentManager gives other threads a fully
   * built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  /**
   * When true, getContext keeps returning the wrapper even after the fragment's own context is
   * null.
   */
  private boolean hasBaseContext;
  // This is set to true the first time inject is called.
  private boolean injected = false;

  private void initializeContext() {
    // Only the first call builds the wrapper and reads the flag; later attaches reuse both.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }


  @Override
  public Context getContext() {
    // Before attach, with no base context and the flag false, this returns null as a plain
    // fragment would.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * 주입에 사용되는 생성된 컴포넌트를 반환합니다.
   */
  @Override
  public final Object generatedComponent(){
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(cloneInContext, this));
  }

  /**
   * 컴포넌트 매니저를 가져옵니다.
   * 컴포넌트가 아직 생성되지 않았다면 이 호출이 컴포넌트를 생성합니다.
   *
   * @return 프래그먼트의 컴포넌트를 생성하는 데 사용되는 ComponentManager 인스턴스
   */
  public final FragmentComponentManager getComponentManager() {
    // The outer check skips the lock once the manager exists; the inner check stops two threads
    // that both saw null from each creating one.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so the other onAttach overload, which also calls this, does not
      // inject a second time.
      injected = true;
      ((AboutFragmentInjector) generatedComponent()).inject((AboutFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // 다른 Context로 여러 번 attach되지 않았는지 확인합니다.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeContext();
    injectIfNeeded();
  }

}
