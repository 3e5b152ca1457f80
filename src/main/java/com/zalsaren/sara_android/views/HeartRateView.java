package com.zalsaren.sara_android.views;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class HeartRateView {

    private final ImageView mHRImage;
    private final ScaleAnimation scale_up_animation;
    private int lastDuration; // Used to compare to current duration

    public HeartRateView(ImageView HR_image) {
        mHRImage = HR_image;
        lastDuration = 0;

        // Heart Rate image animation
        scale_up_animation = new ScaleAnimation(1f, 1.5f, 1f, 1.5f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /**
     * Pulses the image once per beat; calls with a near-identical rate keep the running animation
     * untouched.
     */
    public void animate(int heart_rate) {
        if (heart_rate == 0)
            return; // There is no point in having an animation for 0 heart rate

        // One beat lasts 60000 / rate ms and each half is the duration. Example: 75 bpm gives 800
        // ms per beat, so 400 ms.
        int duration = Math.round((60 / (float) heart_rate * 1000) / 2); // Halved because the animation runs forth and back
        // A change of exactly 5 ms or more is applied; anything smaller is ignored.
        if (duration > (lastDuration - 5) && duration < (lastDuration + 5))
            return; // Don't allow duration change to be less than 5ms
        lastDuration = duration;
        scale_up_animation.setDuration(duration);
        scale_up_animation.setRepeatCount(Animation.INFINITE);
        scale_up_animation.setRepeatMode(Animation.REVERSE);
        // A duration change made while the animation is already attached still takes effect, since
        // the same ScaleAnimation object is updated.
        if (mHRImage.getAnimation() == null) // Don't set the animation again if it's already set
            mHRImage.startAnimation(scale_up_animation);
    }

    /**
     * A single short pulse: 75 ms up and 75 ms back.
     */
    public void animateStandard() {
        lastDuration = 0;
        scale_up_animation.setDuration(75);
        scale_up_animation.setRepeatCount(1);
        scale_up_animation.setRepeatMode(Animation.REVERSE);
        if (mHRImage.getAnimation() == null) // Don't set the animation again if it's already set
            mHRImage.startAnimation(scale_up_animation);
    }

    public void stopAnimating() {
        mHRImage.clearAnimation();
        lastDuration = 0;
    }
}
