/*
 * Activity-scoped component contract for the main activity. It injects through
 * MainActivityInjector and exposes builders for child fragment and view components. Hilt's builder
 * entry points are forwarded to abstract getters, so the component implementation supplies the
 * app's own builder types.
 */
package app.di;

import builders.FragmentBuilder;
import builders.ViewBuilder;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseMainActivity
          implements com.zalbedex.ui.main.MainActivityInjector,
        dagger.hilt.android.components.ActivityComponent,
        DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    public abstract FragmentBuilder getFragmentComponentBuilder();

    public abstract ViewBuilder getViewComponentBuilder();

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // FragmentBuilder must be assignable to FragmentComponentBuilder for this return to
        // compile. The same holds for ViewBuilder below.
        return getFragmentComponentBuilder();
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return getViewComponentBuilder();
    }
}
