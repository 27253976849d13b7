/*
 * Binds a helps bar layout made of four images, a heart widget and the root container, all
 * required. inflate creates the view tree from its layout resource and passes it to bind, which
 * resolves each child in a fixed order and fails on the first one missing. The one-argument
 * inflate builds a detached tree with no parent. Every field is final, so a binding always refers
 * to the views found by one bind call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.ftd.FtdHeart;
import com.zalbedex.whatisit.R;

public final class FtdHelpsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ImageView ivHint;
    public final ImageView ivLuckyWheel;
    public final ImageView ivStar;
    public final ImageView ivVideo;
    public final ConstraintLayout containerLayout;
    /**
     * Custom heart view from the app's own widget package; bind treats it as required, like the
     * images.
     */
    public final FtdHeart viewHeart;

    private FtdHelpsBinding(
            ConstraintLayout root,
            ImageView ivHint,
            ImageView ivLuckyWheel,
            ImageView ivStar,
            ImageView ivVideo,
            ConstraintLayout containerLayout,
            FtdHeart viewHeart) {
        this.root = root;
        this.ivHint = ivHint;
        this.ivLuckyWheel = ivLuckyWheel;
        this.ivStar = ivStar;
        this.ivVideo = ivVideo;
        this.containerLayout = containerLayout;
        this.viewHeart = viewHeart;
    }

    /**
     * Lookups run iv_hint, iv_lucky_wheel, iv_star, iv_video, then view_heart. For example, if the
     * star image is absent, id was last set to R.id.iv_star, so the exception names iv_star and
     * the video and heart lookups never run.
     */
    public static FtdHelpsBinding bind(View view) {
        int id;
        id = R.id.iv_hint;
        ImageView ivHint = ViewBindings.findChildViewById(view, id);
        if (ivHint != null) {
            id = R.id.iv_lucky_wheel;
            ImageView ivLuckyWheel = ViewBindings.findChildViewById(view, id);
            if (ivLuckyWheel != null) {
                id = R.id.iv_star;
                ImageView ivStar = ViewBindings.findChildViewById(view, id);
                if (ivStar != null) {
                    id = R.id.iv_video;
                    ImageView ivVideo = ViewBindings.findChildViewById(view, id);
                    if (ivVideo != null) {
                        // Taken only after all four images are found, so a root that is not a
                        // ConstraintLayout fails with ClassCastException only in that case;
                        // containerLayout and root end up as the same view.
                        ConstraintLayout containerLayout = (ConstraintLayout) view;
                        id = R.id.view_heart;
                        FtdHeart viewHeart = ViewBindings.findChildViewById(view, id);
                        if (viewHeart != null) {
                            return new FtdHelpsBinding(
                                    (ConstraintLayout) view,
                                    ivHint,
                                    ivLuckyWheel,
                                    ivStar,
                                    ivVideo,
                                    containerLayout,
                                    viewHeart);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }

    public static FtdHelpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_helps_ftd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Convenience overload with no parent: the root gets no layout parameters from a container and
     * is not attached anywhere.
     */
    public static FtdHelpsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
