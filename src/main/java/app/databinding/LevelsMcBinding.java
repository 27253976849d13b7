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
 * Binds fragment_levels_mc, shaped like LevelsBinding but with its own layout file.
 */
public final class LevelsMcBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Recycler view that shows the levels */
  @NonNull
  public final RecyclerView rvLevels;

  /**
   * layout is accepted but not stored, since it is the root.
   */
  private LevelsMcBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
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
  public static LevelsMcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_levels_mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link LevelsMcBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static LevelsMcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is cast directly; a different root type throws ClassCastException here.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_levels;
      // rv_levels is the single required child.
      RecyclerView rvLevels = ViewBindings.findChildViewById(rootView, id);
      if (rvLevels == null) {
        break missingId;
      }

      // Passes the root for both rootView and the unused layout.
      return new LevelsMcBinding((ConstraintLayout) rootView, layout, rvLevels);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
