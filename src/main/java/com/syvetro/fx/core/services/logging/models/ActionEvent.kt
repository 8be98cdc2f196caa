package com.syvetro.fx.core.services.logging.models

import app.util2.nullIfEmpty
import java.util.concurrent.ConcurrentHashMap

/**
 * Represents an action event used to record an action.
 *
 */
class ActionEvent(
        title: String = "Unknown"
) {
    /**
     * Kept apart from title, so setTitle never alters it.
     */
    private val initialTitle: String = title

    val attributes = ConcurrentHashMap<String, String>()
    val counters = ConcurrentHashMap<String, Int>()

    private var title: String = title

    /**
     * Specifies the title.
     *
     * @param title The title.
     * @return The [ActionEvent].
     */
    fun setTitle(title: String): ActionEvent {
        this.title = title
        return this
    }

    /**
     * Adds an attribute.
     *
     * @param key The key.
     * @param value The value.
     * @return The [ActionEvent].
     */
    fun addAttribute(key: String, value: String): ActionEvent {
        // An empty key or value is dropped and the event returned unchanged; a repeated key
        // overwrites the earlier value.
        key.nullIfEmpty() ?: return this
        value.nullIfEmpty() ?: return this
        attributes[key] = value
        return this
    }

    /**
     * Gets the title.
     *
     * @return The title.
     */
    fun getTitle(): String = this.title
}
