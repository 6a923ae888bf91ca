package app.request

/**
 * The result mappings of the user-info requests (the transformer argument of
 * ResultFlowTransformer.asResult): the replies carry no data the screen uses, so each one passes
 * the reply's data through.
 */
object UserRequestType {
    /**
     * JvmField lets Java callers read the field directly instead of calling a getter.
     */
    @JvmField
    val UPDATE_SEX: (Any?) -> Any? = { it }

    @JvmField
    val UPDATE_NICKNAME: (Any?) -> Any? = { it }

    @JvmField
    val DEREGISTER: (Any?) -> Any? = { it }
}
