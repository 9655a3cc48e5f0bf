package app.state;

public interface MutableValue<T> extends ReadableValue<T> {
    /**
     * MutableStateImpl also accepts null.
     */
    void setValue(T value);
}
