package oaid

/**
 * Answer of the OAID helper (com.welveno.startover_lib.OaidHelper): the device's OAID, or null or
 * empty when none could be read.
 */
interface OaidCallback {
    /**
     * Callers must check for both null and an empty string.
     */
    fun onOaidReceived(oaid: String?)
}
