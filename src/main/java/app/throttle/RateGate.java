package app.throttle;

/**
 * Rate limiter contract — encapsulates the sliding-window request pacing behavior.
 */
public interface RateGate {
    /**
     * Blocks the calling thread until a request can be issued without exceeding
     * the allowed rate budget.
     */
    void acquire() throws InterruptedException;
}
