/*
 * Builds CrashRepository around a CrashDao taken from the Koin scope; a CrashDao binding must
 * exist in the container or resolution throws.
 */
package com.pelmelix.m2sdk.di.modules

import com.pelmelix.m2sdk.business.repositories.CrashRepository
import com.pelmelix.m2sdk.database.daos.CrashDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CrashRepositoryDefinition : Function2<Scope, ParametersHolder, CrashRepository> {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): CrashRepository {
        val dao: CrashDao = scope.get()
        return CrashRepository(dao)
    }
}
