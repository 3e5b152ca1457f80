/*
 * Turns spirometry SDK enums into values the UI can show. Quality messages and acceptability
 * instructions become localized strings read from app resources through the given Context, and SDK
 * acceptability statuses collapse into the app's three-level UiAcceptabilityStatus. Each function
 * is a member extension inside an object, so callers must bring it into scope, for example with
 * with(QualityEnumsExtensions), before calling it on an enum value.
 */
package com.zalsaren.sara_android.extensions

import android.content.Context
import com.zalsaren.sara_android.R
import com.zalsaren.sara_android.enums.UiAcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.AcceptabilityInstruction
import com.zalsaren.spirobanksmartsdk.AcceptabilityStatus
import com.zalsaren.spirobanksmartsdk.QualityMessage

object QualityEnumsExtensions {

    /**
     * The when expression has no else branch, so it must list every QualityMessage constant. If
     * the SDK enum gains a constant, this stops compiling until that constant is mapped to a
     * string resource.
     */
    fun QualityMessage.toLocalizedString(context: Context): String {
        return context.getString(
            when (this) {
                QualityMessage.NOT_AVAILABLE -> R.string.zalsaren_qm_notAvailable
                QualityMessage.DONT_HESITATE -> R.string.zalsaren_qm_dontHesitate
                QualityMessage.BLOW_OUT_FASTER -> R.string.zalsaren_qm_blowOutFaster
                QualityMessage.BLOW_OUT_LONGER -> R.string.zalsaren_qm_blowOutLonger
                QualityMessage.ABRUPT_END -> R.string.zalsaren_qm_abruptEnd
                QualityMessage.GOOD_BLOW -> R.string.zalsaren_qm_goodBlow
                QualityMessage.DONT_START_TOO_EARLY -> R.string.zalsaren_qm_dontStartTooEarly
                QualityMessage.AVOID_COUGHING -> R.string.zalsaren_qm_avoidCoughing
                QualityMessage.HESITATION_AT_MAX_VOLUME -> R.string.zalsaren_qm_hesitationAtMaxVolume
                QualityMessage.SLOW_FILLING -> R.string.zalsaren_qm_slowFilling
                QualityMessage.LOW_FINAL_INSPIRATION -> R.string.zalsaren_qm_lowFinalInspiration
                QualityMessage.INCOMPLETE_INSPIRATION_PRIOR_TO_FVC -> R.string.zalsaren_qm_incompleteInspirationPriorToFvc
            }
        )
    }

    /**
     * Only the two named statuses keep a distinct meaning. Every other status, including
     * NOT_ACCEPTABLE_AND_NOT_USABLE and any constant added later, falls through the else branch to
     * NOT_ACCEPTABLE.
     */
    fun AcceptabilityStatus.toUiStatus(): UiAcceptabilityStatus {
        return when (this) {
            AcceptabilityStatus.ACCEPTABLE -> UiAcceptabilityStatus.ACCEPTABLE
            AcceptabilityStatus.NOT_ACCEPTABLE_BUT_USABLE -> UiAcceptabilityStatus.USABLE
            else -> UiAcceptabilityStatus.NOT_ACCEPTABLE
        }
    }

    /**
     * This when is also exhaustive without an else branch. Every AcceptabilityInstruction, NONE
     * included, resolves to its own string resource, so callers that want no text for NONE must
     * check for it first.
     */
    fun AcceptabilityInstruction.toLocalizedString(context: Context): String {
        return context.getString(
            when (this) {
                AcceptabilityInstruction.NONE -> R.string.zalsaren_in_none
                AcceptabilityInstruction.RELAX_BUT_KEEP_PUSHING -> R.string.zalsaren_in_relaxButKeepPushing
                AcceptabilityInstruction.DRINK_WATER_BEFORE_NEXT_BLOW -> R.string.zalsaren_in_drinkWaterBeforeNextBlow
                AcceptabilityInstruction.KEEP_GOING_UNTIL_COMPLETELY_EMPTY -> R.string.zalsaren_in_keepGoingUntilEmpty
                AcceptabilityInstruction.BLAST_OUT_IMMEDIATELY_WHEN_COMPLETELY_FULL -> R.string.zalsaren_in_blastOutImmediatelyWhenFull
                AcceptabilityInstruction.BLAST_OUT_WHEN_COMPLETELY_FULL -> R.string.zalsaren_in_blastOutWhenCompletelyFull
                AcceptabilityInstruction.BREATHE_IN_FASTER_BEFORE_BLASTING_OUT -> R.string.zalsaren_in_breatheInFasterBeforeBlastingOut
                AcceptabilityInstruction.BREATH_IN_AFTER_EMPTYING_YOUR_LUNGS -> R.string.zalsaren_in_breatheInAfterEmptyingLungs
                AcceptabilityInstruction.FILL_LUNGS_COMPLETELY_BEFORE_BLASTING_OUT -> R.string.zalsaren_in_fillLungsBeforeBlastingOut
            }
        )
    }
}
