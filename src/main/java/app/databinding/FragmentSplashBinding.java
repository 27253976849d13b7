/*
 * Wraps fragment_splash and exposes only its root ConstraintLayout. bind still requires the
 * iv_kingim child: it throws a NullPointerException naming that view when it is absent, and
 * otherwise builds the binding, whose constructor takes that image but stores no field for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentSplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivKingim) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation with parent for layout params; attaching via addView needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_kingim;
      ImageView ivKingim = ViewBindings.findChildViewById(rootView, id);
      if (ivKingim == null) {
        break missingId;
      }

      // ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentSplashBinding((ConstraintLayout) rootView, ivKingim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
