/*
 * Exposes a StateFlowImpl's current value through ReadableValue only, keeping its setter out of
 * reach.
 */
package app.state;

public final class ReadOnlyWrapper<T> implements ReadableValue<T> {
    public final ReadableValue<T> delegate;

    public ReadOnlyWrapper(StateFlowImpl delegate) {
        this.delegate = delegate;
    }

    @Override
    public T getValue() {
        return this.delegate.getValue();
    }
}
