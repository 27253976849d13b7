package builders;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Hilt's ViewWithFragmentComponentBuilder under the name DaggerAppComponent gives it: the component's own nested builder class
 * takes Hilt's name.
 */
public interface ViewWithFragmentBuilder extends ViewWithFragmentComponentBuilder {
}
