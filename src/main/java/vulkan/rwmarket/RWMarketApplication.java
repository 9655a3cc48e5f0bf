/*
 * Keeps the application context in the static context field once the Application is created; it
 * stays null until onCreate runs. Companion holds no members.
 */
package vulkan.rwmarket;

import android.app.Application;
import android.content.Context;

public final class RWMarketApplication extends Application {

	public static final Companion Companion = new Companion();

	@Override
	public final void onCreate() {
		super.onCreate();

		context = getApplicationContext();
	}

	public static Context context;

	public static final class Companion {
	}
}
