package app.di;

public abstract class BaseServiceComponent
          implements ud.e_2,
        yd.d_2.b_2,
        be.a_2 {
}
