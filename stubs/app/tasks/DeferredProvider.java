// Stand-in for Firebase's OptionalProvider (package-private in com.google.firebase.components): a
// provider whose delegate is set later, and the handler waiting for it.
package app.tasks;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

public final class DeferredProvider {
    /** The delegate until a real one is provided; it provides nothing. */
    public static final Provider<Object> NOT_PROVIDED = () -> null;

    public Deferred.DeferredHandler<Object> handler = provider -> { };
    public volatile Provider<Object> delegate = NOT_PROVIDED;
}
