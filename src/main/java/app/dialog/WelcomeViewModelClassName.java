/*
 * Supplies the fully qualified class name that serves as the welcome view model key.
 */
package app.dialog;

public final class WelcomeViewModelClassName {
  public static String className() {
    return "com.zalbedex.ui.dialogs.WelcomeDialogFragmentViewModel";
  }
}
