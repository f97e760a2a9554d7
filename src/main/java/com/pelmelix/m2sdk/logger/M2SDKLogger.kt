package com.pelmelix.m2sdk.logger

import android.util.Log

class M2SDKLogger(private val name: String) {
    fun d(tag: String, message: String) {
        Log.d(tag, "[$name] $message")
    }

    fun v(tag: String, message: String) {
        Log.v(tag, "[$name] $message")
    }

    companion object {
        val logger = M2SDKLogger("M2SDK")

        fun getLogger(name: String? = null) = if (name == null) logger else M2SDKLogger(name)

        fun logThread(tag: String, message: String) = logger.d(tag, "$message on ${Thread.currentThread().name}")
    }
}

class CrashCollector
