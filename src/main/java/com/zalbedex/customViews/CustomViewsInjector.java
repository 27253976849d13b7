package com.zalbedex.customViews;

/**
 * Entry point through which the view component (app.di.BaseCustomViewComponent) injects the custom
 * views whose Hilt bases are in this package.
 */
public interface CustomViewsInjector {
    void inject(HighlightView view);

    void inject(SolvedBtnsLayout layout);

    void inject(QuestionImageLayout layout);

    void inject(HelpsLayout layout);

    void inject(HelpsFtdLayout layout);

    void inject(CustomHeaderView view);
}
