/*
 * Application base that builds the app-wide component on demand from an ApplicationModule wrapping
 * this instance. It injects the application's fields once, in onCreate, before the framework's own
 * onCreate runs. Concrete subclasses must be MyApplication, because inject casts this to it.
 */
package app.di;

import android.app.Application;

import app.hilt.application.ApplicationModule;

import com.zalbedex.app.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltApplication extends Application
        implements GeneratedComponentManager<Object> {

    /**
     * Keeps inject to a single run. inject is protected, so a subclass may call it again.
     */
    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .applicationModule(new ApplicationModule(HiltApplication.this))
                                    .build();
                        }
                    });

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) generatedComponent())
                    .inject(UnsafeCasts.<MyApplication>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injecting before super.onCreate sets the manager fields before any code inside the
        // framework's onCreate can use them.
        inject();
        super.onCreate();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
}
