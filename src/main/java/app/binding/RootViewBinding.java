/*
 * Wraps an existing view as a ViewBinding with no child lookups; bind rejects null with a
 * NullPointerException whose message is rootView, so getRoot never returns null.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Objects;

public final class RootViewBinding implements ViewBinding {
    private final View root;

    private RootViewBinding(View root) {
        this.root = root;
    }

    public static RootViewBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        return new RootViewBinding(rootView);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
