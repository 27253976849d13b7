/*
 * Builds styled text holding a refresh arrow character, parsed from an HTML entity.
 */
package survey.web;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public final class RefreshIcon {
    public static final Spanned refreshIcon() {
        // API 24 added the flags overload, and older versions fall back to the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= 24) return Html.fromHtml("&#x21bb;", Html.FROM_HTML_MODE_LEGACY);
        return Html.fromHtml("&#x21bb;");
    }
}
