/*
 * Binds fragment_question: a blocks keyboard, a question card, image, category, helps,
 * solved-buttons and top containers, a progress bar, an answer TextView and a nested binding for
 * the dark overlay. bind looks the children up in a fixed order. Ten of them are required and
 * break out to the NullPointerException. iv_info, layout_bottom_parent and layout_taps are
 * optional and stay null when absent, which is why their fields are @Nullable. The overlay view is
 * wrapped by RootViewBinding.bind, so building this binding also builds that one.
 */
package app.binding;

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

public final class QuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlocksKeyboardLayout blocksKeyboard;

  @NonNull
  public final CardView questionCard;

  @NonNull
  public final CategoryLayout categoryLayout;

  /**
   * Holds a binding rather than a view: bind wraps the view_dark child with RootViewBinding.bind
   * and stores the result here.
   */
  @NonNull
  public final RootViewBinding darkOverlay;

  /**
   * May be null, because bind stores this lookup result without any check. Callers must test it
   * before use.
   */
  @Nullable
  public final ImageView infoIcon;

  /**
   * Null whenever layout_bottom_parent is not in the inflated layout; no exception guards it.
   */
  @Nullable
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final HelpsLayout helpsLayout;

  @NonNull
  public final TextView answerText;

  @NonNull
  public final QuestionImageLayout questionImageLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SolvedBtnsLayout solvedButtonsLayout;

  /**
   * Null whenever layout_taps is absent; like the two fields above, it is passed to the
   * constructor unchecked.
   */
  @Nullable
  public final TapsLayout tapsLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * The parameter order differs from the field declaration order. bind passes its arguments in
   * this constructor's order, so any new view must be added in the same position in both places.
   */
  private QuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlocksKeyboardLayout blocksKeyboard, @NonNull CardView questionCard,
      @Nullable ImageView infoIcon, @Nullable ConstraintLayout bottomLayout,
      @NonNull CategoryLayout categoryLayout, @NonNull HelpsLayout helpsLayout,
      @NonNull QuestionImageLayout questionImageLayout,
      @NonNull SolvedBtnsLayout solvedButtonsLayout, @Nullable TapsLayout tapsLayout,
      @NonNull ConstraintLayout topLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView answerText, @NonNull RootViewBinding darkOverlay) {
    this.rootView = rootView;
    this.blocksKeyboard = blocksKeyboard;
    this.questionCard = questionCard;
    this.infoIcon = infoIcon;
    this.bottomLayout = bottomLayout;
    this.categoryLayout = categoryLayout;
    this.helpsLayout = helpsLayout;
    this.questionImageLayout = questionImageLayout;
    this.solvedButtonsLayout = solvedButtonsLayout;
    this.tapsLayout = tapsLayout;
    this.topLayout = topLayout;
    this.progressBar = progressBar;
    this.answerText = answerText;
    this.darkOverlay = darkOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; the parent only supplies layout parameters unless attachToParent leads to
    // the addView.
    View root = inflater.inflate(R.layout.fragment_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      id = R.id.blocks_keyboard_layout;
      BlocksKeyboardLayout blocksKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (blocksKeyboard == null) {
        break missingId;
      }

      id = R.id.cv_question;
      CardView questionCard = ViewBindings.findChildViewById(rootView, id);
      if (questionCard == null) {
        break missingId;
      }

      // Optional lookup: id is overwritten, but no break follows. A missing iv_info leaves
      // infoIcon null, and a later required failure still reports its own ID, because id is
      // reassigned before every lookup.
      id = R.id.iv_info;
      ImageView infoIcon = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_bottom_parent;
      // Optional in the same way as iv_info; a null result goes straight to the constructor.
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_category;
      CategoryLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.layout_helps;
      HelpsLayout helpsLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpsLayout == null) {
        break missingId;
      }

      id = R.id.layout_question_image;
      QuestionImageLayout questionImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (questionImageLayout == null) {
        break missingId;
      }

      id = R.id.layout_solved_btns;
      SolvedBtnsLayout solvedButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (solvedButtonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_taps;
      // The third optional lookup. The required layout_top_parent lookup that follows resets id
      // before it could be reported.
      TapsLayout tapsLayout = ViewBindings.findChildViewById(rootView, id);

      id = R.id.layout_top_parent;
      ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_answer;
      TextView answerText = ViewBindings.findChildViewById(rootView, id);
      if (answerText == null) {
        break missingId;
      }

      id = R.id.view_dark;
      // Found as a plain View first, so the missing-ID check can report view_dark before the
      // nested binding is built.
      View viewDark = ViewBindings.findChildViewById(rootView, id);
      if (viewDark == null) {
        break missingId;
      }
      // Delegates to RootViewBinding.bind on the overlay view. Any failure inside it comes from
      // that method, not from the throw below.
      RootViewBinding darkOverlay = RootViewBinding.bind(viewDark);

      return new QuestionBinding((ConstraintLayout) rootView, blocksKeyboard, questionCard,
          infoIcon, bottomLayout, categoryLayout, helpsLayout, questionImageLayout,
          solvedButtonsLayout, tapsLayout, topLayout, progressBar, answerText, darkOverlay);
    }
    // Reached only from a break on one of the ten required lookups. Optional misses never get
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
