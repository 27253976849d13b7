/*
 * Binds fragment_levels, exposing the ConstraintLayout root twice, as layout and through getRoot,
 * along with the RecyclerView of levels. inflate creates the view detached, attaches it only on
 * request and passes it to bind. bind needs only the rv_levels lookup to succeed; otherwise it
 * throws a NullPointerException with that ID's name.
 */
package app.binding;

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

public final class LevelsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root into both this field and the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView levelsList;

  private LevelsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull RecyclerView levelsList) {
    this.rootView = rootView;
    this.layout = layout;
    this.levelsList = levelsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached; the parent only lends layout parameters unless attachToParent triggers
    // the addView.
    View root = inflater.inflate(R.layout.fragment_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelsBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when rv_levels exists.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // rv_levels is the only ID that can reach the throw, since it is the only lookup in the
      // block.
      id = R.id.rv_levels;
      RecyclerView levelsList = ViewBindings.findChildViewById(rootView, id);
      if (levelsList == null) {
        break missingId;
      }

      return new LevelsBinding((ConstraintLayout) rootView, layout, levelsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
