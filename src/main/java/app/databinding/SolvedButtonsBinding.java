package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

/**
 * Binds layout_solved_btns: the next-question container, its text, the bonus video image and the
 * decline text.
 */
public final class SolvedButtonsBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  /** Constraint layout that holds the next question button */
  @NonNull
  public final ConstraintLayout cvNextQuestion;

  @NonNull
  public final ImageView ivBonusVideo;

  @NonNull
  public final TextView tvNextQuestion;

  @NonNull
  public final TextView tvNoThanks;

  /**
   * Every argument is stored, so each bound view has a matching public field.
   */
  private SolvedButtonsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvNextQuestion, @NonNull ImageView ivBonusVideo,
      @NonNull TextView tvNextQuestion, @NonNull TextView tvNoThanks) {
    this.rootView = rootView;
    this.cvNextQuestion = cvNextQuestion;
    this.ivBonusVideo = ivBonusVideo;
    this.tvNextQuestion = tvNextQuestion;
    this.tvNoThanks = tvNoThanks;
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
  public static SolvedButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so root layout params from the XML are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified XML resource.
   */
  @NonNull
  public static SolvedButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_solved_btns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link SolvedButtonsBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static SolvedButtonsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in order: cv_next_question, iv_bonus_video, tv_next_question, tv_no_thanks; the
      // first one absent is reported.
      id = R.id.cv_next_question;
      ConstraintLayout cvNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (cvNextQuestion == null) {
        break missingId;
      }

      id = R.id.iv_bonus_video;
      ImageView ivBonusVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivBonusVideo == null) {
        break missingId;
      }

      id = R.id.tv_next_question;
      TextView tvNextQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNextQuestion == null) {
        break missingId;
      }

      id = R.id.tv_no_thanks;
      TextView tvNoThanks = ViewBindings.findChildViewById(rootView, id);
      if (tvNoThanks == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout.
      return new SolvedButtonsBinding((ConstraintLayout) rootView, cvNextQuestion, ivBonusVideo,
          tvNextQuestion, tvNoThanks);
    }
    // getResourceName gives the full package, type and entry name, for example
    // package:id/tv_no_thanks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
