// Stand-in for kotlinx.coroutines' AbstractSharedFlow (internal to kotlinx-coroutines-core), the base
// the shrunk StateFlowImpl/SharedFlowImpl copies in app.state extend. They call none of its members.
package app.state;

public abstract class AbstractSharedFlow {
}
