/*
 * Holds one current value that any thread can read or replace, with null stored as a marker and a
 * version counter tracking updates. setValue swaps the value under the object lock and bumps the
 * version; getValue reads without locking and turns the marker back into null.
 */
package app.state;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

import kotlinx.coroutines.internal.Symbol;

import kotlin.jvm.internal.Intrinsics;

public final class StateFlowImpl<T> extends AbstractSharedFlow implements MutableValue<T> {
    /**
     * Volatile so getValue on any thread sees the latest assignment without taking the lock.
     */
    private volatile Object _state;

    public int version;

    public StateFlowImpl(Object initialState) {
        this._state = initialState;
    }

    @Override
    public T getValue() {
        // A stored null is kept as the NULL symbol and turned back into null here.
        Symbol nullMarker = NullSurrogateKt.NULL;
        Object state = this._state;
        if (state == nullMarker) {
            return null;
        }
        return (T) state;
    }

    @Override
    public void setValue(T value) {
        Object newState;
        boolean notify = false;
        int current = 0;
        if (value == null) {
            newState = NullSurrogateKt.NULL;
        } else {
            newState = value;
        }
        synchronized (this) {
            // An equal value leaves both state and version unchanged; setting null twice is a
            // no-op too, since both compare as the NULL marker.
            if (!Intrinsics.areEqual(this._state, newState)) {
                this._state = newState;
                current = this.version;
                // An odd version means another update is already in progress.
                if ((current & 1) != 0) {
                    this.version = current + 2;
                } else {
                    notify = true;
                    current = current + 1;
                    // An even version means this call claims the update, e.g. 0 becomes 1.
                    this.version = current;
                }
            }
        }
        if (!notify) {
            return;
        }
        // The claiming call loops until no other update slipped in: from version 1, a concurrent
        // set moves it to 3; this loop sees 3, retries, then stores 4 and returns. Alone, 1 simply
        // becomes 2.
        while (true) {
            synchronized (this) {
                int latest = this.version;
                if (latest == current) {
                    this.version = current + 1;
                    return;
                } else {
                    current = latest;
                }
            }
        }
    }
}
