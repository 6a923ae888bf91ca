package app.result

/** Transformers for ResultFlowTransformer.asResult. */
object ResultMapper {

    /** Hands the response data on unchanged. */
    @JvmField
    val DEFAULT: (Any?) -> Any? = { it }
}
