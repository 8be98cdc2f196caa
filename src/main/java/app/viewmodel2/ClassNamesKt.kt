package app.viewmodel2

import kotlin.reflect.KClass

/**
 * To obtain the qualified name of the class associated with the given [KClass] as a String, or
 * null if the class has no qualified name.
 */
fun <T : Any> KClass<T>.canonicalName(): String? = this.qualifiedName
