package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.ftd.FtdHeart;
import com.zalbedex.whatisit.R;

/**
 * Binds layout_helps_ftd; only the four images and viewHeart are kept as fields.
 */
public final class HelpsFtdBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHint;

  @NonNull
  public final ImageView ivLuckyWheel;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final FtdHeart viewHeart;

  private HelpsFtdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHint,
      @NonNull ImageView ivLuckyWheel, @NonNull ImageView ivStar, @NonNull ImageView ivVideo,
      @NonNull ConstraintLayout layout, @NonNull FtdHeart viewHeart) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.ivLuckyWheel = ivLuckyWheel;
    this.ivStar = ivStar;
    this.ivVideo = ivVideo;
    // The layout argument is accepted but not stored; getRoot gives the same view.
    this.viewHeart = viewHeart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified XML resource.
   */
  @NonNull
  public static HelpsFtdBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached hierarchy with no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified XML resource.
   */
  @NonNull
  public static HelpsFtdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so layout params come from parent while attaching stays under this method's
    // control.
    View root = inflater.inflate(R.layout.layout_helps_ftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link HelpsFtdBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static HelpsFtdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Views are looked up in field order; the first one missing decides which id the exception
    // names.
    missingId: {
      id = R.id.iv_hint;
      ImageView ivHint = ViewBindings.findChildViewById(rootView, id);
      if (ivHint == null) {
        break missingId;
      }

      id = R.id.iv_lucky_wheel;
      ImageView ivLuckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (ivLuckyWheel == null) {
        break missingId;
      }

      id = R.id.iv_star;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      // Taken from the root itself, so it can never be the missing view.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.view_heart;
      // The result must be an FtdHeart; a different view type under this id fails with
      // ClassCastException, not the missing-view error.
      FtdHeart viewHeart = ViewBindings.findChildViewById(rootView, id);
      if (viewHeart == null) {
        break missingId;
      }

      return new HelpsFtdBinding((ConstraintLayout) rootView, ivHint, ivLuckyWheel, ivStar, ivVideo,
          layout, viewHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
