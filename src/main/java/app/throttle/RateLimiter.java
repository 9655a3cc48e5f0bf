package app.throttle;

import android.os.SystemClock;

import java.util.ArrayDeque;

/**
 * Keeps the timestamps of the most recent calls and makes the next call wait
 * until it respects the budget.
 *
 * <p>Budget: {@code requestsPerWindow} calls per {@code BUDGET_WINDOW_MS}
 */
public final class RateLimiter implements RateGate {
    private static final long BUDGET_WINDOW_MS = 1000L;
    private static final int requestsPerWindow = 3;

    public static final RateLimiter instance = new RateLimiter();
    /**
     * Shared by every RateLimiter, so both methods lock the class. fillWindow keeps exactly
     * requestsPerWindow entries, oldest first.
     */
    public static final ArrayDeque<Long> timestamps = new ArrayDeque<>();

    /**
     * Blocks the calling thread until a request can be issued without exceeding
     * the rate budget.
     */
    @Override
    public void acquire() throws InterruptedException {
        synchronized (RateLimiter.class) {
            fillWindow();

            long currentTime = SystemClock.elapsedRealtime();
            timestamps.addLast(currentTime);

            // Waits until the oldest of the last three calls is a full window old. For example, with
            // [100, 400, 700] and now 900, 100 is dropped and the sleep is 1000 - 800 = 200 ms.
            long sleepMs = BUDGET_WINDOW_MS - (currentTime - timestamps.removeFirst());
            if (sleepMs > 0) {
                Thread.sleep(sleepMs);
                // record the moment the call actually goes ahead
                timestamps.removeLast();
                timestamps.addLast(SystemClock.elapsedRealtime());
            }
        }
    }

    public void fillWindow() {
        synchronized (RateLimiter.class) {
            // Zero padding makes the first calls go ahead at once; any extra entries are trimmed from
            // the oldest end.
            if (requestsPerWindow == timestamps.size()) return;
            if (requestsPerWindow > timestamps.size()) {
                int missing = requestsPerWindow - timestamps.size();
                for (int i = 0; i < missing; i++) {
                    timestamps.addFirst(0L); // zero epoch enables immediate first call
                }
            } else {
                int excess = timestamps.size() - requestsPerWindow;
                for (int i = 0; i < excess; i++) {
                    timestamps.removeFirst();
                }
            }
        }
    }
}
