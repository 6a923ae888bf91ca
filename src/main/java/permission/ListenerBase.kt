package permission

/** Result of a runtime permission request: whether the user granted it. */
interface ListenerBase {
    /**
     * False whenever the permission was not granted; no further detail is passed.
     */
    fun onPermissionResult(granted: Boolean)
}
