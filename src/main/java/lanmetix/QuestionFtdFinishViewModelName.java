/*
 * Returns the view model's fully qualified class name as a constant string.
 */
package lanmetix;

public final class QuestionFtdFinishViewModelName {
  public static String getClassName() {
    return "com.zalbedex.ui.questions.QuestionFtdFinishViewModel";
  }
}
