/*
 * Binds a symptom's level and its info button to views. The level becomes a row of three tinted
 * dots, and the button opens a dialog.
 */
package com.zalsaren.sara_android.utils

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.models.Symptom
import com.zalsaren.sara_android.ui.activities.BaseActivity
import com.zalsaren.sara_android.utils.dialogs.MaterialDialogUtility

object SymptomsUtility {

    private const val MAX_LEVEL = 3

    /**
     * Draws a symptom level (0 to 3) on its three dots: the first [level] dots are tinted with the
     * level's colour, the others keep the plain drawable. A level above 3 wraps to 0. Returns the
     * level drawn.
     */
    fun setSymptomDots(level: Int, dot1: ImageView, dot2: ImageView, dot3: ImageView, @DrawableRes dotDrawable: Int): Int {
        // Negative levels are not wrapped: they tint no dot and are returned as given.
        val shownLevel = if (level > MAX_LEVEL) 0 else level
        // Level 0 also takes the red branch, but no dot gets tinted. Level 2 tints dots 1 and 2
        // yellow and clears dot 3.
        val color = when (shownLevel) {
            1 -> R.color.ap_green
            2 -> R.color.ap_yellow
            else -> R.color.ap_red
        }
        listOf(dot1, dot2, dot3).forEachIndexed { index, dot ->
            dot.setImageResource(dotDrawable)
            // Clearing matters because a view keeps the tint from an earlier call.
            if (index < shownLevel) dot.setColorFilter(UIUtility.getColor(dot.context, color))
            else dot.clearColorFilter()
        }
        return shownLevel
    }

    /**
     * A tap on the button shows the symptom's full question.
     */
    fun setInfoButton(type: Symptom.Type, button: ImageView, activity: BaseActivity) {
        button.setOnClickListener {
            MaterialDialogUtility.showPositiveMessage(
                activity, type.getShortLocalizedString(activity), type.getLocalizedString(activity),
                activity.getString(R.string.ns_ok)
            )
        }
    }
}
