/*
 * Binds a side-by-side image comparison layout: two zoomable mirror views for the original and
 * edited pictures, their wrapping layouts, a progress bar and a margin view. inflate builds the
 * tree from the layout_ftd resource, and bind resolves six required children in sequence under a
 * LinearLayout root, which it also exposes as containerLayout. getRoot returns that root, so
 * adding it to a container shows every bound view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.zoomableMirrorImage.ZoomableMirrorLayout;
import com.zalbedex.whatisit.R;

public final class ImageCompareBinding implements ViewBinding {
    private final LinearLayout rootLayout;

    /**
     * Found by the id iv_edited even though its type is a layout, not an ImageView.
     */
    public final ZoomableMirrorLayout editedImage;
    public final ZoomableMirrorLayout originalImage;
    public final LinearLayout containerLayout;
    public final RelativeLayout editedImageLayout;
    public final RelativeLayout originalImageLayout;
    public final ProgressBar progressBar;
    public final View marginView;

    private ImageCompareBinding(
        LinearLayout rootLayout,
        ZoomableMirrorLayout editedImage,
        ZoomableMirrorLayout originalImage,
        LinearLayout containerLayout,
        RelativeLayout editedImageLayout,
        RelativeLayout originalImageLayout,
        ProgressBar progressBar,
        View marginView) {
        this.rootLayout = rootLayout;
        this.editedImage = editedImage;
        this.originalImage = originalImage;
        this.containerLayout = containerLayout;
        this.editedImageLayout = editedImageLayout;
        this.originalImageLayout = originalImageLayout;
        this.progressBar = progressBar;
        this.marginView = marginView;
    }

    /**
     * Lookups run iv_edited, iv_original, layout_edited_img, layout_original_img, progress_bar,
     * view_margin. A failure reports the id last stored; if both image views are present but the
     * progress bar is missing, the message names progress_bar.
     */
    public static ImageCompareBinding bind(View view) {
        int id;
        id = R.id.iv_edited;
        ZoomableMirrorLayout editedImage = ViewBindings.findChildViewById(view, id);
        if (editedImage != null) {
            id = R.id.iv_original;
            ZoomableMirrorLayout originalImage = ViewBindings.findChildViewById(view, id);
            if (originalImage != null) {
                // Cast only after both image views are found; a root that is not a LinearLayout
                // then fails with ClassCastException rather than the missing-view exception.
                LinearLayout containerLayout = (LinearLayout) view;
                id = R.id.layout_edited_img;
                RelativeLayout editedImageLayout = ViewBindings.findChildViewById(view, id);
                if (editedImageLayout != null) {
                    id = R.id.layout_original_img;
                    RelativeLayout originalImageLayout = ViewBindings.findChildViewById(view, id);
                    if (originalImageLayout != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
                        if (progressBar != null) {
                            id = R.id.view_margin;
                            View marginView = ViewBindings.findChildViewById(view, id);
                            if (marginView != null) {
                                return new ImageCompareBinding(
                                    (LinearLayout) view,
                                    editedImage,
                                    originalImage,
                                    containerLayout,
                                    editedImageLayout,
                                    originalImageLayout,
                                    progressBar,
                                    marginView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    public static ImageCompareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout resource here is layout_ftd; parent is used only for layout parameters during
        // inflation, and the view is added to parent afterwards only when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_ftd, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Builds a detached binding; the caller must add getRoot to a container itself for it to be
     * shown.
     */
    public static ImageCompareBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
