/*
 * A RelativeLayout that turns on clipToOutline whichever of its three constructors is used, so
 * drawn children are clipped to the view's outline.
 */
package com.zalsaren.sara_android.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * RelativeLayout that clips its content to its outline.
 */
class ClippedRelativeLayout : RelativeLayout {
    /**
     * The flag is set in every constructor body, not only the three-argument one the others
     * delegate to.
     */
    constructor(context: Context): this(context, null) { clipToOutline = true }

    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0) { clipToOutline = true }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) { clipToOutline = true }
}
