// Stand-in for PageIndicatorView's DrawManager (com.rd.draw, not served): holds the indicator settings and
// the draw state with the latest animation value.
package com.rd.draw;

import com.rd.animation.data.Value;

import com.rd.draw.data.Indicator;

public class DrawManager {
    public Indicator indicator;
    public final State state = new State();

    public static final class State {
        public Value value;
    }
}
