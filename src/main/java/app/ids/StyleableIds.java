package app.ids;

/**
 * 속성 ID 배열을 담고 있는 클래스.
 */
public final class StyleableIds {

    /**
     * Attribute ids. An attribute's index is its position in this array.
     */
    public static final int[] TextWithArrow = {
            com.zalbedex.whatisit.R.attr.arrowText,
    };

}
