// Stand-in for PageIndicatorView's animation Value (com.rd, not served): one frame of indicator
// animation data handed to the view's draw state.
package entries;

public interface CacheData {
}
