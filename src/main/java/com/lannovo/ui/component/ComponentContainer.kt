package com.lannovo.ui.component

import android.content.Context
import auth.AuthSession
import fe.ConfigStore
import javax.inject.Provider
import zd.AccountApi

/**
 * The other version's component: what its screens ask the app for (the user's account, the
 * device, the config store), answered from the program's own services. The Application (App,
 * which takes the other version's CBCApp role) creates it and installs it when it starts.
 */
class ComponentContainer(private val context: Context, authSession: Provider<AuthSession>) {

    private val userAccount = AccountApi(authSession)

    private val configStore = ConfigStore(context)

    fun getUserAccount(): AccountApi = userAccount

    fun getDeviceInfo(): DeviceInfo = DeviceInfo(context)

    fun provideConfigStore(): ConfigStore = configStore

    companion object {

        private var instance: ComponentContainer? = null

        @JvmStatic
        fun install(container: ComponentContainer) {
            instance = container
        }

        // Throws a NullPointerException until the Application installed its container.
        @JvmStatic
        fun getInstance(): ComponentContainer = instance!!

        @JvmStatic
        fun component(): ComponentContainer = getInstance()
    }
}
