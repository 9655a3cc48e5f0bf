// Stand-in for the library-internal callable whose value completes a Play-services
// TaskCompletionSource (library code folded into the app, under no served name).
package app.work;

public interface ValueSource {
    Object get() throws Exception;
}
