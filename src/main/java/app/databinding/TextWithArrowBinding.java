package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

/**
 * Binds layout_text_with_arrow, whose root is a RelativeLayout; only the text is kept as a field.
 */
public final class TextWithArrowBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final RelativeLayout rootView;

  /** Text shown with the arrow */
  @NonNull
  public final AppCompatTextView tvArrow;

  /**
   * ivArrow is taken but not stored, so callers cannot reach the arrow image through this binding.
   */
  private TextWithArrowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivArrow,
      @NonNull AppCompatTextView tvArrow) {
    this.rootView = rootView;
    this.tvArrow = tvArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new view hierarchy from the specified XML resource.
   */
  @NonNull
  public static TextWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the result is a detached view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new view hierarchy from the specified XML resource.
   */
  @NonNull
  public static TextWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false then adding keeps one path for both attach modes.
    View root = inflater.inflate(R.layout.layout_text_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link TextWithArrowBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static TextWithArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      // iv_arrow is required even though no field keeps it.
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_arrow;
      // Must be an AppCompatTextView; a plain TextView under tv_arrow fails with
      // ClassCastException.
      AppCompatTextView tvArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvArrow == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root.
      return new TextWithArrowBinding((RelativeLayout) rootView, ivArrow, tvArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
