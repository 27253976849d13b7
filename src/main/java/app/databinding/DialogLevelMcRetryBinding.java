/*
 * Binds the level retry dialog layout: a LinearLayout root holding three cards with icons, titles
 * and descriptions, plus title, subtitle and time texts. inflate() builds the tree, and bind()
 * requires all fifteen children by id, in a fixed order, before it builds the binding. The first
 * missing child aborts the bind with its resource name. The binding keeps the three cards and four
 * of the texts as fields; the other eight views are checked but not stored.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalbedex.whatisit.R;

public final class DialogLevelMcRetryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView cvBecomePremium;

  @NonNull
  public final MaterialCardView cvRankUs;

  @NonNull
  public final MaterialCardView cvSkipTime;

  @NonNull
  public final TextView tvBecomePremiumDesc;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives every looked-up view but assigns only seven of them. The icons, the card titles and
   * the other descriptions are dropped after the existence check.
   */
  private DialogLevelMcRetryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView cvBecomePremium, @NonNull MaterialCardView cvRankUs,
      @NonNull MaterialCardView cvSkipTime, @NonNull ImageView ivPremium,
      @NonNull ImageView ivRankUs, @NonNull ImageView ivSkipTime,
      @NonNull TextView tvBecomePremiumDesc, @NonNull TextView tvBecomePremiumTitle,
      @NonNull TextView tvRankUsTitle, @NonNull TextView tvRateUsDescription,
      @NonNull TextView tvSkipTimeDescription, @NonNull TextView tvSkipTimeTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvBecomePremium = cvBecomePremium;
    this.cvRankUs = cvRankUs;
    this.cvSkipTime = cvSkipTime;
    this.tvBecomePremiumDesc = tvBecomePremiumDesc;
    this.tvSubTitle = tvSubTitle;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here, so callers must pass parent and attachToParent. With
   * attachToParent set to true, parent must be non-null, because attachment is done by addView
   * rather than by the inflater.
   */
  @NonNull
  public static DialogLevelMcRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_level_mc_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelMcRetryBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error: the first null lookup breaks out. With cv_rank_us and
      // tv_time both missing, for example, the message names cv_rank_us.
      id = R.id.cv_become_premium;
      MaterialCardView cvBecomePremium = ViewBindings.findChildViewById(rootView, id);
      if (cvBecomePremium == null) {
        break missingId;
      }

      id = R.id.cv_rank_us;
      MaterialCardView cvRankUs = ViewBindings.findChildViewById(rootView, id);
      if (cvRankUs == null) {
        break missingId;
      }

      id = R.id.cv_skip_time;
      MaterialCardView cvSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (cvSkipTime == null) {
        break missingId;
      }

      id = R.id.iv_premium;
      ImageView ivPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivPremium == null) {
        break missingId;
      }

      id = R.id.iv_rank_us;
      ImageView ivRankUs = ViewBindings.findChildViewById(rootView, id);
      if (ivRankUs == null) {
        break missingId;
      }

      id = R.id.iv_skip_time;
      ImageView ivSkipTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipTime == null) {
        break missingId;
      }

      // tvBecomePremiumDesc is the only card text stored as a field.
      id = R.id.tv_become_premium_desc;
      TextView tvBecomePremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomePremiumDesc == null) {
        break missingId;
      }

      id = R.id.tv_become_premium_title;
      TextView tvBecomePremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBecomePremiumTitle == null) {
        break missingId;
      }

      id = R.id.tv_rank_us_title;
      TextView tvRankUsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRankUsTitle == null) {
        break missingId;
      }

      id = R.id.tv_rate_us_description;
      TextView tvRateUsDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvRateUsDescription == null) {
        break missingId;
      }

      id = R.id.tv_skip_time_description;
      TextView tvSkipTimeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTimeDescription == null) {
        break missingId;
      }

      id = R.id.tv_skip_time_title;
      TextView tvSkipTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      // tvTime is one of the kept fields, so a layout without tv_time fails here instead of
      // leaving a null field.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The LinearLayout cast happens only here, after all fifteen lookups succeed. A wrong root
      // type therefore surfaces as ClassCastException only when every child exists.
      return new DialogLevelMcRetryBinding((LinearLayout) rootView, cvBecomePremium, cvRankUs,
          cvSkipTime, ivPremium, ivRankUs, ivSkipTime, tvBecomePremiumDesc, tvBecomePremiumTitle,
          tvRankUsTitle, tvRateUsDescription, tvSkipTimeDescription, tvSkipTimeTitle, tvSubTitle,
          tvTime, tvTitle);
    }
    // id still holds the failing lookup here, and getResourceName turns it into the
    // package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
