/*
 * Singleton component contract that injects the application through ApplicationInjector and
 * injects the two daily notification receivers. It also adapts two Hilt entry points onto abstract
 * getters. The Boolean set it returns is what Hilt consults to decide whether the fragment
 * getContext fix is disabled, a flag that BaseHiltFragment reads.
 */
package app.di;

import builders.ActivityRetainedBuilder;

import com.zalbedex.receiver.DailyCoinsNotificationReceiver;
import com.zalbedex.receiver.DailyQuestionNotificationReceiver;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

public abstract class BaseSheetComponent
          implements ApplicationInjector,
        SingletonComponent,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        GeneratedComponent {
    public abstract void inject(DailyQuestionNotificationReceiver receiver);

    public abstract void inject(DailyCoinsNotificationReceiver receiver);

    public abstract Set<Boolean> getInjectorSet();

    public abstract ActivityRetainedBuilder viewComponentBuilder();

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        return getInjectorSet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns the ActivityRetainedBuilder from viewComponentBuilder, which must be assignable
        // to ActivityRetainedComponentBuilder.
        return viewComponentBuilder();
    }
}
