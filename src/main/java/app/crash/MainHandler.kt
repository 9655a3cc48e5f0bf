package app.crash

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Runs once, on first access of MainHandler; any exception from createHandler ends here
     * instead of escaping the object's initialisation.
     */
    init {
        // Wrapping the main looper may fail; the failure just yields null
        val mainDispatcher: HandlerDispatcher? = runCatching { createHandler(Looper.getMainLooper()).asCoroutineDispatcher() }.getOrNull()
    }

    /**
     * Creates a [Handler] for [looper] whose messages are asynchronous.
     * On API 28 or higher, [Handler.createAsync] is looked up by reflection; on lower APIs the
     * hidden (Looper, Callback, boolean) constructor is used, or a plain [Handler] when it is missing.
     */
    fun createHandler(looper: Looper): Handler {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Errors from this reflective lookup or call are not caught here; they reach the
            // caller.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        val constructor = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType,
            )
        } catch (e: NoSuchMethodException) {
            return Handler(looper)
        }
        // The arguments match the looked-up signature: no callback, and true marks the messages as
        // asynchronous.
        return constructor.newInstance(looper, null, true)
    }
}
