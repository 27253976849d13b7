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

/**
 * Binds fragment_levels; its root ConstraintLayout is not repeated as a field.
 */
public final class LevelsBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Recycler view that shows the levels */
  @NonNull
  public final RecyclerView rvLevels;

  /**
   * layout is accepted but dropped; it is the same view as rootView.
   */
  private LevelsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView rvLevels) {
    this.rootView = rootView;
    this.rvLevels = rvLevels;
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
  public static LevelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Detached inflation, attached by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link LevelsBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static LevelsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Reading the root needs no lookup and cannot leave the block.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_levels;
      // rv_levels is the only required child, so it is the only id this method can report.
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      // The root is passed twice, once as root and once as the unstored layout.
      return new LevelsBinding((ConstraintLayout) rootView, layout, rvLevels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
