/*
 * Wraps dialog_fragment_alert and holds its title, message and two action labels, all typed as
 * TextView. The single inflate overload builds the tree from that layout and passes it to bind.
 * bind resolves the four ids in turn and returns the holder, or throws a NullPointerException that
 * names the first id not found.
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

public final class DialogFragmentAlertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView message;

  /**
   * Bound from tv_negative. It is a TextView and not a Button, so callers attach click listeners
   * to a plain text view.
   */
  @NonNull
  public final TextView negativeButton;

  /**
   * Bound from tv_positive and typed the same way as negativeButton.
   */
  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final TextView title;

  private DialogFragmentAlertBinding(@NonNull ConstraintLayout rootView, @NonNull TextView message,
      @NonNull TextView negativeButton, @NonNull TextView positiveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself. The parent, which may be
    // null when attachToParent is false, only contributes layout params.
    View root = inflater.inflate(R.layout.dialog_fragment_alert, parent, false);
    // When this is true, the root is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentAlertBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // Ids are checked in the order message, negative, positive, title. For example, if both
      // tv_positive and tv_title are absent, the error names tv_positive.
      TextView message = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (message == null) {
        id = R.id.tv_message;
        break missingId;
      }
      TextView negativeButton = ViewBindings.findChildViewById(rootView, R.id.tv_negative);
      if (negativeButton == null) {
        id = R.id.tv_negative;
        break missingId;
      }
      TextView positiveButton = ViewBindings.findChildViewById(rootView, R.id.tv_positive);
      if (positiveButton == null) {
        id = R.id.tv_positive;
        break missingId;
      }
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        id = R.id.tv_title;
        break missingId;
      }
      // This cast requires the layout root to be a ConstraintLayout; any other root class throws
      // ClassCastException here.
      return new DialogFragmentAlertBinding((ConstraintLayout) rootView, message, negativeButton,
          positiveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
