package builders;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Hilt's FragmentComponentBuilder under the name DaggerAppComponent gives it: the component's own nested builder class
 * takes Hilt's name.
 */
public interface FragmentBuilder extends FragmentComponentBuilder {
}
