/*
 * Inflates the fragment_all_questions_ftd layout and keeps typed references to its filter
 * container, its question RecyclerView and three filter TextViews. inflate builds the hierarchy
 * detached, adds it to the parent only when asked, and then hands the root to bind. bind looks up
 * each child by ID and either builds the binding or throws, naming the first ID it could not find.
 * The references are final and fixed once the constructor runs.
 */
package app.binding;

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

public final class AllQuestionsBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  /**
   * Not a child lookup: bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView questionsList;

  @NonNull
  public final TextView allTab;

  @NonNull
  public final TextView unsolvedTab;

  @NonNull
  public final TextView wonTab;

  private AllQuestionsBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView questionsList, @NonNull TextView allTab,
      @NonNull TextView unsolvedTab, @NonNull TextView wonTab) {
    this.rootView = rootView;
    this.layout = layout;
    this.rootLayout = rootLayout;
    this.questionsList = questionsList;
    this.allTab = allTab;
    this.unsolvedTab = unsolvedTab;
    this.wonTab = wonTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllQuestionsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument stops the inflater from attaching, though the parent still supplies
    // layout parameters. Attaching happens only through the addView below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_all_questions_ftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllQuestionsBinding2 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID that failed, so
    // the code after the block can name it. A run where every lookup succeeds returns from inside
    // the block and never reaches the throw.
    missingId: {
      id = R.id.layout_filters;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a ConstraintLayout therefore
      // fails here with ClassCastException instead of the missing-view exception, but only after
      // layout_filters was found.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_questions;
      RecyclerView questionsList = ViewBindings.findChildViewById(rootView, id);
      if (questionsList == null) {
        break missingId;
      }

      id = R.id.tv_filter_all;
      TextView allTab = ViewBindings.findChildViewById(rootView, id);
      if (allTab == null) {
        break missingId;
      }

      id = R.id.tv_filter_unsolved;
      TextView unsolvedTab = ViewBindings.findChildViewById(rootView, id);
      if (unsolvedTab == null) {
        break missingId;
      }

      id = R.id.tv_filter_won;
      TextView wonTab = ViewBindings.findChildViewById(rootView, id);
      if (wonTab == null) {
        break missingId;
      }

      return new AllQuestionsBinding2((ConstraintLayout) rootView, layout, rootLayout, questionsList,
          allTab, unsolvedTab, wonTab);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message,
    // such as one ending in id/rv_questions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
