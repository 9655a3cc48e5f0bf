/*
 * OkHttp interceptor that puts one User-Agent on each request. The value is built once in the
 * constructor from the app name, a fixed version string, the Android release, the device's model,
 * brand and device name, and the default language. intercept copies each request with that header
 * set and passes the copy down the chain.
 */
package app.catalog;

import android.os.Build;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class UserAgentInterceptor implements Interceptor {

    public final String userAgent;

    public UserAgentInterceptor(String appName) {

        String buildRelease = Build.VERSION.RELEASE;

        String buildModel = Build.MODEL;
        String buildBrand = Build.BRAND;
        String buildDevice = Build.DEVICE;
        String locale = Locale.getDefault().getLanguage();

        // For example, the result looks like "MyApp/1.0.5 (Android <release>; <model>; <brand>;
        // <device>; en)".
        String userAgentFormat = "%s/%s (Android %s; %s; %s; %s; %s)";

        Object[] buildData = new Object[] { appName, "1.0.5", buildRelease,
                buildModel, buildBrand, buildDevice, locale };

        // Locale.US keeps the formatting the same whatever the device locale is. The copied array
        // passes all seven values to the seven %s slots.
        String userAgent = String.format(Locale.US, userAgentFormat, Arrays.copyOf(buildData, 7));
        Intrinsics.checkNotNullExpressionValue(userAgent, "format(locale, format, *args)");

        this.userAgent = userAgent;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {

        Request originalRequest = chain.request();
        originalRequest.getClass();

        Request.Builder requestBuilder = originalRequest.newBuilder();
        // header() replaces any existing User-Agent rather than adding a second one.
        requestBuilder.header("User-Agent", userAgent);

        Request request = requestBuilder.build();
        // The rebuilt request, not the original, is the one sent on.
        return chain.proceed(request);
    }
}
