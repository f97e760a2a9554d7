/*
 * Koin definition that opens the "sdk-settings" SharedPreferences file through the resolved
 * Context, with MODE_PRIVATE restricting it to this app.
 */
package com.pelmelix.m2sdk.di.modules

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.definition.Definition

val SharedPreferencesDefinition: Definition<SharedPreferences> = {
    get<Context>().getSharedPreferences("sdk-settings", Context.MODE_PRIVATE)
}
