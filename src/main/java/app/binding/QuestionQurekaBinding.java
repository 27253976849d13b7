/*
 * Inflates the layout of a Qureka cell in a question grid and holds its root ConstraintLayout and
 * its one ImageView. inflate builds the view tree, attaches it to the parent only when asked, and
 * looks the image up by id. It fails at once if the layout lacks that view; the private
 * constructor then keeps the root under two names.
 */
package app.binding;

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

/**
 * Binding for R.layout.item_all_questions_qureka, the Qureka cell of a level's question grid.
 */
public final class QuestionQurekaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ImageView ivQureka;

  private QuestionQurekaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivQureka) {
    this.rootView = rootView;
    // layoutRoot is the same object as rootView, so code may reach the root through either field
    // or through getRoot.
    this.layoutRoot = rootView;
    this.ivQureka = ivQureka;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionQurekaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which the
    // ConstraintLayout cast below depends on; attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.item_all_questions_qureka, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    ImageView ivQureka = ViewBindings.findChildViewById(root, R.id.iv_qureka);
    // A layout that drops iv_qureka fails here, with the resource name in the message, rather than
    // at first use of the field.
    if (ivQureka == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.iv_qureka)));
    }
    return new QuestionQurekaBinding((ConstraintLayout) root, ivQureka);
  }
}
