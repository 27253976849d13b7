package app.di;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class BaseMainActivity
          implements com.zalbedex.ui.main.e_2,
        ud.a_2,
        yd.a_2.a_3,
        FragmentComponentManager.a_2,
        ViewComponentManager.a_2,
        be.a_2 {
}
