/*
 * Binds the loading dialog layout: a ConstraintLayout root with a Lottie animation view and a
 * SwitchingTextView. bind() requires both children, in that order, and throws with the resource
 * name of the first one missing. The binding exposes only the root and switchingTextView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zalbedex.customViews.SwitchingTextView;
import com.zalbedex.whatisit.R;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchingTextView switchingTextView;

  /**
   * animationView is required by bind() but not stored, so the animation cannot be reached through
   * this binding.
   */
  private DialogLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull SwitchingTextView switchingTextView) {
    this.rootView = rootView;
    this.switchingTextView = switchingTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. addView does the attaching and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.switching_text_view;
      SwitchingTextView switchingTextView = ViewBindings.findChildViewById(rootView, id);
      if (switchingTextView == null) {
        break missingId;
      }

      // The root cast runs after both lookups, so a root that is not a ConstraintLayout shows up
      // as ClassCastException only once both children are found.
      return new DialogLoadingBinding((ConstraintLayout) rootView, animationView,
          switchingTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
