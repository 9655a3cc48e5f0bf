/*
 * Zero-argument Kotlin function object whose invoke always returns Boolean false, shared through
 * the single INSTANCE.
 */
package vulkan.rwmarket;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FalseProvider extends Lambda implements Function0 {
	public static final FalseProvider INSTANCE = new FalseProvider();

	public FalseProvider() {
		// Arity 0 tells the Kotlin lambda base class that invoke takes no arguments.
		super(0);
	}

	@Override
	public final Object invoke() {
		return false;
	}
}
