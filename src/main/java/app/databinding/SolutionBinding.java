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

/**
 * Binds view_solution, a ConstraintLayout holding the solution text.
 */
public final class SolutionBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Text that shows the solution. */
  @NonNull
  public final TextView tvSolution;

  /**
   * Both arguments are stored.
   */
  private SolutionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvSolution) {
    this.rootView = rootView;
    this.tvSolution = tvSolution;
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
  public static SolutionBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified XML resource.
   */
  @NonNull
  public static SolutionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, then addView only when attachToParent is true.
    View root = inflater.inflate(R.layout.view_solution, parent, false);
    if (attachToParent) {
      // Fails with a NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link SolutionBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static SolutionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_solution;
      // tv_solution is the only required child.
      TextView tvSolution = ViewBindings.findChildViewById(rootView, id);
      if (tvSolution == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws.
      return new SolutionBinding((ConstraintLayout) rootView, tvSolution);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
