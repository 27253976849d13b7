/*
 * Holds a context given at construction and resolves the Application from it on demand, for
 * ApplicationProvider to hand out.
 */
package app.hilt.application;

import android.app.Application;
import android.content.Context;

import dagger.hilt.android.internal.Contexts;

public final class ApplicationModule {
    private final Context context;

    public ApplicationModule(Context context) {
        this.context

                = context;
    }

    Application getApplication() {
        return Contexts.getApplication(context);
    }
}
