package com.zalbedex.customViews.ftd;

// Entry point through which the generated component injects an FtdLayout.
public interface FtdLayoutInjector {
    /**
     * Called once per view by its base class to set its manager fields.
     */
    void injectLayout(FtdLayout layout);
}
