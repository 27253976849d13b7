/*
 * Binds the helps layout: a LinearLayout root holding a hints frame, spin-the-wheel and video
 * sections, a video icon and text, another text and a separator view. inflate() builds the tree,
 * and bind() looks up seven children in a fixed order, casting the root partway through. It throws
 * with the resource name of the first missing one. The binding keeps the hints frame, the two
 * sections and the separator; the other views are only checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class HelpsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutHints;

  @NonNull
  public final ConstraintLayout spinTheWheelLayout;

  @NonNull
  public final ConstraintLayout videoLayout;

  @NonNull
  public final View separatorView;

  /**
   * rootLayout receives the same cast root that is also passed as rootView, and it is not stored
   * separately.
   */
  private HelpsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVideo,
      @NonNull FrameLayout layoutHints, @NonNull LinearLayout rootLayout,
      @NonNull ConstraintLayout spinTheWheelLayout, @NonNull ConstraintLayout videoLayout,
      @NonNull TextView textView, @NonNull TextView tvVideo, @NonNull View separatorView) {
    this.rootView = rootView;
    this.layoutHints = layoutHints;
    this.spinTheWheelLayout = spinTheWheelLayout;
    this.videoLayout = videoLayout;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only. addView does the attaching, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_helps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpsBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.layout_hints;
      FrameLayout layoutHints = ViewBindings.findChildViewById(rootView, id);
      if (layoutHints == null) {
        break missingId;
      }

      // The cast runs after iv_video and layout_hints are found. A root that is not a LinearLayout
      // then throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.layout_spin_the_wheel;
      ConstraintLayout spinTheWheelLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinTheWheelLayout == null) {
        break missingId;
      }

      id = R.id.layout_video;
      ConstraintLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The separator is found under the generic id view, so this lookup must change along with
      // any rename of that id in the layout.
      id = R.id.view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      return new HelpsBinding(rootLayout, ivVideo, layoutHints, rootLayout,
          spinTheWheelLayout, videoLayout, textView, tvVideo, separatorView);
    }
    // id holds the lookup that failed, for example layout_video when that is the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
