/*
 * Injection entry point that AllQuestionsFtdFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.AllQuestionsFtdFragment;

public abstract interface AllQuestionsFtdFragmentInjector {
  public abstract void inject(AllQuestionsFtdFragment fragment);
}
