package app.fragments;

import ce.b_2;

public final class ViewModelKeyProvider implements te.a_2 {
    public static String getViewModelKey() {
        return b_2.c(ViewModelClassName.getViewModelClassName());
    }
}
