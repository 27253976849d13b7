package builders;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;

/**
 * Hilt's ViewComponentBuilder under the name DaggerAppComponent gives it: the component's own nested builder class
 * takes Hilt's name.
 */
public interface ViewBuilder extends ViewComponentBuilder {
}
