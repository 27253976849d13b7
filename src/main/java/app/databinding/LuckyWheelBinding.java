/*
 * Wraps the views of the fragment_lucky_wheel layout as typed fields. inflate builds the
 * hierarchy, optionally attaches it, and hands its root to bind. bind looks up each required child
 * in a fixed order and either builds the binding or throws an exception naming the first id it
 * could not find.
 */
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

import rubikstudio.library.LuckyWheelView;

public final class LuckyWheelBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutGetSpin;

  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final TextView tvSpinsCount;

  /**
   * Receives every view bind found, in the same order bind looks them up; textView4 is the one
   * argument that may be null.
   */
  private LuckyWheelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView2,
      @NonNull ConstraintLayout layoutGetSpin,
      @NonNull ConstraintLayout layoutSpinsCount, @NonNull LuckyWheelView luckyWheel,
      @NonNull TextView textView2, @NonNull TextView textView3, @Nullable TextView textView4,
      @NonNull TextView tvSpinsCount) {
    this.rootView = rootView;
    this.layoutGetSpin = layoutGetSpin;
    this.luckyWheel = luckyWheel;
    this.tvSpinsCount = tvSpinsCount;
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
  public static LuckyWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards keeps the returned view
    // as the layout root rather than the parent; when attachToParent is true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.fragment_lucky_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link LuckyWheelBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static LuckyWheelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its resource id in id first, so a break carries the id of the missing
    // view; for example, if layout_spins_count is absent, id still holds R.id.layout_spins_count
    // and the exception names it.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.layout_get_spin;
      ConstraintLayout layoutGetSpin = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetSpin == null) {
        break missingId;
      }

      id = R.id.layout_spins_count;
      ConstraintLayout layoutSpinsCount = ViewBindings.findChildViewById(rootView, id);
      if (layoutSpinsCount == null) {
        break missingId;
      }

      // The lookup takes its result type from the variable, so a view with this id that is not a
      // LuckyWheelView fails with a ClassCastException rather than the missing-view exception.
      id = R.id.lucky_wheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      // Optional view, may be absent in some layout variants.
      TextView textView4 = ViewBindings.findChildViewById(rootView, R.id.textView4);

      id = R.id.tv_spins_count;
      TextView tvSpinsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSpinsCount == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all required children were found;
      // any other root type throws ClassCastException.
      return new LuckyWheelBinding((ConstraintLayout) rootView, imageView2, layoutGetSpin,
          layoutSpinsCount, luckyWheel, textView2, textView3, textView4, tvSpinsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
