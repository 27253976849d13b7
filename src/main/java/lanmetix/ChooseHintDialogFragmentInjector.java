/*
 * Injection entry point that ChooseHintDialogFragmentBase casts its generated component to.
 */
package lanmetix;

import com.zalbedex.ui.questions.ChooseHintDialogFragment;

public interface ChooseHintDialogFragmentInjector {
  void inject(ChooseHintDialogFragment questionFragment);
}
