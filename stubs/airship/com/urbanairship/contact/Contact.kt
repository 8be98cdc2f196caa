// Stand-in for Urban Airship (push, not served): the contact's named user and attributes, kept in
// memory (nothing is sent).
package com.urbanairship.contact

class Contact {
    var namedUserId: String? = null
        private set
    private val _attributes = mutableMapOf<String, String>()
    val attributes: Map<String, String> get() = _attributes

    fun identify(namedUserId: String) {
        this.namedUserId = namedUserId
    }

    fun editAttributes() = AttributeEditor(_attributes)

    /** Collects attribute changes; [apply] stores them together. */
    class AttributeEditor internal constructor(private val target: MutableMap<String, String>) {
        private val pending = mutableMapOf<String, String>()

        fun setAttribute(name: String, value: String) = apply { pending[name] = value }

        fun apply() {
            target.putAll(pending)
            pending.clear()
        }
    }
}
