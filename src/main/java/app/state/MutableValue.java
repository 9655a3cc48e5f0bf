package app.state;

public interface MutableValue<T> extends ReadableValue<T> {
    /**
     * Only Cloneable values can be passed in; MutableStateImpl also accepts null.
     */
    void setValue(Cloneable value);
}
