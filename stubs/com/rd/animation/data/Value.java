// Stand-in for PageIndicatorView's animation Value (com.rd.animation.data, not served): one frame of
// indicator animation data handed to the view's draw state.
package com.rd.animation.data;

public interface Value {
}
