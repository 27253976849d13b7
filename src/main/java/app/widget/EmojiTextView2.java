package app.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

/**
 * Text view that renders emojis through an {@link EmojiTextViewHelper}.
 */
public class EmojiTextView2 extends AppCompatTextView {

    /**
     * Whether the emoji helper has already been set up.
     */
    private boolean emojiInitialized;

    /**
     * Lazily created helper that applies emojis to this view.
     */
    private EmojiTextViewHelper emojiHelper;

    /**
     * Default constructor class.
     *
     * @param context Context.
     */
    public EmojiTextView2(final Context context) {
        super(context);
        // Sets up emoji rendering as soon as the view is constructed.
        initEmojiHelper();
    }

    /**
     * Constructor used when inflating from a layout.
     *
     * @param context Context.
     * @param attrs   Attributes of the layout element.
     */
    public EmojiTextView2(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initEmojiHelper();
    }

    /**
     * Sets up the emoji transformation of this view once.
     */
    private void initEmojiHelper() {
        // Guard keeps the transformation method from being installed more than once.
        if (!emojiInitialized) {
            emojiInitialized = true;
            getEmojiTextViewHelper().updateTransformationMethod();
        }
    }

    /**
     * Getting helper object.
     *
     * @return Emoji Text View Helper.
     */
    private EmojiTextViewHelper getEmojiTextViewHelper() {
        // Lazy because setAllCaps and setFilters can run from the superclass constructor, while
        // this field is still null.
        if (emojiHelper == null) {
            emojiHelper = new EmojiTextViewHelper(this);
        }
        return emojiHelper;
    }

    /**
     * Overrides all caps method for set all caps with emojis.
     *
     * @param allCaps Set true if you need to display all caps.
     */
    @Override
    public void setAllCaps(final boolean allCaps) {
        super.setAllCaps(allCaps);
        // The helper also needs the flag, otherwise its transformation ignores the caps setting.
        getEmojiTextViewHelper().setAllCaps(allCaps);
    }

    /**
     * Overrides filters method for using emojis.
     *
     * @param filters Array with filters.
     */
    @Override
    public void setFilters(final InputFilter[] filters) {
        // The helper adds its emoji filter to the given ones before they reach the superclass.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }
}
