package format

/**
 * The one string form of a yes/no fact in the report parameters: "1" or "0".
 */
fun boolString(value: Boolean): String = if (value) "1" else "0"
