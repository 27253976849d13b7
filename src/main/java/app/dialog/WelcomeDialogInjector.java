package app.dialog;

import com.zalbedex.ui.dialogs.WelcomeDialogFragment;

/**
 * Injects dependencies into the given {@link WelcomeDialogFragment}.
 */
public interface WelcomeDialogInjector {
    /**
     * HiltWelcomeDialogFragment casts its component to this type and calls this at most once.
     */
    void inject(WelcomeDialogFragment welcomeDialog);
}
