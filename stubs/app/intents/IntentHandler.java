// Stand-in for Firebase Messaging's FcmLifecycleCallbacks (package-private in
// com.google.firebase.messaging): handles the intent an activity was started with.
package app.intents;

import android.content.Intent;

public interface IntentHandler {
    void handle(Intent intent);
}
