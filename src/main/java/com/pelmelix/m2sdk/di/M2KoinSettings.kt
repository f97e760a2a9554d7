/*
 * Mutable settings for Koin startup; context must be assigned before it is read.
 */
package com.pelmelix.m2sdk.di

import android.content.Context
import org.koin.core.module.Module

class M2KoinSettings {
    lateinit var context: Context
    var modules: List<Module> = emptyList()
}
