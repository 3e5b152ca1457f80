package com.zalsaren.sara_android.views;

import android.content.Context;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

/*
    This class will manage the single pointer and its management, including size of the pointer and clock
     measurement.
    The compass-like view has 2 useful methods:
    - returnToMinDegrees()
        & animatePointer()
 */

public class PointerView {

    private static final String CLASS_NAME = "PointerView";

    // Used to assign the correct max/min degree
    public enum data {
        fingerStrength,
        FEV1_children,
        FEV1_adults,
        SpO2,
        BPM
    }

    // ********* ANDROID-RELATED *********
    private final Context context;
    private final ImageView pointerImage;                         // The image of the arrow, obtained from ImageView
    // ********* LOGICS-RELATED *********
    private final float minDegrees, minValue, valueAtZeroDegrees;
    private final float maxDegrees;
    /**
     * Degrees per unit of value; e.g. FEV1 adults: 129 / (3 - 0) = 43 degrees per litre.
     */
    private final float conversionRatio;                            // from up->down in the pointer animate function there's one operation less!
    private float currentDegrees;



    // M1 - Constructor (will instantiate the minDegrees, based on the Enum data param)
    public PointerView(Context context,
                       ImageView pointer, data dataToShow) {
        this.context = context;
        this.pointerImage = pointer;

        // These parameters depends on the test
        switch(dataToShow){
            case fingerStrength:
                // fingerStrength
                this.minDegrees = -90;
                this.minValue = 0;
                this.valueAtZeroDegrees = 120;
                break;
            case FEV1_children:
                // FEV1
                this.minDegrees = -129;
                this.minValue = 0;
                this.valueAtZeroDegrees = 1.5f;
                break;
            case FEV1_adults:
                this.minDegrees = -129;
                this.minValue = 0;
                this.valueAtZeroDegrees = 3;
                break;
            case SpO2:
                this.minDegrees = -129;
                this.minValue = 50;
                this.valueAtZeroDegrees = 75;
                break;
            default:
                // BPM
                this.minDegrees = -129;
                this.minValue = 30;
                this.valueAtZeroDegrees = 80;
                break;
        }
        // The dial is symmetric, so the maximum is the mirror of minDegrees and valueAtZeroDegrees
        // sits in the middle.
        this.maxDegrees = -1 * this.minDegrees;
        // Identical to maxDegrees / (valueAtZeroDegrees - minValue); equal min and zero values
        // divide by zero.
        this.conversionRatio = Math.abs(minDegrees) / (valueAtZeroDegrees - minValue);
        this.currentDegrees = 0;

        // Then position the pointer image to minDegrees
        if (dataToShow != data.fingerStrength && pointer != null) returnToMinDegrees(0);
    }

    // Constructor to decide whether set it to exact or min value
    public PointerView(Context ctx,
                       ImageView pointer,
                       float _minDegrees,
                       float _minValue, float _valueAtZeroDegrees,
                       boolean resetToMinPosition){
        this.pointerImage = pointer;
        this.context = ctx;
        this.minDegrees = _minDegrees;
        this.minValue = _minValue;
        this.valueAtZeroDegrees = _valueAtZeroDegrees;

        this.maxDegrees = -1 * this.minDegrees;
        this.conversionRatio = (maxDegrees / (valueAtZeroDegrees - minValue));
        this.currentDegrees = 0;

        if(resetToMinPosition && pointer != null) returnToMinDegrees(0);
    }

    // ********* MAIN METHODS - M2 *********
    // start the pointer animation
    public void animatePointer(float degreesValue, int duration) {

        // Absolute degrees
        degreesValue = ((degreesValue - minValue) * conversionRatio) + minDegrees;
        // Safety measure: ensure that the values are not exceeding the limits
        if (degreesValue < -maxDegrees) {
            degreesValue = -maxDegrees;
            Log.d(CLASS_NAME, "minDegrees superati");
        }
        if (degreesValue > maxDegrees) {
            Log.d(CLASS_NAME, "maxDegrees superati");
            degreesValue = maxDegrees;
        }

        startRotation(degreesValue, duration);
        // Stored after starting, so the next rotation begins from this angle.
        currentDegrees = degreesValue;
    }

    public void returnToMinDegrees(int duration) {
        startRotation(minDegrees, duration);
        currentDegrees = minDegrees;
    }


    public float getCurrentDegrees() {
        return currentDegrees;
    }

    // private M3 - MAIN ANIMATE METHOD
    private void startRotation(float valInDegrees, int duration){
        // Each rotation starts from the last stored angle, so the pointer animates smoothly
        // between successive values.
        RotateAnimation am = new RotateAnimation(currentDegrees, valInDegrees,  // rotate from current value to destination value
                Animation.RELATIVE_TO_SELF, 0.5f,   // pivot shift inside the element (in %)
                Animation.RELATIVE_TO_SELF, 0.5f);
        am.setDuration(duration);                   // animation duration
        am.setStartOffset(0);
        // Without fill-after the image would jump back to its unrotated layout angle when the
        // animation ends.
        am.setFillAfter(true);                      // keep the state at the end of the animation
        am.setInterpolator(context, android.R.anim.decelerate_interpolator);
        pointerImage.startAnimation(am);
    }


    // ********* GETTERS *********
    public float getMinDegrees() {
        return minDegrees;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getMaxDegrees() {
        return maxDegrees;
    }

    public float getConversionRatio() {
        return conversionRatio;
    }
}
