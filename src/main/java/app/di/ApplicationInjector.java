/*
 * Single injection entry for the application, implemented by BaseSheetComponent and called from
 * HiltApplication.inject.
 */
package app.di;

import com.zalbedex.app.MyApplication;

public interface ApplicationInjector {
    void inject(MyApplication application);
}
