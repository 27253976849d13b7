package app.dialog;

import com.zalbedex.ui.dialogs.LoadingDialogFragment;

/**
 * Injects dependencies into the given {@link LoadingDialogFragment}.
 */
public interface LoadingDialogInjector {
    /**
     * HiltLoadingDialogFragment casts its component to this type and calls this at most once.
     */
    void inject(LoadingDialogFragment loadingDialog);
}
