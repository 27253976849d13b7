package app.di;

public abstract class BaseNavigationComponent
          implements ud.b_2,
        dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        be.a_2 {
}
