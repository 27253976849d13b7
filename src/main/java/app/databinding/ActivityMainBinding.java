/*
 * Wraps the activity_main layout and keeps direct references to its ad container, header view and
 * navigation host container, so callers do not repeat id lookups. Both inflate overloads build the
 * view tree and pass it to bind. bind looks up each child by id in a fixed order and returns the
 * holder, or throws for the first id it cannot find. The layout root must be a ConstraintLayout,
 * because bind casts it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.CustomHeaderView;
import com.zalbedex.whatisit.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adViewContainer;

  @NonNull
  public final CustomHeaderView headerView;

  @NonNull
  public final FragmentContainerView navHostFragment;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adViewContainer, @NonNull CustomHeaderView headerView,
      @NonNull FragmentContainerView navHostFragment) {
    this.rootView = rootView;
    this.adViewContainer = adViewContainer;
    this.headerView = headerView;
    this.navHostFragment = navHostFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false, so the inflater returns the layout's own root and
    // not the parent. The parent only supplies layout params. Adding the root to the parent by
    // hand afterwards still leaves that root as the binding root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    // Lookups run in declaration order, so if several ids are absent only the first is reported.
    // For example, if both headerView and nav_host_fragment are missing, the error names
    // headerView.
    missingId: {
      FrameLayout adViewContainer = ViewBindings.findChildViewById(rootView, R.id.adViewContainer);
      if (adViewContainer == null) {
        id = R.id.adViewContainer;
        break missingId;
      }
      CustomHeaderView headerView = ViewBindings.findChildViewById(rootView, R.id.headerView);
      if (headerView == null) {
        id = R.id.headerView;
        break missingId;
      }
      FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, R.id.nav_host_fragment);
      if (navHostFragment == null) {
        id = R.id.nav_host_fragment;
        break missingId;
      }
      // If the root is not a ConstraintLayout, this cast throws ClassCastException, which is a
      // separate failure from the missing-id path.
      return new ActivityMainBinding((ConstraintLayout) rootView, adViewContainer, headerView,
          navHostFragment);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the readable id
    // and not its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
