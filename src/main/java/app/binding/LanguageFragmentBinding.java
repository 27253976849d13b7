/*
 * Binds fragment_language_fragment: a ConstraintLayout root holding a RecyclerView of languages
 * and a TextView held as continueButton. inflate creates the view detached and adds it to the
 * parent only when asked. bind then looks up both children in order and builds the binding, or
 * throws a NullPointerException naming the first ID it did not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.whatisit.R;

public final class LanguageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView languagesList;

  @NonNull
  public final TextView continueButton;

  private LanguageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView languagesList, @NonNull TextView continueButton) {
    this.rootView = rootView;
    this.languagesList = languagesList;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false as the last argument the inflater never attaches. The parent only provides layout
    // parameters, and attaching happens solely through addView below.
    View root = inflater.inflate(R.layout.fragment_language_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing required view.
    int id;
    // Lookups run in the order rv_languages, then tv_continue. When both are absent, the exception
    // names rv_languages, because the first break ends the block.
    missingId: {
      id = R.id.rv_languages;
      RecyclerView languagesList = ViewBindings.findChildViewById(rootView, id);
      if (languagesList == null) {
        break missingId;
      }

      id = R.id.tv_continue;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The root itself is cast, not searched for, and
      // becomes what getRoot returns.
      return new LanguageFragmentBinding((ConstraintLayout) rootView, languagesList,
          continueButton);
    }
    // Throwing instead of returning null means every @NonNull field of a returned binding holds a
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
