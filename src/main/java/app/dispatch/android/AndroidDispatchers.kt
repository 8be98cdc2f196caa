package app.dispatch.android

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

// Dispatcher on the main looper, or null when it cannot be created.
@JvmField
val main: MainDispatcher? = try {
    // Any failure while creating the handler leaves this null instead of failing initialization.
    HandlerDispatcher(Looper.getMainLooper().createHandler(async = true))
} catch (t: Throwable) {
    null
}

@Volatile
private var choreographer: Choreographer? = null

/**
 * Creates a handler on this looper; when [async] is set it is made asynchronous, through
 * `Handler.createAsync` from API 28 and through the hidden constructor before that.
 */
fun Looper.createHandler(async: Boolean): Handler {
    if (async) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Handler.createAsync exists from API 28.
            return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java).invoke(null, this) as Handler
        }
        // Before 28, an async handler needs the (Looper, Callback, boolean) constructor, called
        // with a null callback and async set to true.
        val constructor: Constructor<Handler> = try {
            Handler::class.java.getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
        } catch (e: NoSuchMethodException) {
            // Without that constructor the handler is synchronous, so async is best effort.
            return Handler(this)
        }
        return constructor.newInstance(this, null, true)
    }
    return Handler(this)
}

/**
 * name may be null.
 */
fun Handler.asDispatcher(name: String?): MainDispatcher = HandlerDispatcher(this, name)
