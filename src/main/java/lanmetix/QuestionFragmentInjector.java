/*
 * Injection entry point that QuestionFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.QuestionFragment;

public interface QuestionFragmentInjector {
  void inject(QuestionFragment questionFragment);
}
