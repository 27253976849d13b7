/*
 * Binds the tournament dialog layout: header and prize images, a countdown container, a progress
 * widget from the skydoves progressview library, and six text views. inflate creates the tree from
 * its layout resource, and bind resolves all ten children in a fixed order before building the
 * binding; any missing child aborts with an exception naming it. getRoot returns the
 * ConstraintLayout root, and every field holds a view from that one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;
import com.skydoves.progressview.ProgressView;

public final class TournamentDialogBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView ivPrize;
    public final ImageView ivTournamentHeader;
    public final FrameLayout layoutTournamentCountdown;
    /**
     * ProgressView comes from an external library, yet its lookup goes through findChildViewById
     * exactly like the platform widgets.
     */
    public final ProgressView pbTournament;
    public final TextView tvMessage;
    public final TextView tvPlay;
    public final TextView tvTitle;
    public final TextView tvTournamentEnd;
    public final TextView tvTournamentTimer;
    public final TextView tvYourProgress;

    private TournamentDialogBinding(
        ConstraintLayout root,
        ImageView ivPrize,
        ImageView ivTournamentHeader,
        FrameLayout layoutTournamentCountdown,
        ProgressView pbTournament,
        TextView tvMessage,
        TextView tvPlay,
        TextView tvTitle,
        TextView tvTournamentEnd,
        TextView tvTournamentTimer,
        TextView tvYourProgress) {
        this.root = root;
        this.ivPrize = ivPrize;
        this.ivTournamentHeader = ivTournamentHeader;
        this.layoutTournamentCountdown = layoutTournamentCountdown;
        this.pbTournament = pbTournament;
        this.tvMessage = tvMessage;
        this.tvPlay = tvPlay;
        this.tvTitle = tvTitle;
        this.tvTournamentEnd = tvTournamentEnd;
        this.tvTournamentTimer = tvTournamentTimer;
        this.tvYourProgress = tvYourProgress;
    }

    /**
     * Order is iv_prize, iv_tournament_header, layout_tournament_countdown, pb_tournament,
     * tv_message, tv_play, tv_title, tv_tournament_end, tv_tournament_timer, tv_your_progress. The
     * nested checks mean each later lookup runs only if all earlier ones succeeded; for example, a
     * layout without tv_play performs five successful lookups, sets id to R.id.tv_play on the
     * sixth, finds nothing and throws with that name.
     */
    public static TournamentDialogBinding bind(View view) {
        int id;
        id = R.id.iv_prize;
        ImageView ivPrize = ViewBindings.findChildViewById(view, id);
        if (ivPrize != null) {
            id = R.id.iv_tournament_header;
            ImageView ivTournamentHeader = ViewBindings.findChildViewById(view, id);
            if (ivTournamentHeader != null) {
                id = R.id.layout_tournament_countdown;
                FrameLayout layoutTournamentCountdown = ViewBindings.findChildViewById(view, id);
                if (layoutTournamentCountdown != null) {
                    id = R.id.pb_tournament;
                    ProgressView pbTournament = ViewBindings.findChildViewById(view, id);
                    if (pbTournament != null) {
                        id = R.id.tv_message;
                        TextView tvMessage = ViewBindings.findChildViewById(view, id);
                        if (tvMessage != null) {
                            id = R.id.tv_play;
                            TextView tvPlay = ViewBindings.findChildViewById(view, id);
                            if (tvPlay != null) {
                                id = R.id.tv_title;
                                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                if (tvTitle != null) {
                                    id = R.id.tv_tournament_end;
                                    TextView tvTournamentEnd = ViewBindings.findChildViewById(view, id);
                                    if (tvTournamentEnd != null) {
                                        id = R.id.tv_tournament_timer;
                                        TextView tvTournamentTimer = ViewBindings.findChildViewById(view, id);
                                        if (tvTournamentTimer != null) {
                                            id = R.id.tv_your_progress;
                                            TextView tvYourProgress = ViewBindings.findChildViewById(view, id);
                                            if (tvYourProgress != null) {
                                                // The root cast comes last, after every child is
                                                // found, so a wrong root type shows up as
                                                // ClassCastException only once the layout is
                                                // otherwise complete.
                                                return new TournamentDialogBinding(
                                                    (ConstraintLayout) view,
                                                    ivPrize,
                                                    ivTournamentHeader,
                                                    layoutTournamentCountdown,
                                                    pbTournament,
                                                    tvMessage,
                                                    tvPlay,
                                                    tvTitle,
                                                    tvTournamentEnd,
                                                    tvTournamentTimer,
                                                    tvYourProgress);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is assigned before every lookup, so it is always initialized here and holds the id
        // that failed.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Only this three-argument form is offered here; parent may be null only when attachToParent
     * is false.
     */
    public static TournamentDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_tournament, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
