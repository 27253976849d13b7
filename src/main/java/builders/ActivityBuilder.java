package builders;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Hilt's ActivityComponentBuilder under the name DaggerAppComponent gives it: the component's own nested builder class
 * takes Hilt's name.
 */
public interface ActivityBuilder extends ActivityComponentBuilder {
}
