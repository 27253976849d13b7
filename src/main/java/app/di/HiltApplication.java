package app.di;

import android.app.Application;

import com.zalbedex.app.MyApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

public abstract class HiltApplication extends Application
        implements be.b_2 {

    private boolean injected = false;

    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(
                    new ComponentSupplier() {
                        @Override
                        public Object get() {
                            return DaggerAppComponent.builder()
                                    .contextModule(new zd.a_2(HiltApplication.this))
                                    .build();
                        }
                    });

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) k())
                    .inject((MyApplication) be.d_2.a(this));
        }
    }

    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }
}
