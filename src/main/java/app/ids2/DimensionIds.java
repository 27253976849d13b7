/*
 * Groups two dimension identifiers as compile-time int constants, inlined wherever they are read.
 */
package app.ids2;

public final class DimensionIds {
    public static final int dimenFirst = 2131165314;

    public static final int dimenSecond = 2131165315;
}
