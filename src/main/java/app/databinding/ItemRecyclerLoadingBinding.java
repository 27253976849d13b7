/*
 * Binds the recycler loading item layout: a ConstraintLayout root with one required progress bar,
 * found under pb_loader. bind() throws with that id's resource name if the progress bar is
 * missing. Only the three-argument inflate exists, so a parent, or an explicit null, is always
 * passed for layout params.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class ItemRecyclerLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pbLoader;

  private ItemRecyclerLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pbLoader) {
    this.rootView = rootView;
    this.pbLoader = pbLoader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecyclerLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the item the parent's layout params without attaching it.
    // Attachment happens only through addView, so attachToParent set to true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_recycler_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecyclerLoadingBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      // The root cast follows the lookup, so a missing pb_loader is reported before a wrong root
      // type.
      return new ItemRecyclerLoadingBinding((ConstraintLayout) rootView, pbLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
