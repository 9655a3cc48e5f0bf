package app.indicator;


import com.rd.PageIndicatorView;

import com.rd.animation.controller.ValueController;

import com.rd.animation.data.Value;

import com.rd.draw.DrawManager;

import com.rd.draw.data.Indicator;

/**
 * Owns one DrawManager per instance; the host, if not null, must be a PageIndicatorView, or
 * onValueUpdated throws ClassCastException.
 */
public final class IndicatorManager implements ValueController.UpdateListener {
    public final Invalidatable host;
    public final DrawManager drawManager;
    public final AnimationManager animationManager;

    public interface Invalidatable {
    }

    public IndicatorManager(Invalidatable host) {
        this.host = host;
        this.drawManager = new DrawManager();
        // The draw manager must already be assigned here, because getIndicator() reads it. The
        // animation manager receives this before the constructor has finished.
        this.animationManager = new AnimationManager(getIndicator(), this);
    }

    /**
     * Creates the indicator settings on first use; every later call returns the same instance.
     */
    public final Indicator getIndicator() {
        DrawManager drawManager = this.drawManager;
        if (drawManager.indicator == null) {
            drawManager.indicator = new Indicator();
        }
        return drawManager.indicator;
    }

    public final void onValueUpdated(Value value) {
        this.drawManager.state.value = value;
        Invalidatable host = this.host;
        if (host != null) {
            ((PageIndicatorView) host).invalidate();
        }
    }
}
