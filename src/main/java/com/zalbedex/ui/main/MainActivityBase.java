/*
 * Base activity that wires Hilt injection into MainActivity. The constructor registers a
 * context-available listener that calls injectActivity, which takes a MainActivityInjector from
 * the lazily created ActivityComponentManager's component and injects this instance once.
 * getDefaultViewModelProviderFactory wraps the inherited factory in Hilt's activity factory, so
 * view models built here can receive injected dependencies.
 */
package com.zalbedex.ui.main;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.viewbinding.ViewBinding;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class MainActivityBase<VB extends ViewBinding> extends BaseActivity<VB> implements GeneratedComponentManagerHolder {
  private volatile ActivityComponentManager componentManagerField;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registering in the constructor makes the listener fire as soon as the activity gets its
   * context, so injected fields are set during the base onCreate, before subclass code that
   * follows super.onCreate.
   */
  MainActivityBase() {
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        MainActivityBase.this.injectActivity();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking: the volatile field and the lock let only one ActivityComponentManager
   * be created, even with concurrent callers, and later calls return it without taking the lock.
   */
  public final ActivityComponentManager componentManager() {
    if (componentManagerField == null) {
      synchronized (componentManagerLock) {
        if (componentManagerField == null) {
          componentManagerField = createComponentManager();
        }
      }
    }
    return componentManagerField;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  protected void injectActivity() {
    // The flag keeps injection to a single run, even if the listener fires again.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) generatedComponent()).inject(((MainActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
