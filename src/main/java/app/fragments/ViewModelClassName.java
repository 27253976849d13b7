package app.fragments;

/** Returns the view model's class name. */
public final class ViewModelClassName {
    public static String getViewModelClassName() {
        return "com.zalbedex.ui.topics.TopicsFragmentViewModel";
    }
}
