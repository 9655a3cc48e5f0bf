package app.indicator;

import com.rd.animation.controller.AnimationController;

import com.rd.animation.controller.ValueController;

import com.rd.draw.data.Indicator;

/**
 * Wraps one animation controller built from the given indicator settings and listener.
 */
public final class AnimationManager {
    public final AnimationController animationController;

    public AnimationManager(Indicator indicator, ValueController.UpdateListener listener) {
        // The controller is created once here and the final field is never reassigned.
        animationController = new AnimationController(indicator, listener);
    }
}
