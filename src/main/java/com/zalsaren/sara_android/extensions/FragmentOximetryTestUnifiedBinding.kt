/*
 * Wraps either of two generated layout bindings behind one set of fields, so oximetry test code
 * can reach shared views without knowing which layout was inflated. The constructor copies each
 * view from whichever binding type it receives. Views that only the other layout has are left null
 * or unassigned.
 */
package com.zalsaren.sara_android.extensions

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.jjoe64.graphview.GraphView
import com.zalsaren.sara_android.databinding.FragmentTestOxiBinding
import com.zalsaren.sara_android.databinding.FragmentVideoOximetryBinding
import com.zalsaren.sara_android.views.OximetryChronometer
import com.zalsaren.sara_android.views.SignalView

class FragmentOximetryTestUnifiedBinding(binding: ViewBinding) {

    /**
     * Set from both layouts, so these are always assigned when the binding is either known type.
     */
    lateinit var oxTestChronometer: OximetryChronometer
    lateinit var oxTestPlethysmographicCurve: GraphView
    lateinit var oxTestImgHr: ImageView
    /**
     * Filled only from the test layout. With the video layout this stays null, as do the feedback,
     * parameters-panel and condition-message fields, so callers must null-check them.
     */
    var oxTestImgWarning: ImageView? = null
    var oxTestCondMessageOkButton: LinearLayout? = null
    lateinit var oxTestSignalView: SignalView
    lateinit var oxTestTxtHrValue: TextView
    lateinit var oxTestTxtSp02Value: TextView
    var oxTestTxtFeedback: TextView? = null
    var oxTestParametersPanel: LinearLayout? = null
    var oxTestCondMessage: LinearLayout? = null

    /**
     * Filled only from the video layout; it stays null for the test layout.
     */
    var textWarnings: TextView? = null
    /**
     * These lateinit fields are assigned only from the video layout. Reading one after wrapping
     * the test layout throws UninitializedPropertyAccessException.
     */
    lateinit var containerFullscreen: LinearLayout
    lateinit var containerLocal: RelativeLayout
    lateinit var containerRemote: RelativeLayout
    lateinit var containerRemoteFullscreen: RelativeLayout
    lateinit var buttonMicrophone: LinearLayout
    lateinit var imageMicrophone: ImageView
    lateinit var buttonOpenFullscreen: LinearLayout
    lateinit var buttonCloseFullscreen: LinearLayout

    /**
     * The two checks are separate ifs with smart casts. A binding of neither type assigns nothing
     * and leaves every lateinit field unset.
     */
    init {
        if (binding is FragmentTestOxiBinding) {
            oxTestChronometer = binding.oxTestChronometer
            oxTestPlethysmographicCurve = binding.oxTestPlethysmographicCurve
            oxTestImgHr = binding.oxTestImgHr
            oxTestImgWarning = binding.oxTestImgWarning
            oxTestCondMessageOkButton = binding.oxTestCondMessageOkButton
            oxTestSignalView = binding.oxTestSignalView
            oxTestTxtHrValue = binding.oxTestTxtHrValue
            oxTestTxtSp02Value = binding.oxTestTxtSp02Value
            oxTestTxtFeedback = binding.oxTestTxtFeedback
            oxTestParametersPanel = binding.oxTestParametersPanel
            oxTestCondMessage = binding.oxTestCondMessage
        }
        if (binding is FragmentVideoOximetryBinding) {
            oxTestChronometer = binding.oxTestChronometer
            oxTestPlethysmographicCurve = binding.oxTestPlethysmographicCurve
            oxTestImgHr = binding.oxTestImgHr
            oxTestSignalView = binding.oxTestSignalView
            oxTestTxtHrValue = binding.oxTestTxtHrValue
            oxTestTxtSp02Value = binding.oxTestTxtSp02Value
            buttonMicrophone = binding.buttonMicrophone
            buttonOpenFullscreen = binding.buttonOpenFullscreen
            buttonCloseFullscreen = binding.buttonCloseFullscreen
            containerFullscreen = binding.containerFullscreen
            containerRemoteFullscreen = binding.containerRemoteFullscreen
            containerLocal = binding.containerLocal
            containerRemote = binding.containerRemote
            imageMicrophone = binding.imageMicrophone
            textWarnings = binding.textWarnings
        }
    }
}
