package app.catalog;

import android.os.Build;

import java.util.Arrays;
import java.util.Locale;

import l8.a0_2;
import l8.r_2;
import l8.w;

import q7.Intrinsics;

import q8.f_2;

/**
 * Puts one fixed User-Agent on every request passing through the chain.
 */
public final class UserAgentInterceptor implements r_2 {

    public final String userAgent;

    /**
     * Built once at construction, so a later change to the device language is not picked up.
     */
    public UserAgentInterceptor(String appName) {

        String buildRelease = Build.VERSION.RELEASE;

        String buildModel = Build.MODEL;
        String buildBrand = Build.BRAND;
        String buildDevice = Build.DEVICE;
        String locale = Locale.getDefault().getLanguage();

        // Example result: "App/1.0.5 (Android 13; ModelX; brand; device; en)".
        String userAgentFormat = "%s/%s (Android %s; %s; %s; %s; %s)";

        Object[] buildData = new Object[] { appName, "1.0.5", buildRelease,
                buildModel, buildBrand, buildDevice, locale };

        // Locale.US keeps formatting independent of the device locale. The language code still
        // comes from the default locale.
        String userAgent = String.format(Locale.US, userAgentFormat, Arrays.copyOf(buildData, 7));
        Intrinsics.d(userAgent, "format(locale, format, *args)");

        this.userAgent = userAgent;
    }

    @Override
    public final a0_2 a(f_2 chain) {

        w requestAccessor = chain.e;
        requestAccessor.getClass();

        w.a_2 requestBuilder = new w.a_2(requestAccessor);
        requestBuilder.c("User-Agent", userAgent);

        w request = requestBuilder.a();
        return chain.c(request);
    }
}
