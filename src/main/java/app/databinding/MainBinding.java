/*
 * Exposes the views of the fragment_main layout as typed fields after checking that twelve
 * required children exist. inflate creates the hierarchy and passes its root to bind, which
 * searches the children in a fixed order and stops at the first one missing, throwing an exception
 * that names it. The root view itself must be a ConstraintLayout.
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

import com.zalbedex.customViews.TextWithArrowLayout;
import com.zalbedex.whatisit.R;

/**
 * Instances come only from bind, since the constructor is private, and the public fields are
 * final, so they stay fixed for the life of the binding.
 */
public final class MainBinding implements ViewBinding {
  /** The root of this layout. */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCoins;

  @NonNull
  public final ImageView ivDbType;

  @NonNull
  public final ImageView ivPremium;

  @NonNull
  public final ImageView ivSettings;

  @NonNull
  public final TextWithArrowLayout layoutChangeDbType;

  @NonNull
  public final TextWithArrowLayout layoutGetCoins;

  @NonNull
  public final ConstraintLayout layoutLuckyWheel;

  @NonNull
  public final ConstraintLayout layoutStart;

  /**
   * Takes the root plus the twelve children bind found, in the order bind looks them up.
   */
  private MainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAppName,
      @NonNull ImageView ivCoins, @NonNull ImageView ivDbType, @NonNull ImageView ivPremium,
      @NonNull ImageView ivSettings, @NonNull TextWithArrowLayout layoutChangeDbType,
      @NonNull TextWithArrowLayout layoutGetCoins, @NonNull ConstraintLayout layoutLuckyWheel,
      @NonNull ConstraintLayout layoutStart, @NonNull TextView tvAppName,
      @NonNull TextView tvLuckyWheel, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivCoins = ivCoins;
    this.ivDbType = ivDbType;
    this.ivPremium = ivPremium;
    this.ivSettings = ivSettings;
    this.layoutChangeDbType = layoutChangeDbType;
    this.layoutGetCoins = layoutGetCoins;
    this.layoutLuckyWheel = layoutLuckyWheel;
    this.layoutStart = layoutStart;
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
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and adding the root manually means bind always receives the layout root
    // itself; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds the given {@link View} to a new {@link MainBinding} instance.
   *
   * @param rootView The view to bind.
   * @return The new instance of binding.
   * @throws NullPointerException if a required view is missing.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves id on the missing view; for
    // example, if iv_premium is absent, the lookups for iv_app_name, iv_coins and iv_db_type
    // succeed, the block exits with id equal to R.id.iv_premium, and the exception reports that
    // name.
    missingId: {
      id = R.id.iv_app_name;
      ImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      ImageView ivCoins = ViewBindings.findChildViewById(rootView, id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_db_type;
      ImageView ivDbType = ViewBindings.findChildViewById(rootView, id);
      if (ivDbType == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The lookup's result type comes from the variable, so a view with this id that is not a
      // TextWithArrowLayout fails with a ClassCastException instead of the missing-view message.
      id = R.id.layout_change_db_type;
      TextWithArrowLayout layoutChangeDbType = ViewBindings.findChildViewById(rootView, id);
      if (layoutChangeDbType == null) {
        break missingId;
      }

      id = R.id.layout_get_coins;
      TextWithArrowLayout layoutGetCoins = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetCoins == null) {
        break missingId;
      }

      id = R.id.layout_lucky_wheel;
      ConstraintLayout layoutLuckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (layoutLuckyWheel == null) {
        break missingId;
      }

      id = R.id.layout_start;
      ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_lucky_wheel;
      TextView tvLuckyWheel = ViewBindings.findChildViewById(rootView, id);
      if (tvLuckyWheel == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The root cast happens last, after all twelve children were found.
      return new MainBinding((ConstraintLayout) rootView, ivAppName, ivCoins, ivDbType, ivPremium,
          ivSettings, layoutChangeDbType, layoutGetCoins, layoutLuckyWheel, layoutStart, tvAppName,
          tvLuckyWheel, tvStart);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
