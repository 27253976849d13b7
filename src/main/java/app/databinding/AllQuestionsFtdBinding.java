package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

/**
 * Binds fragment_all_questions_ftd with the three filter buttons and the question list.
 */
public final class AllQuestionsFtdBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Same view as the root. */
  @NonNull
  public final ConstraintLayout layout;

  /** Recycler view that shows the questions */
  @NonNull
  public final RecyclerView rvQuestions;

  /** Question filter button */
  @NonNull
  public final TextView tvFilterAll;

  /** Question filter button */
  @NonNull
  public final TextView tvFilterUnsolved;

  /** Question filter button */
  @NonNull
  public final TextView tvFilterWon;

  /**
   * The second and third arguments are both ConstraintLayouts; only the third, layout_, is stored
   * as layout.
   */
  private AllQuestionsFtdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout layout_,
      @NonNull RecyclerView rvQuestions, @NonNull TextView tvFilterAll,
      @NonNull TextView tvFilterUnsolved, @NonNull TextView tvFilterWon) {
    this.rootView = rootView;
    // Stores layout_, which bind fills with the root, so layout equals getRoot and layout_filters
    // is not kept.
    this.layout = layout_;
    this.rvQuestions = rvQuestions;
    this.tvFilterAll = tvFilterAll;
    this.tvFilterUnsolved = tvFilterUnsolved;
    this.tvFilterWon = tvFilterWon;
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
  public static AllQuestionsFtdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_all_questions_ftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link AllQuestionsFtdBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static AllQuestionsFtdBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_filters;
      // layout_filters is required even though no field keeps it; a layout without it still
      // throws.
      ConstraintLayout layoutFilters = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilters == null) {
        break missingId;
      }

      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView tvFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAll == null) {
        break missingId;
      }

      id = R.id.tv_filter_unsolved;
      TextView tvFilterUnsolved = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterUnsolved == null) {
        break missingId;
      }

      id = R.id.tv_filter_won;
      TextView tvFilterWon = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterWon == null) {
        break missingId;
      }

      // Argument order matters: layoutFilters goes into the unstored slot and the root into
      // layout_.
      return new AllQuestionsFtdBinding((ConstraintLayout) rootView, layoutFilters, layout,
          rvQuestions, tvFilterAll, tvFilterUnsolved, tvFilterWon);
    }
    // The id still holds the last lookup that failed, naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
