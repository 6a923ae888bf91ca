/*
 * Supplies the current wall-clock time in milliseconds wherever a () -> Long is expected.
 */
package app.lifecycle

/**
 * 以函数形式提供当前系统时间（毫秒）。
 */
object CurrentTimeProvider : () -> Long {
    override fun invoke(): Long = System.currentTimeMillis()
}
