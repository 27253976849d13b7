/*
 * Groups three attribute identifiers as compile-time int constants, inlined wherever they are
 * read.
 */
package app.ids2;

public final class AttributeIds {
    public static final int layoutFirst = 2130968626;

    public static final int layoutSecond = 2130969104;

    public static final int layoutThird = 2130969339;
}
