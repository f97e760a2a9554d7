package com.pelmelix.m2sdk.features.badsignals

import com.pelmelix.m2sdk.database.daos.BadSignalsDao

class BadSignalsRepository(dao: BadSignalsDao, vararg unused: Any) {
    var testing = false
}
