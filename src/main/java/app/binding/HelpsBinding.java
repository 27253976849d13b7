/*
 * Binds a helps panel whose root is a LinearLayout holding hint, wheel and video sections with
 * their labels and a spacer view. inflate creates the view tree from its layout resource, and bind
 * resolves eight required children in sequence, throwing on the first missing one. getRoot returns
 * the root LinearLayout, which is also exposed as containerLayout. The one-argument inflate builds
 * the panel detached from any parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class HelpsBinding implements ViewBinding {
    /**
     * Private and returned by getRoot; holds the same object as containerLayout.
     */
    private final LinearLayout rootLayout;

    public final ImageView ivVideo;
    public final FrameLayout layoutHints;
    public final LinearLayout containerLayout;
    public final ConstraintLayout layoutSpinTheWheel;
    public final ConstraintLayout layoutVideo;
    public final TextView tvHints;
    public final TextView tvSpinTheWheel;
    public final TextView tvVideo;
    /**
     * Looked up by the resource id named view, not by a name matching this field.
     */
    public final View spacerView;

    private HelpsBinding(
        LinearLayout rootLayout,
        ImageView ivVideo,
        FrameLayout layoutHints,
        LinearLayout containerLayout,
        ConstraintLayout layoutSpinTheWheel,
        ConstraintLayout layoutVideo,
        TextView tvHints,
        TextView tvSpinTheWheel,
        TextView tvVideo,
        View spacerView) {
        this.rootLayout = rootLayout;
        this.ivVideo = ivVideo;
        this.layoutHints = layoutHints;
        this.containerLayout = containerLayout;
        this.layoutSpinTheWheel = layoutSpinTheWheel;
        this.layoutVideo = layoutVideo;
        this.tvHints = tvHints;
        this.tvSpinTheWheel = tvSpinTheWheel;
        this.tvVideo = tvVideo;
        this.spacerView = spacerView;
    }

    /**
     * Lookup order is iv_video, layout_hints, layout_spin_the_wheel, layout_video, tv_hints,
     * tv_spin_the_wheel, tv_video, then view. Each step sets id before searching, so the thrown
     * message names the first id whose view was not found; for example, a layout lacking tv_hints
     * fails with a message ending in id/tv_hints after the four earlier lookups succeed.
     */
    public static HelpsBinding bind(View view) {
        int id;
        id = R.id.iv_video;
        ImageView ivVideo = ViewBindings.findChildViewById(view, id);
        if (ivVideo != null) {
            id = R.id.layout_hints;
            FrameLayout layoutHints = ViewBindings.findChildViewById(view, id);
            if (layoutHints != null) {
                // The root cast happens only after the first two lookups succeed, so a wrong root
                // type together with a missing iv_video still reports the missing id instead of a
                // ClassCastException.
                LinearLayout containerLayout = (LinearLayout) view;
                id = R.id.layout_spin_the_wheel;
                ConstraintLayout layoutSpinTheWheel = ViewBindings.findChildViewById(view, id);
                if (layoutSpinTheWheel != null) {
                    id = R.id.layout_video;
                    ConstraintLayout layoutVideo = ViewBindings.findChildViewById(view, id);
                    if (layoutVideo != null) {
                        id = R.id.tv_hints;
                        TextView tvHints = ViewBindings.findChildViewById(view, id);
                        if (tvHints != null) {
                            id = R.id.tv_spin_the_wheel;
                            TextView tvSpinTheWheel = ViewBindings.findChildViewById(view, id);
                            if (tvSpinTheWheel != null) {
                                id = R.id.tv_video;
                                TextView tvVideo = ViewBindings.findChildViewById(view, id);
                                if (tvVideo != null) {
                                    id = R.id.view;
                                    View spacerView = ViewBindings.findChildViewById(view, id);
                                    if (spacerView != null) {
                                        return new HelpsBinding(
                                            (LinearLayout) view,
                                            ivVideo,
                                            layoutHints,
                                            containerLayout,
                                            layoutSpinTheWheel,
                                            layoutVideo,
                                            tvHints,
                                            tvSpinTheWheel,
                                            tvVideo,
                                            spacerView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with attach set to false and adds the view afterwards when asked; parent must be
     * non-null when attachToParent is true.
     */
    public static HelpsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_helps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HelpsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
