package com.welveno.startover_lib.net

/**
 * Retrofit service of the library's API host (ring-api); the library declares no calls on it.
 */
interface ApiService
