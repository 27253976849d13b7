/*
 * View-scoped component contract that injects the custom header, helper, keyboard, highlight and
 * question layouts. The two injectLayout overrides map the layout-specific injector interfaces
 * onto the abstract inject overloads, which the component implementation fills in.
 */
package app.di;

import com.zalbedex.customViews.CustomHeaderView;
import com.zalbedex.customViews.HelpsFtdLayout;
import com.zalbedex.customViews.HelpsLayout;
import com.zalbedex.customViews.HighlightView;
import com.zalbedex.customViews.QuestionImageLayout;
import com.zalbedex.customViews.SolvedBtnsLayout;
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayout;
import com.zalbedex.customViews.ftd.FtdLayout;

public abstract class BaseCustomViewComponent
          implements dagger.hilt.android.components.ViewComponent,
        dagger.hilt.internal.GeneratedComponent, com.zalbedex.customViews.ftd.FtdLayoutInjector,
        com.zalbedex.customViews.CustomViewsInjector,
        com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayoutInjector {
    // FtdLayoutBase injects through FtdLayoutInjector.
    @Override
    public void injectLayout(FtdLayout layout) {
        // This resolves to inject(FtdLayout) because an overload is picked by the argument's
        // static type. Changing the parameter's type would pick a different overload or fail to
        // compile.
        inject(layout);
    }

    @Override
    public void injectLayout(BlocksKeyboardLayout layout) {
        inject(layout);
    }

    public abstract void inject(BlocksKeyboardLayout layout);

    public abstract void inject(CustomHeaderView view);

    public abstract void inject(FtdLayout layout);

    public abstract void inject(HighlightView view);

    public abstract void inject(SolvedBtnsLayout layout);

    public abstract void inject(HelpsLayout layout);

    public abstract void inject(QuestionImageLayout layout);

    public abstract void inject(HelpsFtdLayout layout);
}
