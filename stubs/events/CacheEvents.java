// Stand-in for PageIndicatorView's animation update listener (com.rd, not served): receives each new
// animation value.
package events;

import entries.CacheData;

public final class CacheEvents {
    private CacheEvents() {
    }

    public interface CacheListener {
        void setData(CacheData data);
    }
}
