// Stand-in for kotlinx.coroutines' internal flow NULL surrogate: the marker a state holder stores in
// place of a null value.
package flowstate;

import markers.Marker;

public final class StateMarkers {
    public static final Marker NULL_VALUE = new Marker("NULL");

    private StateMarkers() {
    }
}
