/*
 * Wraps fragment_question_ftd, holding its FtdLayout and HelpsFtdLayout. inflate creates the tree
 * and calls bind, which requires both views in turn and throws a NullPointerException naming the
 * first one missing; otherwise it returns the binding with the root.
 */
package app.databinding;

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

public final class FragmentQuestionFtdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FtdLayout layoutFtd;

  @NonNull
  public final HelpsFtdLayout layoutHelpsFtd;

  private FragmentQuestionFtdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FtdLayout layoutFtd, @NonNull HelpsFtdLayout layoutHelpsFtd) {
    this.rootView = rootView;
    this.layoutFtd = layoutFtd;
    this.layoutHelpsFtd = layoutHelpsFtd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionFtdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it; addView
    // then attaches it only on request, which needs parent non-null.
    View root = inflater.inflate(R.layout.fragment_question_ftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionFtdBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.layout_ftd;
      FtdLayout layoutFtd = ViewBindings.findChildViewById(rootView, id);
      if (layoutFtd == null) {
        break missingId;
      }

      // Only reached when layout_ftd was found, so if both are absent id still holds layout_ftd
      // and that is the one reported.
      id = R.id.layout_helps_ftd;
      HelpsFtdLayout layoutHelpsFtd = ViewBindings.findChildViewById(rootView, id);
      if (layoutHelpsFtd == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentQuestionFtdBinding((ConstraintLayout) rootView, layoutFtd, layoutHelpsFtd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
