package app.di;

public abstract class BaseWorkerComponent
          implements ud.f_2,
        be.a_2 {
}
