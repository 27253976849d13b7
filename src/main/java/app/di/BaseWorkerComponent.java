/*
 * Member-less contract marking the view-with-fragment component as Hilt-generated.
 */
package app.di;

public abstract class BaseWorkerComponent
          implements dagger.hilt.android.components.ViewWithFragmentComponent,
        dagger.hilt.internal.GeneratedComponent {
}
