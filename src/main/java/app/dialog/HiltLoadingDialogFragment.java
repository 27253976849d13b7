/*
 * Adds Hilt field injection to a BaseDialogFragment whose concrete class is LoadingDialogFragment.
 * Attaching wraps the host context once with FragmentComponentManager and then injects the
 * fragment through the generated component cast to LoadingDialogInjector. The same wrapper is
 * returned by getContext and used for inflation. The component manager is created lazily under a
 * lock, so there is a single component per fragment.
 */
package app.dialog;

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

import com.zalbedex.ui.dialogs.LoadingDialogFragment;

import app.base.BaseDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


/**
 * Base class for {@link LoadingDialogFragment} that handles Hilt injection.
 */
public abstract class HiltLoadingDialogFragment<VB extends ViewBinding> extends BaseDialogFragment<VB>
    implements GeneratedComponentManager<Object> {

  /**
   * The Hilt component manager.
   */
  private volatile FragmentComponentManager componentManager;

  /**
   * The context wrapper.
   */
  private ContextWrapper contextWrapper;

  /**
   * Whether {@link #getContext()} keeps returning the wrapper when the fragment has no context.
   */
  private boolean isInjectable;

  /**
   * The component lock.
   */
  private final Object componentLock = new Object();

  /**
   * A flag indicating if the fragment has been injected.
   */
  private boolean injected = false;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Passes on the first attach, or when the wrapper's activity is the one now attaching.
    // Otherwise the old host's wrapper and component would be kept.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! "
            + "Hilt Fragments should not be retained.");
    ensureContext();
    injectIfNeeded();
  }

  @Override
  public Context getContext() {
    // With no host context and the fix flag enabled this returns null. With the flag disabled, the
    // old wrapper is returned even after detach.
    if (super.getContext() == null && !isInjectable) {
      return null;
    } else {
      ensureContext();
      return contextWrapper;
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models Hilt provides come from its factory, and every other request falls back to the
    // default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views receive a context wrapped with this fragment, not the bare host context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component manager for this fragment, creating it lazily.
   */
  public final FragmentComponentManager getComponentManager() {
    // The volatile field makes the unlocked first check safe, and the check inside the lock stops
    // a second manager from being created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager for this fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // Created only on the first call, from the first host context, and reused afterwards.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isInjectable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the inject call, so repeated onAttach calls, including one overload
      // running inside the other, inject at most once.
      injected = true;
      ((LoadingDialogInjector) generatedComponent()).inject((LoadingDialogFragment) UnsafeCasts.unsafeCast(this));
    }
  }
}
