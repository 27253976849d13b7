package builders;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Hilt's ViewModelComponentBuilder under the name DaggerAppComponent gives it: the component's own nested builder class
 * takes Hilt's name.
 */
public interface ViewModelBuilder extends ViewModelComponentBuilder {
}
