/*
 * Injection entry point that QuestionFtdFailFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.QuestionFtdFailFragment;

public interface QuestionFtdFailFragmentInjector {
  void inject(QuestionFtdFailFragment questionFragment);
}
