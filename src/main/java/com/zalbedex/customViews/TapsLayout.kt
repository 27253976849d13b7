/*
 * Declares a LinearLayout with the XML-inflation constructor and no added behavior.
 */
package com.zalbedex.customViews

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

class TapsLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    companion object
}
