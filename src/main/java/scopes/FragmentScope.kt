package scopes

import androidx.fragment.app.Fragment

/**
 * The key under which [fragment] registers for app-wide callbacks: one per fragment instance.
 */
fun fragmentScope(fragment: Fragment): String =
    "${fragment.javaClass.name}@${System.identityHashCode(fragment)}"
