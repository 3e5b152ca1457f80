/*
 * Lets one fragment body drive either of two test layouts by copying the matching views out of
 * whichever generated binding it receives, during construction only. Views that exist in just one
 * layout are either nullable, so callers can skip them with safe calls, or lateinit, so reading
 * one that the current layout lacks throws UninitializedPropertyAccessException.
 */
package com.zalsaren.sara_android.extensions

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.zalsaren.sara_android.databinding.FragmentTestFvcBinding
import com.zalsaren.sara_android.databinding.FragmentTestSvcBinding
import com.zalsaren.sara_android.databinding.FragmentVideoFvcBinding
import com.zalsaren.sara_android.views.FvcPlusIncentive

class FragmentZalsarenTestUnifiedBinding(binding: ViewBinding) {
    /**
     * The FragmentTestFvcBinding branch and the FragmentVideoFvcBinding branch both set the two
     * incentive views.
     */
    lateinit var fvcTestLeftIncentive: FvcPlusIncentive
    lateinit var fvcTestRightIncentive: FvcPlusIncentive
    /**
     * These four fields stay null unless a FragmentTestFvcBinding was passed, because only that
     * branch sets them.
     */
    var fvcTestFeedbackMessage: TextView? = null
    var fvcTestRlOverlay: RelativeLayout? = null
    var fvcTestQualityMessage: TextView? = null
    var okButton: Button? = null
    /**
     * Only the FragmentVideoFvcBinding branch sets these eight fields.
     */
    lateinit var buttonMicrophone: LinearLayout
    lateinit var buttonOpenFullscreen: LinearLayout
    lateinit var buttonCloseFullscreen: LinearLayout
    lateinit var containerFullscreen: LinearLayout
    lateinit var containerRemoteFullscreen: RelativeLayout
    lateinit var containerLocal: RelativeLayout
    lateinit var containerRemote: RelativeLayout
    lateinit var imageMicrophone: ImageView
    init {
        if (binding is FragmentTestFvcBinding) {
            fvcTestLeftIncentive = binding.fvcTestLeftIncentive
            fvcTestRightIncentive = binding.fvcTestRightIncentive
            fvcTestFeedbackMessage = binding.fvcTestFeedbackMessage
            fvcTestRlOverlay = binding.fvcTestRlOverlay
            fvcTestQualityMessage = binding.fvcTestQualityMessage
            okButton = binding.okButton
        }
        // This branch assigns nothing, so with a FragmentTestSvcBinding the nullable fields remain
        // null and every lateinit field, the incentives included, throws on its first read.
        if (binding is FragmentTestSvcBinding) {
        }
        if (binding is FragmentVideoFvcBinding) {
            fvcTestLeftIncentive = binding.fvcTestLeftIncentive
            fvcTestRightIncentive = binding.fvcTestRightIncentive
            buttonMicrophone = binding.buttonMicrophone
            buttonOpenFullscreen = binding.buttonOpenFullscreen
            buttonCloseFullscreen = binding.buttonCloseFullscreen
            containerFullscreen = binding.containerFullscreen
            containerRemoteFullscreen = binding.containerRemoteFullscreen
            containerLocal = binding.containerLocal
            containerRemote = binding.containerRemote
            imageMicrophone = binding.imageMicrophone
        }
    }

}
