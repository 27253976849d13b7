/*
 * Wraps fragment_question_mc so its question card, answer list and surrounding custom layouts can
 * be reached as typed fields. inflate builds the tree and calls bind, which checks the required
 * views in a fixed order and throws a NullPointerException naming the first absent one, so a
 * returned binding has every @NonNull field set. The layout_category child becomes a nested
 * CategoryBinding, and layout_tutorial_finger_container may be null without failing bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.customViews.HelpsLayout;
import com.zalbedex.customViews.QuestionImageLayout;
import com.zalbedex.customViews.TapsLayout;
import com.zalbedex.whatisit.R;

public final class FragmentQuestionMcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvQuestion;

  @NonNull
  public final ConstraintLayout layoutAnswers;

  /**
   * Not the view itself but a binding over the layout_category subtree, built in bind once that
   * child is found.
   */
  @NonNull
  public final CategoryBinding layoutCategory;

  @NonNull
  public final HelpsLayout layoutHelps;

  @NonNull
  public final QuestionImageLayout layoutQuestionImage;

  @NonNull
  public final TapsLayout layoutTaps;

  @NonNull
  public final ConstraintLayout layoutTopParent;

  /**
   * Null whenever the layout has no layout_tutorial_finger_container, so users must check before
   * touching it.
   */
  @Nullable
  public final FrameLayout layoutTutorialFingerContainer;

  @NonNull
  public final RecyclerView rvAnswers;

  private FragmentQuestionMcBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvQuestion, @NonNull ConstraintLayout layoutAnswers,
      @NonNull CategoryBinding layoutCategory, @NonNull HelpsLayout layoutHelps,
      @NonNull QuestionImageLayout layoutQuestionImage, @NonNull TapsLayout layoutTaps,
      @NonNull ConstraintLayout layoutTopParent,
      @Nullable FrameLayout layoutTutorialFingerContainer, @NonNull RecyclerView rvAnswers) {
    this.rootView = rootView;
    this.cvQuestion = cvQuestion;
    this.layoutAnswers = layoutAnswers;
    this.layoutCategory = layoutCategory;
    this.layoutHelps = layoutHelps;
    this.layoutQuestionImage = layoutQuestionImage;
    this.layoutTaps = layoutTaps;
    this.layoutTopParent = layoutTopParent;
    this.layoutTutorialFingerContainer = layoutTutorialFingerContainer;
    this.rvAnswers = rvAnswers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent's layout params but left detached; attachToParent true then
    // adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_question_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionMcBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cv_question;
      MaterialCardView cvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestion == null) {
        break missingId;
      }

      id = R.id.layout_answers;
      ConstraintLayout layoutAnswers = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnswers == null) {
        break missingId;
      }

      id = R.id.layout_category;
      // Found as a plain View since only CategoryBinding.bind below needs it; a miss reports
      // layout_category.
      View layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }
      // Built before layout_helps and the later views are checked, so this nested binding is
      // created even on a call that then throws for a later missing view.
      CategoryBinding binding_layoutCategory = CategoryBinding.bind(layoutCategory);

      id = R.id.layout_helps;
      HelpsLayout layoutHelps = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelps == null) {
        break missingId;
      }

      id = R.id.layout_question_image;
      QuestionImageLayout layoutQuestionImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutQuestionImage == null) {
        break missingId;
      }

      id = R.id.layout_taps;
      TapsLayout layoutTaps = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaps == null) {
        break missingId;
      }

      id = R.id.layout_top_parent;
      ConstraintLayout layoutTopParent = ViewBindings.findChildViewById(rootView, id);
      if (layoutTopParent == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.layout_tutorial_finger_container;
      // No null check, and the next line overwrites id, so an absent container never reaches the
      // throw and is passed on as null.
      FrameLayout layoutTutorialFingerContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.rv_answers;
      RecyclerView rvAnswers = ViewBindings.findChildViewById(rootView, id);
      if (rvAnswers == null) {
        break missingId;
      }

      // Reached only when every required view was found; ClassCastException if the root is not a
      // ConstraintLayout.
      return new FragmentQuestionMcBinding((ConstraintLayout) rootView, cvQuestion, layoutAnswers,
          binding_layoutCategory, layoutHelps, layoutQuestionImage, layoutTaps, layoutTopParent,
          layoutTutorialFingerContainer, rvAnswers);
    }
    // id names the first missing required view in package:id/name form, e.g. rv_answers when all
    // earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
