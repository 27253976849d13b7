/*
 * Injection entry point that AllQuestionsFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.AllQuestionsFragment;

public abstract interface AllQuestionsFragmentInjector {
  public abstract void inject(AllQuestionsFragment fragment);
}
