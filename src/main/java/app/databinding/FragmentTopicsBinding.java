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
 * The layout root is also exposed to bind as clTopics, but only topicsList is kept as a field.
 */
public final class FragmentTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView topicsList;

  /**
   * clTopics is accepted but not stored; getRoot returns the same view.
   */
  private FragmentTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopics, @NonNull RecyclerView topicsList) {
    this.rootView = rootView;
    this.topicsList = topicsList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    // Passing true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // The root stands in for the clTopics view itself, so no lookup or null check is needed for
      // it.
      ConstraintLayout clTopics = (ConstraintLayout) rootView;

      RecyclerView topicsList = ViewBindings.findChildViewById(rootView, R.id.rv_topics);
      if (topicsList == null) {
        id = R.id.rv_topics;
        break missingId;
      }
      // Both casts need a ConstraintLayout root.
      return new FragmentTopicsBinding((ConstraintLayout) rootView, clTopics, topicsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
