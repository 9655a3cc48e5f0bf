// Stand-in for PageIndicatorView's AnimationController (com.rd.animation.controller, not served): runs the
// indicator animations for a settings holder and reports each value to its listener.
package com.rd.animation.controller;

import com.rd.draw.data.Indicator;

public class AnimationController {
    public final Indicator indicator;
    public final ValueController.UpdateListener listener;

    public AnimationController(Indicator indicator, ValueController.UpdateListener listener) {
        this.indicator = indicator;
        this.listener = listener;
    }
}
