/*
 * Holds the process-wide AppComponent, built lazily on first use, and the static instance that
 * getContext and getAppContext read.
 */
package com.velvenor.app

import android.app.Application
import android.content.Context
import app.di.AppComponent
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The Application and the root of the hand-written Hilt component: one AppComponent for the
 * life of the process.
 */
class MyApp : Application(), GeneratedComponentManager<Any> {

    private val component: AppComponent by lazy { AppComponent(ApplicationContextModule(this)) }

    override fun generatedComponent(): Any = component

    override fun onCreate() {
        // instance is set before injection, so code reached from injectApp can call getContext;
        // reading instance before onCreate throws UninitializedPropertyAccessException.
        instance = this
        component.injectApp(this)
        super.onCreate()
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApp
            private set

        @JvmStatic
        fun getContext(): Context = instance.applicationContext

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext
    }
}
