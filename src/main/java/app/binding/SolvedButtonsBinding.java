/*
 * Binds the button group shown after a question is solved: a next-question container, a bonus
 * video image and two labels, all under a ConstraintLayout root. inflate creates the tree from its
 * layout resource and passes it to bind; the one-argument form leaves it unattached. The binding
 * only holds views, so click handling belongs to whoever reads the fields.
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

public final class SolvedButtonsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout cvNextQuestion;
    public final ImageView ivBonusVideo;
    public final TextView tvContinue;
    public final TextView tvNext;

    private SolvedButtonsBinding(
        ConstraintLayout root,
        ConstraintLayout cvNextQuestion,
        ImageView ivBonusVideo,
        TextView tvContinue,
        TextView tvNext) {
        this.root = root;
        this.cvNextQuestion = cvNextQuestion;
        this.ivBonusVideo = ivBonusVideo;
        this.tvContinue = tvContinue;
        this.tvNext = tvNext;
    }

    /**
     * Looks up cv_next_question, iv_bonus_video, tv_continue and tv_next in that order, stopping
     * at the first missing one. Because id is reassigned just before each lookup, a layout lacking
     * only tv_next throws with that id's resource name. The root cast happens only after all four
     * are found, so a wrong root type shows up as ClassCastException only in a layout that is
     * otherwise complete.
     */
    public static SolvedButtonsBinding bind(View view) {
        int id;
        id = R.id.cv_next_question;
        ConstraintLayout cvNextQuestion = ViewBindings.findChildViewById(view, id);
        if (cvNextQuestion != null) {
            id = R.id.iv_bonus_video;
            ImageView ivBonusVideo = ViewBindings.findChildViewById(view, id);
            if (ivBonusVideo != null) {
                id = R.id.tv_continue;
                TextView tvContinue = ViewBindings.findChildViewById(view, id);
                if (tvContinue != null) {
                    id = R.id.tv_next;
                    TextView tvNext = ViewBindings.findChildViewById(view, id);
                    if (tvNext != null) {
                        return new SolvedButtonsBinding(
                            (ConstraintLayout) view,
                            cvNextQuestion,
                            ivBonusVideo,
                            tvContinue,
                            tvNext);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    /**
     * parent supplies layout parameters during inflation; the view is added only when
     * attachToParent is true, which then requires a non-null parent.
     */
    public static SolvedButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_solved_btns, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SolvedButtonsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
