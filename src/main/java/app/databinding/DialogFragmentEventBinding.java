/*
 * Wraps dialog_fragment_event and exposes its close icon, double-up container and three text
 * views: reward amount, subtitle and title. inflate builds the tree and passes it to bind. bind
 * resolves seven child ids in a fixed order and takes the root itself as layoutLevelUp. If any id
 * is missing, bind throws a NullPointerException naming the first one. The constructor receives
 * the animation view and the next-question text, but the holder keeps no fields for them, so they
 * only have to be present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalbedex.whatisit.R;

public final class DialogFragmentEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from iv_close; callers set its click handling.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * Bound from layout_double_up as a FrameLayout container.
   */
  @NonNull
  public final FrameLayout doubleUpLayout;

  @NonNull
  public final TextView rewardAmount;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  /**
   * Receives every resolved view in bind's order. layoutLevelUp, raysAnimView and tvNextQuestion
   * are accepted but not assigned.
   */
  private DialogFragmentEventBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull FrameLayout doubleUpLayout,
      @NonNull ConstraintLayout layoutLevelUp, @NonNull LottieAnimationView raysAnimView,
      @NonNull TextView tvNextQuestion, @NonNull TextView rewardAmount, @NonNull TextView subTitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.doubleUpLayout = doubleUpLayout;
    this.rewardAmount = rewardAmount;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; attachToParent alone controls whether it is added to
    // parent.
    View root = inflater.inflate(R.layout.dialog_fragment_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentEventBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      ImageView closeButton = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (closeButton == null) {
        id = R.id.iv_close;
        break missingId;
      }
      FrameLayout doubleUpLayout = ViewBindings.findChildViewById(rootView, R.id.layout_double_up);
      if (doubleUpLayout == null) {
        id = R.id.layout_double_up;
        break missingId;
      }
      // The root is used as layoutLevelUp without a lookup, so this step can never produce a
      // missing-id error. A root of another class throws ClassCastException here instead, before
      // the remaining ids are checked.
      ConstraintLayout layoutLevelUp = (ConstraintLayout) rootView;

      // LottieAnimationView comes from the Lottie library. The generic lookup infers its type from
      // this variable, so a view of another class under rays_anim_view throws ClassCastException
      // at this assignment.
      LottieAnimationView raysAnimView = ViewBindings.findChildViewById(rootView, R.id.rays_anim_view);
      if (raysAnimView == null) {
        id = R.id.rays_anim_view;
        break missingId;
      }
      // Required even though no field keeps it; a layout without tv_next_question fails here.
      TextView tvNextQuestion = ViewBindings.findChildViewById(rootView, R.id.tv_next_question);
      if (tvNextQuestion == null) {
        id = R.id.tv_next_question;
        break missingId;
      }
      TextView rewardAmount = ViewBindings.findChildViewById(rootView, R.id.tv_reward_amount);
      if (rewardAmount == null) {
        id = R.id.tv_reward_amount;
        break missingId;
      }
      TextView subTitle = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title);
      if (subTitle == null) {
        id = R.id.tv_sub_title;
        break missingId;
      }
      // tv_title is checked last, so if it and any earlier id are both missing, the earlier id is
      // the one reported.
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // The root appears twice in the arguments, once as rootView and once as layoutLevelUp.
      return new DialogFragmentEventBinding((ConstraintLayout) rootView, closeButton,
          doubleUpLayout, layoutLevelUp, raysAnimView, tvNextQuestion, rewardAmount, subTitle, title
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
