// Stand-in for PageIndicatorView's ValueController (com.rd.animation.controller, not served), for its
// animation update listener: receives each new animation value.
package com.rd.animation.controller;

import com.rd.animation.data.Value;

public final class ValueController {
    private ValueController() {
    }

    public interface UpdateListener {
        void onValueUpdated(Value value);
    }
}
