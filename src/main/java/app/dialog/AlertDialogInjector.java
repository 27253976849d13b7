package app.dialog;

import com.zalbedex.ui.dialogs.AlertDialogFragment;

/**
 * Injects dependencies into the given {@link AlertDialogFragment}.
 */
public interface AlertDialogInjector {
    /**
     * HiltAlertDialogFragment casts its component to this type and calls this at most once per
     * fragment.
     */
    void inject(AlertDialogFragment alertDialog);
}
