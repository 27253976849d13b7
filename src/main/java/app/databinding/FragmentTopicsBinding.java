/*
 * Wraps fragment_topics and exposes a topics RecyclerView plus a tournament banner. The banner is
 * a LinearLayout container with timer and progress-label texts, a ProgressView and two text-view
 * buttons. bind resolves rv_topics, then resolves the six banner ids in a loop and collects them
 * in an array whose index order the constructor depends on. If any id is missing, bind throws
 * naming the first one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.skydoves.progressview.ProgressView;
import com.zalbedex.whatisit.R;

/**
 * The layout root is also exposed to bind as clTopics, but only the list and the tournament banner are kept as fields.
 */
public final class FragmentTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView topicsRecyclerView;

  @NonNull
  public final LinearLayout tournamentLayout;

  @NonNull
  public final TextView tournamentTimerText;

  @NonNull
  public final TextView tournamentProgressLabel;

  /**
   * ProgressView comes from the skydoves progressview library, bound from
   * tournament_progress_view.
   */
  @NonNull
  public final ProgressView tournamentProgressView;

  @NonNull
  public final TextView tournamentPrimaryButton;

  @NonNull
  public final TextView tournamentSecondaryButton;

  /**
   * clTopics is received but not stored, because the root is already kept as rootView.
   */
  private FragmentTopicsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopics, @NonNull RecyclerView topicsList, @NonNull View[] banner) {
    this.rootView = rootView;
    this.topicsRecyclerView = topicsList;
    // banner must hold six views in the order of bannerIds in bind: container, timer, progress
    // label, progress view, primary button, secondary button. Each cast throws ClassCastException
    // if the view at that id is of another class; for example, banner[3] must be a ProgressView.
    this.tournamentLayout = (LinearLayout) banner[0];
    this.tournamentTimerText = (TextView) banner[1];
    this.tournamentProgressLabel = (TextView) banner[2];
    this.tournamentProgressView = (ProgressView) banner[3];
    this.tournamentPrimaryButton = (TextView) banner[4];
    this.tournamentSecondaryButton = (TextView) banner[5];
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; with attachToParent true, the root is then added to parent.
    View root = inflater.inflate(R.layout.fragment_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicsBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // The root is used as clTopics without a lookup. A root of another class throws
      // ClassCastException here, before any id is checked.
      ConstraintLayout clTopics = (ConstraintLayout) rootView;

      // rv_topics is checked before any banner id, so it is reported first when several ids are
      // missing.
      RecyclerView topicsList = ViewBindings.findChildViewById(rootView, R.id.rv_topics);
      if (topicsList == null) {
        id = R.id.rv_topics;
        break missingId;
      }
      // This array order is the contract with the constructor's indexes. Reordering it without
      // changing the casts there would put views in the wrong fields or throw ClassCastException.
      int[] bannerIds = {R.id.tournament_layout, R.id.tournament_timer_text, R.id.tournament_progress_label,
          R.id.tournament_progress_view, R.id.tournament_primary_button, R.id.tournament_secondary_button};
      View[] banner = new View[bannerIds.length];
      for (int i = 0; i < bannerIds.length; i++) {
        // These lookups return plain View, so a type mismatch is not caught here; it only shows up
        // at the constructor's casts.
        banner[i] = ViewBindings.findChildViewById(rootView, bannerIds[i]);
        if (banner[i] == null) {
          // The labeled break leaves the loop and the block in one step, carrying the banner id.
          // For example, if tournament_progress_label is missing, i is 2 and that id is reported.
          id = bannerIds[i];
          break missingId;
        }
      }
      return new FragmentTopicsBinding((ConstraintLayout) rootView, clTopics, topicsList, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
