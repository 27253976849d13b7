/*
 * Activity-retained component contract with no members of its own. It only combines Hilt's
 * retained-component marker with entry points for activity builders and the retained lifecycle.
 */
package app.di;

public abstract class BaseNavigationComponent
          implements dagger.hilt.android.components.ActivityRetainedComponent,
        dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
