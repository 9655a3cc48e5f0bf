package app.catalog;

import q7.Intrinsics;

import vulkan.rwmarket.MainActivity.FalseProvider;

/**
 * Always answers with FalseProvider. Equality and hash depend only on that provider, so all
 * instances compare equal.
 */
public final class SessionState implements f1.b_2.a_2, q7.d_2 {

    @Override
    public final p7.a_2 a() {
        return FalseProvider.INSTANCE;
    }

    @Override
    public final boolean b() {
        return (Boolean) FalseProvider.INSTANCE.p();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof f1.b_2.a_2 && (obj instanceof q7.d_2)
                && Intrinsics.a(FalseProvider.INSTANCE, ((q7.d_2) obj).a());
    }

    @Override
    public final int hashCode() {
        return FalseProvider.INSTANCE.hashCode();
    }
}
