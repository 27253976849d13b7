/*
 * Binds fragment_lucky_wheel, collecting the wheel view from the rubikstudio library, an
 * ImageView, two ConstraintLayout containers and four TextViews into final fields. inflate creates
 * the hierarchy detached, attaches it only when attachToParent is true, and passes it to bind.
 * bind looks up eight children in a fixed order. The first missing one stops the search and its
 * resource name goes into a NullPointerException, so a partly filled binding is never returned.
 */
package app.binding;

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
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout spinLayout;

  @NonNull
  public final ConstraintLayout spinsCountLayout;

  /**
   * Typed as the library's LuckyWheelView. The generic result of findChildViewById is assigned to
   * this type, so a lucky_wheel view of another class fails with ClassCastException in bind.
   */
  @NonNull
  public final LuckyWheelView luckyWheel;

  @NonNull
  public final TextView spinText;

  @NonNull
  public final TextView spinsCountText;

  @NonNull
  public final TextView spinsText;

  @NonNull
  public final TextView watchVideoAdText;

  private LuckyWheelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull ConstraintLayout spinLayout, @NonNull ConstraintLayout spinsCountLayout,
      @NonNull LuckyWheelView luckyWheel, @NonNull TextView spinText,
      @NonNull TextView spinsCountText, @NonNull TextView spinsText,
      @NonNull TextView watchVideoAdText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.spinLayout = spinLayout;
    this.spinsCountLayout = spinsCountLayout;
    this.luckyWheel = luckyWheel;
    this.spinText = spinText;
    this.spinsCountText = spinsCountText;
    this.spinsText = spinsText;
    this.watchVideoAdText = watchVideoAdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyWheelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below is the only path that puts the root into the
    // parent.
    View root = inflater.inflate(R.layout.fragment_lucky_wheel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyWheelBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Each step sets id before its lookup, so a break carries exactly the ID that failed. Example:
    // if layout_get_spin is missing, imageView2 has already been found, id holds layout_get_spin,
    // the remaining six lookups are skipped, and the message names layout_get_spin.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_get_spin;
      ConstraintLayout spinLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinLayout == null) {
        break missingId;
      }

      id = R.id.layout_spins_count;
      ConstraintLayout spinsCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (spinsCountLayout == null) {
        break missingId;
      }

      id = R.id.lucky_wheel;
      LuckyWheelView luckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (luckyWheel == null) {
        break missingId;
      }

      id = R.id.tv_get_spin;
      TextView spinText = ViewBindings.findChildViewById(rootView, id);
      if (spinText == null) {
        break missingId;
      }

      id = R.id.tv_spins_count;
      TextView spinsCountText = ViewBindings.findChildViewById(rootView, id);
      if (spinsCountText == null) {
        break missingId;
      }

      id = R.id.tv_spins_text;
      TextView spinsText = ViewBindings.findChildViewById(rootView, id);
      if (spinsText == null) {
        break missingId;
      }

      id = R.id.tv_watch_video_ad;
      TextView watchVideoAdText = ViewBindings.findChildViewById(rootView, id);
      if (watchVideoAdText == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point. The root is cast to ConstraintLayout to match
      // getRoot's return type.
      return new LuckyWheelBinding((ConstraintLayout) rootView, imageView, spinLayout,
          spinsCountLayout, luckyWheel, spinText, spinsCountText, spinsText, watchVideoAdText);
    }
    // Runs only after a break. getResourceName throws Resources.NotFoundException instead if the
    // ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
