package dialogs;

public final class TournamentDialogViewModelKeyProvider {
  /**
   * The view model's class name: the key HiltViewModelFactory looks it up by.
   */
  public static String getViewModelKey() {
    return "com.zalbedex.ui.dialogs.TournamentDialogFragmentViewModel";
  }
}
