/*
 * Wraps dialog_fragment_change_db_type, whose only bound child is the RecyclerView with id
 * rv_db_types. inflate creates the tree and bind checks it, throwing a NullPointerException that
 * names rv_db_types if the list is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class DialogFragmentChangeDbTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind sets neither an adapter nor a layout manager, so callers must attach both before the list
   * shows rows.
   */
  @NonNull
  public final RecyclerView dbTypesList;

  private DialogFragmentChangeDbTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView dbTypesList) {
    this.rootView = rootView;
    this.dbTypesList = dbTypesList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentChangeDbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_change_db_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentChangeDbTypeBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // findChildViewById searches the descendants of rootView but never rootView itself, so the
      // list cannot be the layout root.
      RecyclerView dbTypesList = ViewBindings.findChildViewById(rootView, R.id.rv_db_types);
      if (dbTypesList == null) {
        id = R.id.rv_db_types;
        break missingId;
      }
      // This is reached only when the list was found; the cast requires a ConstraintLayout root.
      return new DialogFragmentChangeDbTypeBinding((ConstraintLayout) rootView, dbTypesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
