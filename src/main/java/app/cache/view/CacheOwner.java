package app.cache.view;

import app.client.ClientHolder;

import com.rd.PageIndicatorView;

import com.rd.animation.controller.ValueController;

import com.rd.animation.data.Value;

import com.rd.draw.DrawManager;

import com.rd.draw.data.Indicator;

/**
 * Owns one DrawManager per instance; the host, if not null, must be a PageIndicatorView, or
 * onValueUpdated throws ClassCastException.
 */
public final class CacheOwner implements ValueController.UpdateListener {
    public final Invalidatable host;
    public final DrawManager drawManager;
    public final ClientHolder connector;

    public interface Invalidatable {
    }

    public CacheOwner(Invalidatable host) {
        this.host = host;
        this.drawManager = new DrawManager();
        // The draw manager must already be assigned here, because getIndicator() reads it. The
        // connector receives this before the constructor has finished.
        this.connector = new ClientHolder(getIndicator(), this);
    }

    /**
     * Creates the indicator settings on first use; every later call returns the same instance.
     */
    public final Indicator getIndicator() {
        DrawManager h = this.drawManager;
        if (h.indicator == null) {
            h.indicator = new Indicator();
        }
        return h.indicator;
    }

    public final void onValueUpdated(Value value) {
        this.drawManager.state.value = value;
        Invalidatable h = this.host;
        if (h != null) {
            ((PageIndicatorView) h).invalidate();
        }
    }
}
