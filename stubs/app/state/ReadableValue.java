// Stand-in for the read side of kotlinx.coroutines' StateFlow as the shrunk copy in app.state uses it
// (the folded interface is not in the tree, and the real StateFlow needs collect/replayCache).
package app.state;

public interface ReadableValue<T> {
    T getValue();
}
