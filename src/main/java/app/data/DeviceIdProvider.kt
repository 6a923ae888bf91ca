package app.data

/**
 * Gives the id this installation sends as its "deviceId" header; the app's DeviceIdStore keeps it
 * in the app DataStore.
 */
interface DeviceIdProvider {
    /**
     * Suspending, so it can be called only from a coroutine or another suspend function.
     */
    suspend fun getOrCreateDeviceId(): String
}
