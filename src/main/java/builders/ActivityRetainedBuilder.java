package builders;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Hilt's ActivityRetainedComponentBuilder under the name DaggerAppComponent gives it: the component's own nested builder class
 * takes Hilt's name.
 */
public interface ActivityRetainedBuilder extends ActivityRetainedComponentBuilder {
}
