package com.vallelix.storage.repository

/** Where a repository read comes from: the local cache, the service, or the cache first and then the service. */
enum class CacheOptions {
    CACHE_ONLY,
    CACHE_AND_UPDATE,
    UPDATE_ONLY,
}
