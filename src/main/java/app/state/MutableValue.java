package app.state;

public interface MutableValue<T> extends ReadableValue<T> {
    /**
     * StateFlowImpl also accepts null.
     */
    void setValue(T value);
}
