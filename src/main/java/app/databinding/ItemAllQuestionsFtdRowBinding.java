/*
 * Wraps item_all_questions_ftd_row and exposes nine child views: an image card and its image,
 * locked, medal and star icons, a progress bar, locked and number texts, and a strip view. inflate
 * creates the tree and bind resolves every id in field order. It then builds the holder, or throws
 * a NullPointerException naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.whatisit.R;

public final class ItemAllQuestionsFtdRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialCardView comes from the Material Components library, bound from cv_image.
   */
  @NonNull
  public final MaterialCardView imageCard;

  /**
   * Bound from iv_image.
   */
  @NonNull
  public final ImageView image;

  /**
   * Bound from iv_locked, separate from the lockedText label at tv_locked.
   */
  @NonNull
  public final ImageView lockedIcon;

  @NonNull
  public final ImageView medalIcon;

  @NonNull
  public final ImageView starIcon;

  /**
   * Bound from progress_bar, an id that other layouts in this package also use.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView lockedText;

  @NonNull
  public final TextView numText;

  /**
   * Typed as plain View, so callers get only the View API for it without a cast.
   */
  @NonNull
  public final View stripView;

  /**
   * Parameter order matches both the field order and the lookup order in bind.
   */
  private ItemAllQuestionsFtdRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView imageCard, @NonNull ImageView image, @NonNull ImageView lockedIcon,
      @NonNull ImageView medalIcon, @NonNull ImageView starIcon, @NonNull ProgressBar progressBar,
      @NonNull TextView lockedText, @NonNull TextView numText, @NonNull View stripView) {
    this.rootView = rootView;
    this.imageCard = imageCard;
    this.image = image;
    this.lockedIcon = lockedIcon;
    this.medalIcon = medalIcon;
    this.starIcon = starIcon;
    this.progressBar = progressBar;
    this.lockedText = lockedText;
    this.numText = numText;
    this.stripView = stripView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllQuestionsFtdRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_all_questions_ftd_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllQuestionsFtdRowBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // The nine lookups run in this order, and bind stops at the first null. For example, if
      // iv_medal and tv_num are both missing, the error names iv_medal.
      MaterialCardView imageCard = ViewBindings.findChildViewById(rootView, R.id.cv_image);
      if (imageCard == null) {
        id = R.id.cv_image;
        break missingId;
      }
      ImageView image = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (image == null) {
        id = R.id.iv_image;
        break missingId;
      }
      ImageView lockedIcon = ViewBindings.findChildViewById(rootView, R.id.iv_locked);
      if (lockedIcon == null) {
        id = R.id.iv_locked;
        break missingId;
      }
      ImageView medalIcon = ViewBindings.findChildViewById(rootView, R.id.iv_medal);
      if (medalIcon == null) {
        id = R.id.iv_medal;
        break missingId;
      }
      ImageView starIcon = ViewBindings.findChildViewById(rootView, R.id.iv_star);
      if (starIcon == null) {
        id = R.id.iv_star;
        break missingId;
      }
      // The lookup is limited to the descendants of rootView, so a row never picks up a
      // progress_bar from another inflated layout.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
      if (progressBar == null) {
        id = R.id.progress_bar;
        break missingId;
      }
      TextView lockedText = ViewBindings.findChildViewById(rootView, R.id.tv_locked);
      if (lockedText == null) {
        id = R.id.tv_locked;
        break missingId;
      }
      TextView numText = ViewBindings.findChildViewById(rootView, R.id.tv_num);
      if (numText == null) {
        id = R.id.tv_num;
        break missingId;
      }
      // Declared as View, so this lookup cannot fail on type; only a missing view_strip stops it.
      View stripView = ViewBindings.findChildViewById(rootView, R.id.view_strip);
      if (stripView == null) {
        id = R.id.view_strip;
        break missingId;
      }
      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout for this
      // cast.
      return new ItemAllQuestionsFtdRowBinding((ConstraintLayout) rootView, imageCard, image,
          lockedIcon, medalIcon, starIcon, progressBar, lockedText, numText, stripView);
    }
    // The resource name includes package and type, so the message shows the full id of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
