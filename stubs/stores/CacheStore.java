// Stand-in for PageIndicatorView's Indicator settings holder (com.rd, not served). CacheOwner only
// creates it and hands it on.
package stores;

public class CacheStore {
}
