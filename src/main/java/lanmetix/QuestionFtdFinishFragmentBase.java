/*
 * Hilt plumbing for QuestionFtdFinishFragment. A lazily built FragmentComponentManager supplies
 * the generated component, and that component wraps the fragment's context and layout inflater and
 * injects the fragment once. Both onAttach overloads wrap the context before injecting, and
 * getContext returns that wrapper rather than the host context.
 */
package lanmetix;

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
import com.zalbedex.ui.questions.QuestionFtdFinishFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Fragment base that creates the Hilt component for this fragment and injects
 * {@link QuestionFtdFinishFragment} once it is attached.
 */
public abstract class QuestionFtdFinishFragmentBase<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  private boolean contextInjected;

  /**
   * Volatile so that the unlocked read in getComponentManager never sees a manager that another
   * thread has only half built.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Whether the current Fragment class was injected by the generated Dagger Hilt components or not.
   */
  private boolean injected = false;

  /**
   * The first null check keeps later calls lock-free, and the second check, under the lock, stops
   * two racing threads from each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The wrapper is never cleared, so attaching again to a different activity fails here instead
    // of silently reusing the first wrapper.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,  "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
    injectContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    injectContext();
    injectFragment();
  }

  @Override
  public Context getContext() {
    // Returns null only while the host context is null and the flag recorded in injectContext is
    // false. Otherwise it returns the cached wrapper, creating it on first use.
    if (super.getContext() == null && !contextInjected) {
      return null;
    }
    injectContext();
    return componentContext;
  }

  /**
   * Wraps the fragment's context in the component context the first time it is needed.
   */
  private void injectContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Inject the Fragment if it is not already injected.
   */
  protected void injectFragment() {
		if (!injected) {
			// Set before injecting so a repeated onAttach skips injection. The casts throw
			// ClassCastException if the component or this fragment has another type.
			injected = true;
			((QuestionFtdFinishFragmentInjector) generatedComponent()).inject((QuestionFtdFinishFragment) UnsafeCasts.unsafeCast(this));
		}
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a component wrapper so that views it inflates see this fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the superclass factory to Hilt's fragment factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
