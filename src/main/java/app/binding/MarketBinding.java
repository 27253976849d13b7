/*
 * Binds fragment_market, whose ConstraintLayout root holds one required RecyclerView exposed as
 * marketList. inflate inflates detached, optionally attaches, and delegates to bind. bind fails
 * with the resource name of rv_market when that child is absent.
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

public final class MarketBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView marketList;

  private MarketBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView marketList) {
    this.rootView = rootView;
    this.marketList = marketList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false argument keeps the inflater from attaching; only the addView below places the root
    // in the parent.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // With a single lookup, the only way to reach the throw is a missing rv_market.
    missingId: {
      id = R.id.rv_market;
      RecyclerView marketList = ViewBindings.findChildViewById(rootView, id);
      if (marketList == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a missing child is reported before a wrong root
      // type would be.
      return new MarketBinding((ConstraintLayout) rootView, marketList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
