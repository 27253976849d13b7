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
 * Binds fragment_all_questions, whose root ConstraintLayout is exposed both as the root and as
 * layout.
 */
public final class AllQuestionsBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Same view as the root. */
  @NonNull
  public final ConstraintLayout layout;

  /** Recycler view that shows the questions */
  @NonNull
  public final RecyclerView rvQuestions;

  private AllQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RecyclerView rvQuestions) {
    this.rootView = rootView;
    this.layout = layout;
    this.rvQuestions = rvQuestions;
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
  public static AllQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind sees the detached root, then adds it by hand when
    // asked.
    View root = inflater.inflate(R.layout.fragment_all_questions, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link AllQuestionsBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static AllQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The root is taken as layout without a lookup, so a non-ConstraintLayout root fails with
      // ClassCastException rather than the missing-view error.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.rv_questions;
      RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestions == null) {
        break missingId;
      }

      return new AllQuestionsBinding((ConstraintLayout) rootView, layout, rvQuestions);
    }
    // Turns the id of the first view not found into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
