/*
 * Binds the all-questions screen: bind casts the root to ConstraintLayout and finds the questions
 * list, and inflate creates the tree from its layout resource before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class AllQuestionsBinding implements ViewBinding {
    private final ConstraintLayout root;

    public final ConstraintLayout containerLayout;
    public final RecyclerView rvQuestions;

    private AllQuestionsBinding(
        ConstraintLayout root,
        ConstraintLayout containerLayout,
        RecyclerView rvQuestions) {
        this.root = root;
        this.containerLayout = containerLayout;
        this.rvQuestions = rvQuestions;
    }

    public static AllQuestionsBinding bind(View view) {
        int id;
        // The root doubles as containerLayout, so both fields hold the same object; the cast runs
        // before any lookup, so a wrong root type fails with ClassCastException even when the list
        // exists.
        ConstraintLayout containerLayout = (ConstraintLayout) view;
        id = R.id.rv_questions;
        RecyclerView rvQuestions = ViewBindings.findChildViewById(view, id);
        if (rvQuestions != null) {
            return new AllQuestionsBinding(
                containerLayout,
                containerLayout,
                rvQuestions);
        }
        // Reached only when rv_questions is absent, so the message always names that id.
        throw new NullPointerException("Missing required view with ID: "
            .concat(view.getResources().getResourceName(id)));
    }

    /**
     * With attachToParent true the new root is added to parent, which must then be non-null; the
     * binding is built from the new root, not from parent.
     */
    public static AllQuestionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_all_questions, parent, false);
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
