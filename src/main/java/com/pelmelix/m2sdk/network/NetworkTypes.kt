package com.pelmelix.m2sdk.network

enum class UrlType { INGESTION, CONFIG_FETCH, NETWORK_DATA_TEST }

enum class ConverterType { WIRE, JSON }
