package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

/**
 * The Hilt base of the app's broadcast receivers: the first broadcast fills the receiver's
 * {@code @Inject} fields from the application's component, before the subclass's onReceive goes on.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
  /** Implemented by the application's component: fills the fields of the receiver it is given. */
  public interface Injector {
    void inject(BaseReceiver receiver);
  }

  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((Injector) BroadcastReceiverComponentManager.generatedComponent(context)).inject(this);
          injected = true;
        }
      }
    }
  }
}
