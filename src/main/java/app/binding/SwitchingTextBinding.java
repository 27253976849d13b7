/*
 * Binds view_switching_text, a ConstraintLayout root holding two required TextViews exposed as
 * tvConnectionStatus and tvDots. Both inflate overloads end in bind. bind checks
 * tvConnectionStatus before tvDots and throws a NullPointerException naming the first one it could
 * not find.
 */
package app.binding;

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

public final class SwitchingTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field names keep the tv prefix of their IDs, while the constructor parameters drop it. The
   * constructor maps connectionStatus and dots onto these fields.
   */
  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvDots;

  private SwitchingTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView connectionStatus, @NonNull TextView dots) {
    this.rootView = rootView;
    this.tvConnectionStatus = connectionStatus;
    this.tvDots = dots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchingTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attaching, so the caller must place getRoot in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchingTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; only the addView below attaches it, and it needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_switching_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchingTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Lookups run in the order tvConnectionStatus, then tvDots. If both are missing, the message
    // names tvConnectionStatus.
    missingId: {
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

      // Reached only when both TextViews exist; the root is cast to ConstraintLayout for getRoot.
      return new SwitchingTextBinding((ConstraintLayout) rootView, connectionStatus, dots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
