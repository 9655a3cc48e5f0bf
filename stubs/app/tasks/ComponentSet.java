// Stand-in for Firebase's LazySet (package-private in com.google.firebase.components): providers are
// kept until the set is first read; after that each new provider's value goes straight into it.
package app.tasks;

import com.google.firebase.inject.Provider;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ComponentSet {
    public final Set<Provider<Object>> registered = Collections.newSetFromMap(new ConcurrentHashMap<>());
    /** The resolved values; null until the set is first read. */
    public volatile Set<Object> resolved;
}
