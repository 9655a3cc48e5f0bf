// Stand-in for PageIndicatorView's DrawManager (com.rd, not served): holds the indicator settings and
// the draw state with the latest animation value.
package holders;

import entries.CacheData;

import stores.CacheStore;

public class CacheHolder {
    public CacheStore store;
    public final State state = new State();

    public static final class State {
        public CacheData data;
    }
}
