/*
 * Wraps fragment_statistics, whose only bound child is the RecyclerView with id rv_statistics.
 * inflate creates the tree and bind validates it, throwing a NullPointerException naming
 * rv_statistics if the list is absent.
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

public final class FragmentStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind supplies no adapter or layout manager, so callers must set both before rows appear.
   */
  @NonNull
  public final RecyclerView statisticsList;

  private FragmentStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView statisticsList) {
    this.rootView = rootView;
    this.statisticsList = statisticsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached; attachToParent only decides whether it is then added
    // to parent.
    View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatisticsBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // This is the only lookup, so rv_statistics is the only id this binding can report as
      // missing.
      RecyclerView statisticsList = ViewBindings.findChildViewById(rootView, R.id.rv_statistics);
      if (statisticsList == null) {
        id = R.id.rv_statistics;
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentStatisticsBinding((ConstraintLayout) rootView, statisticsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
