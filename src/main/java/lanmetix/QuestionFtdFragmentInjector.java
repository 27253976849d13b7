/*
 * Injection entry point that QuestionFtdFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.QuestionFtdFragment;

public interface QuestionFtdFragmentInjector {
  void inject(QuestionFtdFragment questionFragment);
}
