/*
 * Reports coroutine exceptions to a platform pre-handler. handleException checks the SDK level,
 * findPreHandler resolves and caches a reflective getter, and that getter is invoked statically to
 * obtain the handler.
 */
package app.dispatch.android

import android.os.Build
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Hands uncaught coroutine exceptions to the thread's uncaught-exception pre-handler on API 26 and 27,
 * looked up once through reflection.
 */
class AndroidExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * Holds this as a not-yet-looked-up marker, because null is itself a valid cached result
     * meaning no usable method.
     */
    @Volatile
    private var _preHandler: Any? = this // uninitialized marker

    private fun findPreHandler(): Method? {
        val cached = _preHandler
        // Any value other than the marker, null included, is returned without reflecting again.
        if (cached !== this) return cached as Method?
        val result = try {
            Thread::class.java.getDeclaredMethod("getUncaughtExceptionPreHandler").takeIf {
                // Only a public static method is kept, because it is invoked with a null receiver.
                Modifier.isPublic(it.modifiers) && Modifier.isStatic(it.modifiers)
            }
        } catch (t: Throwable) {
            null
        }
        _preHandler = result
        return result
    }

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val handler = if (Build.VERSION.SDK_INT in 26..27) findPreHandler()?.invoke(null) else null
        // On other SDK levels, or when no handler object is obtained, the method returns without
        // reporting.
        if (handler !is Thread.UncaughtExceptionHandler) {
            return
        }
        handler.uncaughtException(Thread.currentThread(), exception)
    }
}
