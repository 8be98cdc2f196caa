/*
 * Narrows the key-value cache contract to String values and adds no members.
 */
package messaging.contract

import app.cache.KeyValueCache

interface StringMessenger : KeyValueCache<String>
