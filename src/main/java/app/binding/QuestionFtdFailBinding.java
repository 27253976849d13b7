/*
 * Binds fragment_question_ftd_fail: two MaterialCardViews, two LinearLayouts and three TextViews,
 * along with a heart ImageView and a button ConstraintLayout. bind searches for the nine children
 * in the order of their fields and breaks out at the first missing one, so the
 * NullPointerException names that ID. Each field is @NonNull and is set only when all nine were
 * found. inflate always routes through bind, so inflating a layout that lacks any of them fails at
 * once rather than on later use.
 */
package app.binding;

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

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.whatisit.R;

public final class QuestionFtdFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Retry and skip each get a card, a LinearLayout and a TextView field. bind finds each of them
   * directly from the root, so callers can use them without walking the hierarchy.
   */
  @NonNull
  public final MaterialCardView retryCard;

  @NonNull
  public final MaterialCardView skipCard;

  @NonNull
  public final ImageView heartIcon;

  @NonNull
  public final ConstraintLayout buttonsLayout;

  @NonNull
  public final LinearLayout retryLayout;

  @NonNull
  public final LinearLayout skipLayout;

  @NonNull
  public final TextView emojiText;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView skipText;

  private QuestionFtdFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView retryCard, @NonNull MaterialCardView skipCard,
      @NonNull ImageView heartIcon, @NonNull ConstraintLayout buttonsLayout,
      @NonNull LinearLayout retryLayout, @NonNull LinearLayout skipLayout,
      @NonNull TextView emojiText, @NonNull TextView retryText, @NonNull TextView skipText) {
    this.rootView = rootView;
    this.retryCard = retryCard;
    this.skipCard = skipCard;
    this.heartIcon = heartIcon;
    this.buttonsLayout = buttonsLayout;
    this.retryLayout = retryLayout;
    this.skipLayout = skipLayout;
    this.emojiText = emojiText;
    this.retryText = retryText;
    this.skipText = skipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionFtdFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the parent only lends layout parameters unless attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_question_ftd_fail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionFtdFailBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Example: if tv_emoji is missing, the six earlier lookups succeed, id becomes tv_emoji, the
    // break skips tv_retry and tv_skip, and the message names tv_emoji.
    missingId: {
      id = R.id.cv_retry;
      MaterialCardView retryCard = ViewBindings.findChildViewById(rootView, id);
      if (retryCard == null) {
        break missingId;
      }

      id = R.id.cv_skip;
      MaterialCardView skipCard = ViewBindings.findChildViewById(rootView, id);
      if (skipCard == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView heartIcon = ViewBindings.findChildViewById(rootView, id);
      if (heartIcon == null) {
        break missingId;
      }

      id = R.id.layout_btns;
      ConstraintLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      id = R.id.layout_retry;
      LinearLayout retryLayout = ViewBindings.findChildViewById(rootView, id);
      if (retryLayout == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      LinearLayout skipLayout = ViewBindings.findChildViewById(rootView, id);
      if (skipLayout == null) {
        break missingId;
      }

      id = R.id.tv_emoji;
      TextView emojiText = ViewBindings.findChildViewById(rootView, id);
      if (emojiText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, which matches the field declaration order.
      return new QuestionFtdFailBinding((ConstraintLayout) rootView, retryCard, skipCard, heartIcon,
          buttonsLayout, retryLayout, skipLayout, emojiText, retryText, skipText);
    }
    // The numeric ID is turned into its resource name for the message; this runs only after a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
