/*
 * Binds the welcome dialog layout: a ConstraintLayout root with a confetti image and title,
 * message and yay texts. inflate() builds the tree, and bind() requires all four children in
 * order, throwing with the resource name of the first missing one. The binding keeps tvMessage and
 * tvYay; the confetti image and the title are only checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Indicates welcome message to display
   */
  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvYay;

  /**
   * Takes all four looked-up views but stores only tvMessage and tvYay beside the root.
   */
  private DialogWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivConfetti,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull TextView tvYay) {
    this.rootView = rootView;
    this.tvMessage = tvMessage;
    this.tvYay = tvYay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout params. Attaching is left to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Checked first, so when several views are missing the error names iv_confetti if it is
      // among them.
      id = R.id.iv_confetti;
      ImageView ivConfetti = ViewBindings.findChildViewById(rootView, id);
      if (ivConfetti == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_yay;
      TextView tvYay = ViewBindings.findChildViewById(rootView, id);
      if (tvYay == null) {
        break missingId;
      }

      return new DialogWelcomeBinding((ConstraintLayout) rootView, ivConfetti, tvMessage, tvTitle,
          tvYay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
