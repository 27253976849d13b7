/*
 * Wraps fragment_question_ftd_finish: a medal image, a SolvedBtnsLayout and two TextViews for
 * strikes and timer. bind looks up seven ids in order and throws a NullPointerException naming the
 * first required view it cannot find. layout_statistics, layout_strikes and layout_time must be
 * present for bind to succeed, but the constructor stores no field for them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.SolvedBtnsLayout;
import com.zalbedex.whatisit.R;

public final class FragmentQuestionFtdFinishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final SolvedBtnsLayout layoutSolvedBtns;

  @NonNull
  public final TextView tvStrikes;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private; bind is the only caller and has already rejected null for every argument.
   */
  private FragmentQuestionFtdFinishBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMedal, @NonNull SolvedBtnsLayout layoutSolvedBtns,
      @NonNull ConstraintLayout layoutStatistics, @NonNull LinearLayout layoutStrikes,
      @NonNull LinearLayout layoutTime, @NonNull TextView tvStrikes, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.ivMedal = ivMedal;
    this.layoutSolvedBtns = layoutSolvedBtns;
    this.tvStrikes = tvStrikes;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionFtdFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached, then attached by addView only if
    // asked; a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_question_ftd_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionFtdFinishBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_medal;
      ImageView ivMedal = ViewBindings.findChildViewById(rootView, id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.layout_solved_btns;
      SolvedBtnsLayout layoutSolvedBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutSolvedBtns == null) {
        break missingId;
      }

      // Lookup order decides what is reported: if layout_statistics and tv_timer are both absent,
      // the exception names layout_statistics because its break comes first.
      id = R.id.layout_statistics;
      ConstraintLayout layoutStatistics = ViewBindings.findChildViewById(rootView, id);
      if (layoutStatistics == null) {
        break missingId;
      }

      id = R.id.layout_strikes;
      LinearLayout layoutStrikes = ViewBindings.findChildViewById(rootView, id);
      if (layoutStrikes == null) {
        break missingId;
      }

      id = R.id.layout_time;
      LinearLayout layoutTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTime == null) {
        break missingId;
      }

      id = R.id.tv_strikes;
      TextView tvStrikes = ViewBindings.findChildViewById(rootView, id);
      if (tvStrikes == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      // Only reached after all seven lookups returned non-null; ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentQuestionFtdFinishBinding((ConstraintLayout) rootView, ivMedal,
          layoutSolvedBtns, layoutStatistics, layoutStrikes, layoutTime, tvStrikes, tvTimer);
    }
    // id still holds the failed lookup here, turned into its package:id/name resource string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
