package com.zalbedex.ui.main;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class MainActivityBase<VB extends t1.a_2> extends BaseActivity<VB> implements id.b_2 {
  private volatile ActivityComponentManager componentManagerField;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  MainActivityBase() {
    // Registered from the constructor, so the hook is in place before any later call on this
    // instance can invoke it.
    registerInjectCallback();
  }

  private void registerInjectCallback() {
    m(new c.b_2() {
      @Override
      public void a(Context context) {
        MainActivityBase.this.injectActivity();
      }
    });
  }

  @Override
  public final Object j() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory o() {
    return gd.a_2.a(
        this, super.o());
  }

  public final ActivityComponentManager componentManager() {
    // The volatile field plus the second check under the lock means only one manager is ever
    // created.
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
    // The flag makes repeated callback invocations inject only once per activity instance.
    if (!injected) {
      injected = true;
      ((MainActivityInjector) j()).inject(((MainActivity) id.d_2.a(this)));
    }
  }
}
