/*
 * Wraps item_all_questions and holds a question card, a QuestionImageLayout and the root again as
 * layoutRoot. bind looks up the two children by id and reuses the cast root for layoutRoot, so
 * layoutRoot and getRoot return the same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalbedex.customViews.QuestionImageLayout;
import com.zalbedex.whatisit.R;

public final class ItemAllQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound from cv_question.
   */
  @NonNull
  public final CardView cvQuestion;

  @NonNull
  public final QuestionImageLayout layoutQuestionImage;

  /**
   * The same object as rootView. It is assigned from the cast root in bind, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Parameters map to fields by position: questionCard to cvQuestion, questionImage to
   * layoutQuestionImage and container to layoutRoot.
   */
  private ItemAllQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView questionCard, @NonNull QuestionImageLayout questionImage,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.cvQuestion = questionCard;
    this.layoutQuestionImage = questionImage;
    this.layoutRoot = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching; attachToParent decides whether parent receives it.
    View root = inflater.inflate(R.layout.item_all_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllQuestionsBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the error below.
    int id;
    missingId: {
      // Checked first, so if both ids are missing, cv_question is the one reported.
      CardView questionCard = ViewBindings.findChildViewById(rootView, R.id.cv_question);
      if (questionCard == null) {
        id = R.id.cv_question;
        break missingId;
      }
      // QuestionImageLayout is a custom view class. The generic lookup casts into it, so a view of
      // another class at this id throws ClassCastException.
      QuestionImageLayout questionImage = ViewBindings.findChildViewById(rootView, R.id.layout_question_image);
      if (questionImage == null) {
        id = R.id.layout_question_image;
        break missingId;
      }
      // findChildViewById never matches rootView itself, so the container is obtained by casting
      // the root directly.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ItemAllQuestionsBinding((ConstraintLayout) rootView, questionCard, questionImage,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
