/*
 * Base fragment that wires Hilt injection into MainFragment. Each onAttach overload builds a
 * context wrapper around the host context and then calls injectFragment, which injects once
 * through a MainFragmentInjector taken from the lazily created FragmentComponentManager.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views
 * resolve against this fragment's component, and the view-model factory is wrapped by Hilt's
 * fragment factory.
 */
package com.zalbedex.ui.main;

import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.zalbedex.base.BaseFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;


public abstract class MainFragmentBase<VB extends ViewBinding> extends BaseFragment<VB> implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContext;

  private boolean isHiltViewContext;

  private volatile FragmentComponentManager componentManagerField;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  private void initContextWrapper() {
    // Builds the wrapper only when none exists yet; later calls keep both the wrapper and the
    // recorded flag.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltViewContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Without a host context this returns null, like a detached fragment, unless the get-context
    // fix is disabled; then it falls through and returns the wrapper kept from the earlier attach.
    if (super.getContext() == null && !isHiltViewContext) {
      return null;
    }
    initContextWrapper();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectFragment();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Wraps the inflater's context too, so views inflated for this fragment see the fragment's
    // component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(
      super.onGetLayoutInflater(savedInstanceState), this));
  }

  public final FragmentComponentManager componentManager() {
    // Same double-checked locking as in the activity base: one FragmentComponentManager per
    // fragment, created under the lock only on first use.
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void injectFragment() {
    // Fragment.onAttach(Context) also calls the deprecated onAttach(Activity), so both overloads
    // run on one attach; this flag makes the second call a no-op.
    if (!injected) {
      injected = true;
      ((MainFragmentInjector) generatedComponent()).inject(((MainFragment) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A wrapper from an earlier attach must point at this same activity; re-attaching to a
    // different activity throws IllegalStateException here.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectFragment();
  }
}
