package com.zalbedex.customViews.blocksKeyboard;

// Entry point through which the generated component injects a BlocksKeyboardLayout.
public interface BlocksKeyboardLayoutInjector {
    /**
     * Called once per view by its base class, which fills the view's injected fields.
     */
    void injectLayout(BlocksKeyboardLayout layout);
}
