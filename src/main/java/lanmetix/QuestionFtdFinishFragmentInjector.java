/*
 * Injection entry point that QuestionFtdFinishFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.QuestionFtdFinishFragment;

public interface QuestionFtdFinishFragmentInjector {
  void inject(QuestionFtdFinishFragment questionFragment);
}
