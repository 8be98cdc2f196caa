// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here).
// Only the members that the program calls. Nothing is fetched, so every key reads as the library's
// default for a value that was never fetched ("" for a string).
package com.google.firebase.remoteconfig

import com.google.firebase.Firebase

class FirebaseRemoteConfig private constructor() {

    fun getString(key: String): String = ""

    companion object {
        private val shared by lazy { FirebaseRemoteConfig() }

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = shared
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()
