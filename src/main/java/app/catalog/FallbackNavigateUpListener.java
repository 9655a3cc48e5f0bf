/*
 * Adapts the Kotlin function FalseProvider.INSTANCE to AppBarConfiguration's navigate-up callback,
 * returning whatever that function yields. getFunctionDelegate exposes the function so that equals
 * can recognise other adapters that wrap it.
 */
package app.catalog;

import androidx.navigation.ui.AppBarConfiguration;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import vulkan.rwmarket.FalseProvider;

/**
 * Always answers with FalseProvider. Equality and hash depend only on that provider, so all
 * instances compare equal.
 */
public final class FallbackNavigateUpListener implements AppBarConfiguration.OnNavigateUpListener, FunctionAdapter {

    @Override
    public final Function<?> getFunctionDelegate() {
        return FalseProvider.INSTANCE;
    }

    @Override
    public final boolean onNavigateUp() {
        // The cast throws if the provider returns anything other than a Boolean, and unboxing
        // throws on null.
        return (Boolean) FalseProvider.INSTANCE.invoke();
    }

    @Override
    public final boolean equals(Object obj) {
        // Any listener adapter whose delegate is FalseProvider.INSTANCE counts as equal, even one
        // of another class.
        return obj instanceof AppBarConfiguration.OnNavigateUpListener && (obj instanceof FunctionAdapter)
                && Intrinsics.areEqual(FalseProvider.INSTANCE, ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return FalseProvider.INSTANCE.hashCode();
    }
}
