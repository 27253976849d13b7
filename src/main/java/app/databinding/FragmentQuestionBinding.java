/*
 * Wraps the view tree of fragment_question in one object whose fields point at its keyboard,
 * category, helps, image, taps, answer text, progress bar and dark-overlay views. inflate builds
 * the tree and passes its root to bind. bind looks views up by id in a fixed order and stops at
 * the first required one that is absent, throwing a NullPointerException that names it; otherwise
 * it calls the private constructor with all of them. The view_dark view gets its own nested
 * RootViewBinding rather than a plain View field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.CategoryLayout;
import com.zalbedex.customViews.HelpsLayout;
import com.zalbedex.customViews.QuestionImageLayout;
import com.zalbedex.customViews.SolvedBtnsLayout;
import com.zalbedex.customViews.TapsLayout;
import com.zalbedex.customViews.blocksKeyboard.BlocksKeyboardLayout;
import com.zalbedex.whatisit.R;

/**
 * Binding for fragment_question: every field is required except layout_bottom_parent, which is
 * looked up but not kept, and iv_info, which is kept and may be null.
 */
public final class FragmentQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlocksKeyboardLayout blocksKeyboardLayout;

  @NonNull
  public final CardView cvQuestion;

  @NonNull
  public final CategoryLayout categoryLayout;

  @NonNull
  public final HelpsLayout helpsLayout;

  @NonNull
  public final QuestionImageLayout questionImageLayout;

  @NonNull
  public final SolvedBtnsLayout solvedButtonsLayout;

  @NonNull
  public final TapsLayout layoutTaps;

  @NonNull
  public final ConstraintLayout layoutTopParent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAnswer;

  /**
   * A nested binding built from the view_dark child, so its own fields are reached through this
   * one instead of by a second lookup.
   */
  @NonNull
  public final RootViewBinding viewDark;

  @Nullable
  public final ImageView infoIcon;

  /**
   * Private, so instances come only from bind, which has already checked every required argument
   * for null.
   */
  private FragmentQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlocksKeyboardLayout blocksKeyboardLayout, @NonNull CardView cvQuestion,
      @Nullable ConstraintLayout layoutBottomParent, @NonNull CategoryLayout layoutCategory,
      @NonNull HelpsLayout layoutHelps, @NonNull QuestionImageLayout layoutQuestionImage,
      @NonNull SolvedBtnsLayout layoutSolvedBtns, @NonNull TapsLayout layoutTaps,
      @NonNull ConstraintLayout layoutTopParent, @NonNull ProgressBar progressBar,
      @NonNull TextView tvAnswer, @NonNull RootViewBinding viewDark, @Nullable ImageView infoIcon) {
    this.rootView = rootView;
    this.blocksKeyboardLayout = blocksKeyboardLayout;
    this.cvQuestion = cvQuestion;
    this.categoryLayout = layoutCategory;
    this.helpsLayout = layoutHelps;
    this.questionImageLayout = layoutQuestionImage;
    this.solvedButtonsLayout = layoutSolvedBtns;
    this.layoutTaps = layoutTaps;
    this.layoutTopParent = layoutTopParent;
    this.progressBar = progressBar;
    this.tvAnswer = tvAnswer;
    this.viewDark = viewDark;
    this.infoIcon = infoIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created with parent for layout params but not attached, then added by hand only
    // when asked; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.blocks_keyboard_layout;
      // Lookups run in this order and each required miss breaks out at once, so if several views
      // are absent the exception names only the first, e.g. blocks_keyboard_layout before
      // cv_question.
      BlocksKeyboardLayout blocksKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (blocksKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.cv_question;
      CardView cvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvQuestion == null) {
        break missingId;
      }

      // Optional view: may be absent in some layout variants.
      id = R.id.layout_bottom_parent;
      ConstraintLayout layoutBottomParent = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_category;
      CategoryLayout layoutCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCategory == null) {
        break missingId;
      }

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

      id = R.id.layout_solved_btns;
      SolvedBtnsLayout layoutSolvedBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolvedBtns == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.view_dark;
      // Looked up as a plain View because only the nested binding below needs it; a miss here
      // still reports view_dark.
      View viewDark = ViewBindings.findChildViewById(rootView, id);
      if (viewDark == null) {
        break missingId;
      }
      // Runs before the iv_info lookup, so the nested binding is built only after every required
      // view of this layout has been found.
      RootViewBinding binding_viewDark = RootViewBinding.bind(viewDark);

      // Optional: a missing iv_info leaves infoIcon null.
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, R.id.iv_info);

      // Reached only when every required lookup succeeded; a rootView that is not a
      // ConstraintLayout fails this cast with ClassCastException.
      return new FragmentQuestionBinding((ConstraintLayout) rootView, blocksKeyboardLayout,
          cvQuestion, layoutBottomParent, layoutCategory, layoutHelps, layoutQuestionImage,
          layoutSolvedBtns, layoutTaps, layoutTopParent, progressBar, tvAnswer, binding_viewDark, infoIcon);
    }
    // Reached only through a break, with id set to the missing view; getResourceName turns it into
    // a package:id/name string, e.g. one ending in id/tv_answer if that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
