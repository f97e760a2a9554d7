/*
 * Binds the data transmitter, setup helper and business logic as singletons, so each Koin
 * container shares one instance of each. The two testing types are factories, so every get() runs
 * their provider again and returns a fresh object.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.BusinessLogic
import com.pelmelix.m2sdk.core.setup.SetupHelper
import com.pelmelix.m2sdk.data_transmission.DataTransmitter
import com.pelmelix.m2sdk.testing.business.TestBusinessHelper
import com.pelmelix.m2sdk.testing.business.TestBusinessLogic
import org.koin.dsl.module

val DataAndBusinessModule = module {
    single<DataTransmitter>(definition = DataTransmitterProvider)
    single<SetupHelper>(definition = SetupHelperProvider)
    single<BusinessLogic>(definition = BusinessLogicProvider)
    factory<TestBusinessLogic>(definition = TestBusinessLogicProvider)
    factory<TestBusinessHelper>(definition = TestBusinessHelperProvider)
}
