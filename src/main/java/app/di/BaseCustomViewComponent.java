package app.di;

import com.zalbedex.customViews.a0_2;

public abstract class BaseCustomViewComponent
          implements com.zalbedex.customViews.b_2,
        com.zalbedex.customViews.f_2,
        com.zalbedex.customViews.h_2,
        com.zalbedex.customViews.r_2,
        com.zalbedex.customViews.w_2,
        a0_2,
        com.zalbedex.customViews.blocksKeyboard.c_2,
        com.zalbedex.customViews.ftd.b_2,
        ud.d_2,
        be.a_2 {
}
