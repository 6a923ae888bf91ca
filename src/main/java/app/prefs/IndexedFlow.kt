package app.prefs

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The map{} of one call site, chosen by index: each value of upstream reaches the collector
 * through IndexedCollector.
 */
class IndexedFlow(private val upstream: Flow<Any?>, private val index: Int) : Flow<Any?> {
    /**
     * Each collect subscribes to upstream anew, through a fresh IndexedCollector.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(IndexedCollector(collector, index))
    }
}
