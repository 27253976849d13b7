/*
 * Wraps view_switching_text, holding two TextViews found by the camelCase ids tvConnectionStatus
 * and tvDots. Either inflate overload ends in bind, which requires both views and throws a
 * NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class ViewSwitchingTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView connectionStatus;

  @NonNull
  public final TextView dots;

  private ViewSwitchingTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionStatus, @NonNull TextView dots) {
    this.rootView = rootView;
    this.connectionStatus = connectionStatus;
    this.dots = dots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Short form with no parent: the root is inflated without parent layout params and never
   * attached, since attachToParent is false.
   */
  @NonNull
  public static ViewSwitchingTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only while attachToParent is false, because addView is called on it
    // otherwise.
    View root = inflater.inflate(R.layout.view_switching_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchingTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      // Checked before tvDots, so when both are absent the message names tvConnectionStatus.
      id = R.id.tvConnectionStatus;
      TextView connectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.tvDots;
      TextView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // Both views found; the root must be a ConstraintLayout for this cast to succeed.
      return new ViewSwitchingTextBinding((ConstraintLayout) rootView, connectionStatus, dots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
