package app.levels.injection;

/** Helper class to access view model's name */
public final class McGameSessionViewModelName {
    /**
     * Full viewModel class name.
     */
    public static String viewModelClassName() {
        // This must equal the view model's fully qualified name. As a plain string it does not
        // follow class renames.
        return "com.zalbedex.ui.levels.McGameSessionViewModel";
    }
}
