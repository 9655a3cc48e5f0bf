/*
 * Handles Firebase Cloud Messaging token refreshes by writing each new token to the debug log;
 * nothing here saves or sends the token.
 */
package vulkan.rwmarket;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
    // Called when a new Firebase token is issued
    @Override
    public final void onNewToken(String token) {
        // Throws at once if the messaging library ever passes a null token.
        Intrinsics.checkNotNullParameter(token, "token");
        Log.d("RW Market", "new firebase token received: " + token);
    }
}
