/*
 * Binds a layout with a LinearLayout root holding an edited image and an original image, each a
 * ZoomableMirrorLayout, plus two RelativeLayout containers, a progress bar and a spacer view.
 * inflate() builds the tree, and bind() looks up six children in a fixed order, casting the root
 * partway through as contentLayout. It throws with the resource name of the first missing id.
 * Every constructor argument is stored, so the binding exposes all the views it checks.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.zoomableMirrorImage.ZoomableMirrorLayout;
import com.zalbedex.whatisit.R;

public final class FtdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Image view to display edited image with zoomable behavior.
   */
  @NonNull
  public final ZoomableMirrorLayout zoomableEdited;

  /**
   * Image view to display original image with zoomable behavior.
   */
  @NonNull
  public final ZoomableMirrorLayout zoomableOriginal;

  /**
   * Same object as the root; bind() passes the cast root for both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RelativeLayout editedImgLayout;

  @NonNull
  public final RelativeLayout originalImgLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View marginView;

  private FtdBinding(@NonNull LinearLayout rootView, @NonNull ZoomableMirrorLayout zoomableEdited,
      @NonNull ZoomableMirrorLayout zoomableOriginal, @NonNull LinearLayout contentLayout,
      @NonNull RelativeLayout editedImgLayout, @NonNull RelativeLayout originalImgLayout,
      @NonNull ProgressBar progressBar, @NonNull View marginView) {
    this.rootView = rootView;
    this.zoomableEdited = zoomableEdited;
    this.zoomableOriginal = zoomableOriginal;
    this.contentLayout = contentLayout;
    this.editedImgLayout = editedImgLayout;
    this.originalImgLayout = originalImgLayout;
    this.progressBar = progressBar;
    this.marginView = marginView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FtdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FtdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent gives layout params only. addView does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_ftd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FtdBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The ids are iv_edited and iv_original, but the views are typed as ZoomableMirrorLayout. A
      // view of another type under these ids fails with ClassCastException at this assignment.
      id = R.id.iv_edited;
      ZoomableMirrorLayout zoomableEdited = ViewBindings.findChildViewById(rootView, id);
      if (zoomableEdited == null) {
        break missingId;
      }

      id = R.id.iv_original;
      ZoomableMirrorLayout zoomableOriginal = ViewBindings.findChildViewById(rootView, id);
      if (zoomableOriginal == null) {
        break missingId;
      }

      // The cast comes after two lookups, so a missing iv_edited or iv_original is reported before
      // a wrong root type.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.layout_edited_img;
      RelativeLayout editedImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (editedImgLayout == null) {
        break missingId;
      }

      id = R.id.layout_original_img;
      RelativeLayout originalImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (originalImgLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // This is the last lookup, so it is named in the error only when every earlier id was found.
      id = R.id.view_margin;
      View marginView = ViewBindings.findChildViewById(rootView, id);
      if (marginView == null) {
        break missingId;
      }

      return new FtdBinding((LinearLayout) rootView, zoomableEdited, zoomableOriginal, contentLayout,
          editedImgLayout, originalImgLayout, progressBar, marginView);
    }
    // id holds the failing lookup, which gives its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
