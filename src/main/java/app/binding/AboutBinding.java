package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class AboutBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final RecyclerView rvAbout;
    public final TextView tvCopyRights;

    private AboutBinding(
        ConstraintLayout root,
        RecyclerView rvAbout,
        TextView tvCopyRights) {
        this.root = root;
        this.rvAbout = rvAbout;
        this.tvCopyRights = tvCopyRights;
    }

    /**
     * Looks up the list first and the text second, and id always holds the lookup being tried, so
     * if only the text is absent the exception names tv_copy_rights rather than rv_about. The root
     * must itself be a ConstraintLayout or the cast fails.
     */
    public static AboutBinding bind(View view) {
        int id;
        id = R.id.rv_about;
        RecyclerView rvAbout = ViewBindings.findChildViewById(view, id);
        if (rvAbout != null) {
            id = R.id.tv_copy_rights;
            TextView tvCopyRights = ViewBindings.findChildViewById(view, id);
            if (tvCopyRights != null) {
                return new AboutBinding(
                    (ConstraintLayout) view,
                    rvAbout,
                    tvCopyRights);
            }
        }
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout parameters from
        // parent without adding the view; attachToParent true then requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_about, parent, false);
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
