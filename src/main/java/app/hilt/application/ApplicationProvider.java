/*
 * Hands out the module's Application, failing rather than returning null when none is found.
 */
package app.hilt.application;

import android.app.Application;

import dagger.internal.Preconditions;

public final class ApplicationProvider {
    public static Application provideApplication(ApplicationModule module) {
        return Preconditions.checkNotNullFromProvides(module.getApplication());
    }
}
