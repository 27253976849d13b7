/*
 * ViewModel-scoped component contract that feeds Hilt's view model factory a string-keyed map of
 * view model providers.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import inject.InstanceProvider;

import java.util.Map;

import javax.inject.Provider;

public abstract class BaseServiceComponent
          implements dagger.hilt.android.components.ViewModelComponent,
        dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
    public abstract Map<String, InstanceProvider<ViewModel>> getViewModelMap();

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // The raw cast is unchecked, so no value is verified here. A value that is not a Provider
        // fails only when it is read as one.
        return (Map) getViewModelMap();
    }
}
