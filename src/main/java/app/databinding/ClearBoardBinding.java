/*
 * Binds the clear-board layout, whose whole tree is a single ImageView. bind() casts the root and
 * stores it both as the root and as button, so the two fields always refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zalbedex.whatisit.R;

public final class ClearBoardBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView button;

  private ClearBoardBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.button = imageView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClearBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. addView attaches the view when asked, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_clear_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClearBoardBinding bind(@NonNull View rootView) {
    // A cast of null succeeds, so without this check a binding holding null views would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView imageView = (ImageView) rootView;

    return new ClearBoardBinding((ImageView) rootView, imageView);
  }
}
