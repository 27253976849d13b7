package com.zalbedex.service;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

public abstract class ReturnNotificationServiceBase extends LifecycleService implements GeneratedComponentManagerHolder {
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  ReturnNotificationServiceBase() {
  }

  public final ServiceComponentManager componentManager() {
    // The volatile field publishes the manager built inside the lock, and the second null check
    // stops a second thread from creating another one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the behavior of the component manager.
   */
  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  /**
   * Hilt generated injector for the service, this will be used in the `onCreate` method.
   */
  protected void injectService() {
    // The flag keeps injection to one run per instance, even if onCreate or injectService is
    // called again.
    if (!injected) {
      injected = true;
      ((ReturnNotificationInjector) generatedComponent()).inject(((ReturnNotificationService) UnsafeCasts.unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject before super.onCreate, so the fields are already set when any later onCreate code
    // runs.
    injectService();
    super.onCreate();
  }
}
