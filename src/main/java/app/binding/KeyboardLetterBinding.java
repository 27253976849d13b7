/*
 * Wraps the view_keyboard layout, whose FrameLayout root holds one required TextView exposed as
 * letter. Both inflate overloads go through bind, which returns the binding or throws a
 * NullPointerException naming tv_letter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class KeyboardLetterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView letter;

  private KeyboardLetterBinding(@NonNull FrameLayout rootView, @NonNull TextView letter) {
    this.rootView = rootView;
    this.letter = letter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyboardLetterBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent: the view is inflated detached, so the caller must add
    // getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyboardLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching is left to the
    // explicit check below.
    View root = inflater.inflate(R.layout.view_keyboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyboardLetterBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // If tv_letter is absent, the break skips the constructor and reaches the throw with id still
    // set to that ID.
    missingId: {
      id = R.id.tv_letter;
      TextView letter = ViewBindings.findChildViewById(rootView, id);
      if (letter == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new KeyboardLetterBinding((FrameLayout) rootView, letter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
