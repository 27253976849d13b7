/*
 * Wraps dialog_fragment_choose_hint and exposes its hints RecyclerView. bind resolves rv_hints and
 * then tv_message, and throws naming whichever is missing first. The holder keeps only the list
 * and the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class DialogFragmentChooseHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView hintsList;

  /**
   * Parameters are matched by position to bind's lookups. Only rootView and hintsList are assigned
   * to fields.
   */
  private DialogFragmentChooseHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView hintsList, @NonNull TextView message) {
    this.rootView = rootView;
    this.hintsList = hintsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChooseHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the inflated root is added to parent; the inflater itself
    // never attaches it.
    View root = inflater.inflate(R.layout.dialog_fragment_choose_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChooseHintBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // rv_hints is checked first, so if both ids are absent the error names rv_hints.
      RecyclerView hintsList = ViewBindings.findChildViewById(rootView, R.id.rv_hints);
      if (hintsList == null) {
        id = R.id.rv_hints;
        break missingId;
      }
      // The holder has no message field, yet a layout without tv_message still fails here with the
      // missing-id error.
      TextView message = ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (message == null) {
        id = R.id.tv_message;
        break missingId;
      }
      // Both lookups have succeeded at this point; the root must be a ConstraintLayout for the
      // cast to pass.
      return new DialogFragmentChooseHintBinding((ConstraintLayout) rootView, hintsList, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
