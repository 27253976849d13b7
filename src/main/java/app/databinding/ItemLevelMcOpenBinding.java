/*
 * Wraps item_level_mc_open and exposes eight child views: an action card, a completion icon, a
 * progress bar and five text views for action, level number, question count, result and timer.
 * inflate builds the tree and passes it to bind. bind resolves the eight ids in field order and
 * returns the holder, or throws a NullPointerException naming the first missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.whatisit.R;

public final class ItemLevelMcOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialCardView from the Material Components library, bound from cv_action.
   */
  @NonNull
  public final MaterialCardView actionCard;

  /**
   * Bound from iv_complete.
   */
  @NonNull
  public final ImageView completeIcon;

  /**
   * Bound from progress_bar. bind leaves its progress unset, so callers must fill it.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound from tv_action, separate from the actionCard at cv_action.
   */
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView levelNum;

  /**
   * Bound from tv_questions_count; bind sets no text on it.
   */
  @NonNull
  public final TextView questionsCount;

  @NonNull
  public final TextView result;

  /**
   * Bound from tv_timer, the last id checked.
   */
  @NonNull
  public final TextView timer;

  /**
   * Arguments are matched by position to the eight lookups in bind, all of which are stored.
   */
  private ItemLevelMcOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView actionCard, @NonNull ImageView completeIcon,
      @NonNull ProgressBar progressBar, @NonNull TextView actionText, @NonNull TextView levelNum,
      @NonNull TextView questionsCount, @NonNull TextView result, @NonNull TextView timer) {
    this.rootView = rootView;
    this.actionCard = actionCard;
    this.completeIcon = completeIcon;
    this.progressBar = progressBar;
    this.actionText = actionText;
    this.levelNum = levelNum;
    this.questionsCount = questionsCount;
    this.result = result;
    this.timer = timer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return declared by ViewBinding to ConstraintLayout, so callers get the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ItemLevelMcOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a non-null parent is required only when attachToParent is true, for the
    // addView call.
    View root = inflater.inflate(R.layout.item_level_mc_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLevelMcOpenBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // The first of eight lookups; with several ids absent, the earliest in this order is
      // reported.
      MaterialCardView actionCard = ViewBindings.findChildViewById(rootView, R.id.cv_action);
      if (actionCard == null) {
        id = R.id.cv_action;
        break missingId;
      }
      ImageView completeIcon = ViewBindings.findChildViewById(rootView, R.id.iv_complete);
      if (completeIcon == null) {
        id = R.id.iv_complete;
        break missingId;
      }
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      TextView actionText = ViewBindings.findChildViewById(rootView, R.id.tv_action);
      if (actionText == null) {
        id = R.id.tv_action;
        break missingId;
      }
      TextView levelNum = ViewBindings.findChildViewById(rootView, R.id.tv_level_num);
      if (levelNum == null) {
        id = R.id.tv_level_num;
        break missingId;
      }
      // Checked after tv_level_num. For example, if tv_questions_count and tv_timer are both
      // missing, the error names tv_questions_count.
      TextView questionsCount = ViewBindings.findChildViewById(rootView, R.id.tv_questions_count);
      if (questionsCount == null) {
        id = R.id.tv_questions_count;
        break missingId;
      }
      TextView result = ViewBindings.findChildViewById(rootView, R.id.tv_result);
      if (result == null) {
        id = R.id.tv_result;
        break missingId;
      }
      // A missing tv_timer is reported only when all seven earlier ids were found.
      TextView timer = ViewBindings.findChildViewById(rootView, R.id.tv_timer);
      if (timer == null) {
        id = R.id.tv_timer;
        break missingId;
      }
      // The root must be a ConstraintLayout; any other class throws ClassCastException here, after
      // all lookups pass.
      return new ItemLevelMcOpenBinding((ConstraintLayout) rootView, actionCard, completeIcon,
          progressBar, actionText, levelNum, questionsCount, result, timer);
    }
    // Reached only through a labeled break; id holds the first missing view's id, which
    // getResourceName turns into its full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
