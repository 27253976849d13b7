/*
 * Binds the custom header layout: a ConstraintLayout root holding back, coin, plus and settings
 * icons, a coins container with its count text, and title and subtitle texts. inflate() builds the
 * tree and hands it to bind(). bind() casts the root, then looks up each child in a fixed order
 * and stops at the first one that is missing, throwing with that view's resource name.
 * contentLayout is the root itself, not a separate child.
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

public final class CustomHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The content layout that holds back image button,
   * title and coins.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Used to navigate back.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final ConstraintLayout layoutCoins;

  /**
   * Used to display coins.
   */
  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final TextView tvSubTitle;

  /**
   * Used to display the title of current screen.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * ivPlus is accepted so that bind() can require it, but no field keeps it. Callers can reach
   * only the views assigned below.
   */
  private CustomHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCoin, @NonNull ImageView ivPlus, @NonNull ImageView ivSettings,
      @NonNull ConstraintLayout layoutCoins, @NonNull TextView tvCoins,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.ivSettings = ivSettings;
    this.layoutCoins = layoutCoins;
    this.tvCoins = tvCoins;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomHeaderBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The root serves as contentLayout. The cast throws ClassCastException if the layout root is
      // some other type.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups run in this order, so when several ids are missing the exception names the first
      // one. For example, with iv_coin and tv_title both absent, the message names iv_coin.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layout_coins;
      ConstraintLayout layoutCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoins == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CustomHeaderBinding((ConstraintLayout) rootView, contentLayout, ivBack, ivCoin,
          ivPlus, ivSettings, layoutCoins, tvCoins, tvSubTitle, tvTitle);
    }
    // Reached only by a break. At that point id holds the lookup that returned null, and its
    // package-qualified resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
