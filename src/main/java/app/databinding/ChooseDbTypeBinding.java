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

/**
 * Binds fragment_choose_db_type: a list of db types and a confirm button.
 */
public final class ChooseDbTypeBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Recycler view that shows available Db types */
  @NonNull
  public final RecyclerView rvDbTypes;

  /** Confirm button to select the db type */
  @NonNull
  public final TextView tvConfirm;

  private ChooseDbTypeBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvDbTypes,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.rvDbTypes = rvDbTypes;
    this.tvConfirm = tvConfirm;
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
  public static ChooseDbTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so bind always runs on this layout's root, whether attached or not.
    View root = inflater.inflate(R.layout.fragment_choose_db_type, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation but before binding; bind failing still leaves the view
      // in parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link ChooseDbTypeBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static ChooseDbTypeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // rv_db_types is checked before tv_confirm, so when both are missing only rv_db_types is
      // named.
      id = R.id.rv_db_types;
      RecyclerView rvDbTypes = ViewBindings.findChildViewById(rootView, id);
      if (rvDbTypes == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ChooseDbTypeBinding((ConstraintLayout) rootView, rvDbTypes, tvConfirm);
    }
    // Only reached through break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
