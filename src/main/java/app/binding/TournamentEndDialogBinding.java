/*
 * Binds the end-of-tournament dialog, which adds a registration form to the tournament header,
 * prize, countdown and text views: two EditText fields, a register container with its title and
 * action label, and a loading ProgressBar. inflate builds the tree from its layout resource, and
 * bind resolves thirteen required children one after another, throwing on the first one absent.
 * The binding holds views only; it reads no input and changes no visibility itself. getRoot
 * returns the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class TournamentEndDialogBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final EditText etEmailAddress;
    public final EditText etFullName;
    public final ImageView ivPrize;
    public final ImageView ivTournamentHeader;
    /**
     * A separate ConstraintLayout child found by layout_register, distinct from the root.
     */
    public final ConstraintLayout layoutRegister;
    public final FrameLayout layoutTournamentCountdown;
    /**
     * Platform ProgressBar, found by pb_loader and required like every other child.
     */
    public final ProgressBar pbLoader;
    public final TextView tvMessage;
    public final TextView tvRegister;
    public final TextView tvRegisterTitle;
    public final TextView tvTitle;
    public final TextView tvTournamentEnd;
    public final TextView tvTournamentTimer;

    private TournamentEndDialogBinding(
        ConstraintLayout root,
        EditText etEmailAddress,
        EditText etFullName,
        ImageView ivPrize,
        ImageView ivTournamentHeader,
        ConstraintLayout layoutRegister,
        FrameLayout layoutTournamentCountdown,
        ProgressBar pbLoader,
        TextView tvMessage,
        TextView tvRegister,
        TextView tvRegisterTitle,
        TextView tvTitle,
        TextView tvTournamentEnd,
        TextView tvTournamentTimer) {
        this.root = root;
        this.etEmailAddress = etEmailAddress;
        this.etFullName = etFullName;
        this.ivPrize = ivPrize;
        this.ivTournamentHeader = ivTournamentHeader;
        this.layoutRegister = layoutRegister;
        this.layoutTournamentCountdown = layoutTournamentCountdown;
        this.pbLoader = pbLoader;
        this.tvMessage = tvMessage;
        this.tvRegister = tvRegister;
        this.tvRegisterTitle = tvRegisterTitle;
        this.tvTitle = tvTitle;
        this.tvTournamentEnd = tvTournamentEnd;
        this.tvTournamentTimer = tvTournamentTimer;
    }

    /**
     * Thirteen lookups in order: et_email_address, et_full_name, iv_prize, iv_tournament_header,
     * layout_register, layout_tournament_countdown, pb_loader, tv_message, tv_register,
     * tv_register_title, tv_title, tv_tournament_end, tv_tournament_timer. Each sits inside the
     * previous null check, so one missing view stops the rest; a layout missing only pb_loader
     * runs six lookups successfully and throws naming pb_loader.
     */
    public static TournamentEndDialogBinding bind(View view) {
        int id;
        id = R.id.et_email_address;
        EditText etEmailAddress = ViewBindings.findChildViewById(view, id);
        if (etEmailAddress != null) {
            id = R.id.et_full_name;
            EditText etFullName = ViewBindings.findChildViewById(view, id);
            if (etFullName != null) {
                id = R.id.iv_prize;
                ImageView ivPrize = ViewBindings.findChildViewById(view, id);
                if (ivPrize != null) {
                    id = R.id.iv_tournament_header;
                    ImageView ivTournamentHeader = ViewBindings.findChildViewById(view, id);
                    if (ivTournamentHeader != null) {
                        id = R.id.layout_register;
                        ConstraintLayout layoutRegister = ViewBindings.findChildViewById(view, id);
                        if (layoutRegister != null) {
                            id = R.id.layout_tournament_countdown;
                            FrameLayout layoutTournamentCountdown = ViewBindings.findChildViewById(view, id);
                            if (layoutTournamentCountdown != null) {
                                id = R.id.pb_loader;
                                ProgressBar pbLoader = ViewBindings.findChildViewById(view, id);
                                if (pbLoader != null) {
                                    id = R.id.tv_message;
                                    TextView tvMessage = ViewBindings.findChildViewById(view, id);
                                    if (tvMessage != null) {
                                        id = R.id.tv_register;
                                        TextView tvRegister = ViewBindings.findChildViewById(view, id);
                                        if (tvRegister != null) {
                                            id = R.id.tv_register_title;
                                            TextView tvRegisterTitle = ViewBindings.findChildViewById(view, id);
                                            if (tvRegisterTitle != null) {
                                                id = R.id.tv_title;
                                                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                                                if (tvTitle != null) {
                                                    id = R.id.tv_tournament_end;
                                                    TextView tvTournamentEnd = ViewBindings.findChildViewById(view, id);
                                                    if (tvTournamentEnd != null) {
                                                        id = R.id.tv_tournament_timer;
                                                        TextView tvTournamentTimer = ViewBindings.findChildViewById(view, id);
                                                        if (tvTournamentTimer != null) {
                                                            // All thirteen children are non-null at this point;
                                                            // the root is cast only now, so a root that is not a
                                                            // ConstraintLayout fails with ClassCastException
                                                            // only after every lookup succeeded.
                                                            return new TournamentEndDialogBinding(
                                                                (ConstraintLayout) view,
                                                                etEmailAddress,
                                                                etFullName,
                                                                ivPrize,
                                                                ivTournamentHeader,
                                                                layoutRegister,
                                                                layoutTournamentCountdown,
                                                                pbLoader,
                                                                tvMessage,
                                                                tvRegister,
                                                                tvRegisterTitle,
                                                                tvTitle,
                                                                tvTournamentEnd,
                                                                tvTournamentTimer);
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
                }
            }
        }
        // The message is the fixed prefix joined by concat with getResourceName of the last
        // assigned id, giving text of the form Missing required view with ID: package:id/name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent supplies layout parameters only; the view is attached afterwards when attachToParent
     * is true, which then needs a non-null parent.
     */
    public static TournamentEndDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_tournament_end, parent, false);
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
