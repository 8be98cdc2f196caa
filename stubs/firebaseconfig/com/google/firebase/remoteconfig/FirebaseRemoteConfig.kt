// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// Only the members that the program calls. Nothing is ever fetched: fetchAndActivate completes
// with false and no config update reaches a listener, so each getter answers from the in-app
// defaults that setDefaultsAsync read (a defaults XML: <defaultsMap><entry><key>…</key>
// <value>…</value></entry>…</defaultsMap>), else the library's static default (false, 0, "").
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseException
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    @Volatile
    private var defaults: Map<String, String> = emptyMap()

    fun getString(key: String): String = defaults[key] ?: ""

    fun getBoolean(key: String): Boolean = defaults[key]?.trim().equals("true", ignoreCase = true)

    fun getValue(key: String): FirebaseRemoteConfigValue = FirebaseRemoteConfigValue(defaults[key])

    /** Nothing is fetched, so the settings (the fetch interval) change nothing. */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    /** Completes with false: no fetched values were activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    /** Replaces the defaults with those of the given XML resource of the default Firebase app's context. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = FirebaseApp.getInstance().applicationContext.resources.getXml(resourceId)
        val read = mutableMapOf<String, String>()
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> tag = parser.name
                    XmlPullParser.TEXT -> when (tag) {
                        "key" -> key = parser.text.trim()
                        "value" -> value = parser.text
                    }
                    XmlPullParser.END_TAG -> {
                        if (parser.name == "entry") {
                            key?.let { read[it] = value ?: "" }
                            key = null
                            value = null
                        }
                        tag = null
                    }
                }
            }
        } finally {
            parser.close()
        }
        this.defaults = read
        return Tasks.forResult(null)
    }

    /** Nothing is fetched, so no update ever reaches the listener. */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) = Unit

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

/** A value as the config holds it: the default's text, or none. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asLong(): Long = value?.trim()?.toLongOrNull() ?: 0L
}

class FirebaseRemoteConfigSettings {
    /** How long fetched values are kept before a fetch asks again (the library's default: 12 hours). */
    var minimumFetchIntervalInSeconds: Long = 12 * 60 * 60L
}

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings().apply(init)

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)

    fun onError(error: FirebaseRemoteConfigException)
}

/** The keys whose values a real-time update changed. */
class ConfigUpdate(val updatedKeys: Set<String>)

class FirebaseRemoteConfigException(message: String, val code: Int) : FirebaseException(message)
