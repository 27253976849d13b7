/*
 * Binds fragment_question_ftd, holding its ConstraintLayout root together with an FtdLayout and a
 * HelpsFtdLayout from the app's custom views. inflate creates the hierarchy detached, attaches it
 * only on request, and then calls bind. bind requires both children, checks layout_ftd before
 * layout_helps_ftd, and throws a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.HelpsFtdLayout;
import com.zalbedex.customViews.ftd.FtdLayout;
import com.zalbedex.whatisit.R;

public final class QuestionFtdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FtdLayout ftdLayout;

  @NonNull
  public final HelpsFtdLayout helpsFtdLayout;

  private QuestionFtdBinding(@NonNull ConstraintLayout rootView, @NonNull FtdLayout ftdLayout,
      @NonNull HelpsFtdLayout helpsFtdLayout) {
    this.rootView = rootView;
    this.ftdLayout = ftdLayout;
    this.helpsFtdLayout = helpsFtdLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFtdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument prevents the inflater from attaching; the explicit addView below is the
    // only attachment path.
    View root = inflater.inflate(R.layout.fragment_question_ftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFtdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // When both children are absent, only layout_ftd is reported, since the first break ends the
    // block.
    missingId: {
      id = R.id.layout_ftd;
      FtdLayout ftdLayout = ViewBindings.findChildViewById(rootView, id);
      if (ftdLayout == null) {
        break missingId;
      }

      id = R.id.layout_helps_ftd;
      HelpsFtdLayout helpsFtdLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpsFtdLayout == null) {
        break missingId;
      }

      // Both lookups succeeded. The root is cast to ConstraintLayout, so a layout with another
      // root type fails here with ClassCastException.
      return new QuestionFtdBinding((ConstraintLayout) rootView, ftdLayout, helpsFtdLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
