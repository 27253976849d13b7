package survey.web;

import ff.a_2;
import ue.t_2;

/**
 * Display options to the user
 */
public interface DialogLauncher {
    /**
     * onPositive and onNegative match the positive and negative button labels.
     */
    void showOptions(String title, String message, String positive, String negative, a_2<t_2> onPositive, a_2<t_2> onNegative);
}
