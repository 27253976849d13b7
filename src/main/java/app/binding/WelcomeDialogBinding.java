/*
 * Binds the welcome dialog layout: a confetti image and three text views under a ConstraintLayout
 * root. inflate creates the tree from its layout resource and passes it to bind, which resolves
 * the four children in order and builds the binding only when all are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class WelcomeDialogBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView ivConfetti;
    public final TextView tvMessage;
    public final TextView tvTitle;
    public final TextView tvYay;

    private WelcomeDialogBinding(
        ConstraintLayout root,
        ImageView ivConfetti,
        TextView tvMessage,
        TextView tvTitle,
        TextView tvYay) {
        this.root = root;
        this.ivConfetti = ivConfetti;
        this.tvMessage = tvMessage;
        this.tvTitle = tvTitle;
        this.tvYay = tvYay;
    }

    /**
     * Lookups run iv_confetti, tv_message, tv_title, tv_yay; the first missing one stops the
     * chain, and its id, still held in id, names it in the exception. For example, a layout
     * lacking tv_title throws after two successful lookups without ever searching for tv_yay.
     */
    public static WelcomeDialogBinding bind(View view) {
        int id;
        id = R.id.iv_confetti;
        ImageView ivConfetti = ViewBindings.findChildViewById(view, id);
        if (ivConfetti != null) {
            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(view, id);
            if (tvMessage != null) {
                id = R.id.tv_title;
                TextView tvTitle = ViewBindings.findChildViewById(view, id);
                if (tvTitle != null) {
                    id = R.id.tv_yay;
                    TextView tvYay = ViewBindings.findChildViewById(view, id);
                    if (tvYay != null) {
                        return new WelcomeDialogBinding(
                            (ConstraintLayout) view,
                            ivConfetti,
                            tvMessage,
                            tvTitle,
                            tvYay);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflation never attaches on its own; the view is added to parent only when attachToParent is
     * true, and bind then runs on the new root either way.
     */
    public static WelcomeDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_fragment_welcome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the view bind was given, cast to ConstraintLayout, so it is the same object the
     * layout inflated.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
