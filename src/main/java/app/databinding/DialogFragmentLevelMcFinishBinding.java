/*
 * Wraps dialog_fragment_level_mc_finish, a layout rooted in a RelativeLayout, and exposes ten
 * views: a close icon, content and double-up containers, a progress bar and six text views.
 * inflate creates the tree and hands it to bind. bind resolves eleven child ids in a fixed order
 * and builds the holder, or throws naming the first id it cannot find. tv_next_question is among
 * the required ids but has no field on the holder.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class DialogFragmentLevelMcFinishBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from layout_content; a LinearLayout that groups the dialog's body views.
   */
  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Bound from layout_double_up, the same id the event dialog binds as a FrameLayout.
   */
  @NonNull
  public final FrameLayout doubleUpLayout;

  /**
   * Bound from progress_bar. bind sets no progress on it; its value is left to callers.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView levelNum;

  @NonNull
  public final TextView result;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Arguments arrive in bind's lookup order. nextQuestion is accepted, but no field stores it.
   */
  private DialogFragmentLevelMcFinishBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout doubleUpLayout, @NonNull ProgressBar progressBar,
      @NonNull TextView levelNum, @NonNull TextView nextQuestion, @NonNull TextView result,
      @NonNull TextView rewardAmount, @NonNull TextView score, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.doubleUpLayout = doubleUpLayout;
    this.progressBar = progressBar;
    this.levelNum = levelNum;
    this.result = result;
    this.rewardAmount = rewardAmount;
    this.score = score;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentLevelMcFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent, if given, only supplies layout params until attachToParent
    // adds the root.
    View root = inflater.inflate(R.layout.dialog_fragment_level_mc_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentLevelMcFinishBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // R.id values are shared across layouts, but each lookup is limited to the descendants of
      // rootView. So ids such as iv_close or tv_title bind here without picking up views from
      // other inflated layouts.
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (closeButton == null) {
        id = R.id.iv_close;
        break missingId;
      }
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (contentLayout == null) {
        id = R.id.layout_content;
        break missingId;
      }
      FrameLayout doubleUpLayout = ViewBindings.findChildViewById(rootView, R.id.layout_double_up);
      if (doubleUpLayout == null) {
        id = R.id.layout_double_up;
        break missingId;
      }
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      TextView levelNum = ViewBindings.findChildViewById(rootView, R.id.tv_level_num);
      if (levelNum == null) {
        id = R.id.tv_level_num;
        break missingId;
      }
      // Looked up only so that its absence raises the missing-id error; the constructor discards
      // it after the call.
      TextView nextQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_next_question);
      if (nextQuestion == null) {
        id = R.id.tv_next_question;
        break missingId;
      }
      TextView result = ViewBindings.findChildViewById(rootView, R.id.tv_result);
      if (result == null) {
        id = R.id.tv_result;
        break missingId;
      }
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, R.id.tv_reward_amount);
      if (rewardAmount == null) {
        id = R.id.tv_reward_amount;
        break missingId;
      }
      TextView score = ViewBindings.findChildViewById(rootView, R.id.tv_score);
      if (score == null) {
        id = R.id.tv_score;
        break missingId;
      }
      // Checked after tv_score and before tv_title. For example, if tv_sub_title and tv_title are
      // both absent, the error names tv_sub_title.
      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (subTitle == null) {
        id = R.id.tv_sub_title;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root is cast to RelativeLayout, not ConstraintLayout. A layout whose root changes
      // class throws ClassCastException here, after every lookup has passed.
      return new DialogFragmentLevelMcFinishBinding((RelativeLayout) rootView, closeButton,
          contentLayout, doubleUpLayout, progressBar, levelNum, nextQuestion, result, rewardAmount,
          score, subTitle, title);
    }
    // The resource name resolved here carries the package and type, so the thrown message
    // identifies the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
