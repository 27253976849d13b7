/*
 * Injection contract for TopicsFragment, called by BaseHiltFragment.inject.
 */
package app.fragments;

import com.zalbedex.ui.topics.TopicsFragment;

public interface TopicsFragmentInjector {
  void inject(TopicsFragment fragment);
}
