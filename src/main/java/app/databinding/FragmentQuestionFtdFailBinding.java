/*
 * Wraps fragment_question_ftd_fail, exposing two MaterialCardViews, a heart image, a skip
 * LinearLayout and an EmojiTextView2. bind checks seven views in a fixed order and throws a
 * NullPointerException naming the first one absent. layout_btns and layout_retry are among those
 * seven, so they must exist even though the binding keeps no field for either.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.widget.EmojiTextView2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.whatisit.R;

public final class FragmentQuestionFtdFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView cvRetry;

  @NonNull
  public final MaterialCardView cvSkip;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final LinearLayout layoutSkip;

  @NonNull
  public final EmojiTextView2 tvEmoji;

  /**
   * Private, so the only path in is bind after its null checks; argument order matches the lookup
   * order there.
   */
  private FragmentQuestionFtdFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView cvRetry, @NonNull MaterialCardView cvSkip,
      @NonNull ImageView ivHeart, @NonNull ConstraintLayout layoutBtns,
      @NonNull LinearLayout layoutRetry, @NonNull LinearLayout layoutSkip,
      @NonNull EmojiTextView2 tvEmoji) {
    this.rootView = rootView;
    this.cvRetry = cvRetry;
    this.cvSkip = cvSkip;
    this.ivHeart = ivHeart;
    this.layoutSkip = layoutSkip;
    this.tvEmoji = tvEmoji;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionFtdFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; attachToParent true then adds the root to parent, which must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_question_ftd_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionFtdFailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, reported if that view is missing.
    int id;
    missingId: {
      // Each required id is written before its lookup so a break leaves id naming exactly the view
      // that was missing, e.g. cv_skip if cv_retry was found but cv_skip was not.
      id = R.id.cv_retry;
      MaterialCardView cvRetry = ViewBindings.findChildViewById(rootView, id);
      if (cvRetry == null) {
        break missingId;
      }

      id = R.id.cv_skip;
      MaterialCardView cvSkip = ViewBindings.findChildViewById(rootView, id);
      if (cvSkip == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      // Required even though not kept afterward: a layout without layout_btns fails here with that
      // name.
      id = R.id.layout_btns;
      ConstraintLayout layoutBtns = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtns == null) {
        break missingId;
      }

      id = R.id.layout_retry;
      LinearLayout layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      LinearLayout layoutSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      EmojiTextView2 tvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (tvEmoji == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new FragmentQuestionFtdFailBinding((ConstraintLayout) rootView, cvRetry, cvSkip,
          ivHeart, layoutBtns, layoutRetry, layoutSkip, tvEmoji);
    }
    // getResourceName gives the full package:id/name form, which is appended to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
