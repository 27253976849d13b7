package app.di;

public abstract class BaseSheetComponent
          implements ApplicationInjector,
        sc.a_2,
        sc.c_2,
        vd.a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.b_3,
        be.a_2 {
}
