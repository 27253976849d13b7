/*
 * Contract for offering a titled message with positive and negative buttons, each button paired
 * with its own callback.
 */
package survey.web;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Display options to the user
 */
public interface DialogLauncher {
    void showOptions(String title, String message, String positive, String negative, Function0<Unit> onPositive, Function0<Unit> onNegative);
}
