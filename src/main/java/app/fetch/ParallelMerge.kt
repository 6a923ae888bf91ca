package app.fetch

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects all [flows] concurrently and passes the latest value of every flow to [combiner]
 * once each of them has emitted at least once.
 */
public suspend fun <T : Any?, R : Any?> CoroutineScope.parallelMerge(
   flows: Array<out Flow<T>>,
   initialSupplier: () -> Array<Any?>?,
   combiner: suspend (FlowCollector<R>, Array<Any?>) -> Unit,
   channel: FlowCollector<R>
) {
   // Counts the slots still waiting for a first value; it only ever goes down, and 0 means every
   // flow has emitted at least once.
   var size = flows.size
   if (size == 0) {
      return
   }
   val results: Array<Any?> = Array(size) { EMPTY_SLOT }
   // Capacity equals the number of flows, so each producer can buffer one value before send
   // suspends.
   val collector = Channel<IndexedValue<Any?>>(size)
   val counter = AtomicInteger(size)

   for (index in 0 until size) {
      launch {
         try {
            flows[index].collect { value -> collector.send(IndexedValue(index, value)) }
         } finally {
            // The last flow to finish closes the channel
            if (counter.decrementAndGet() == 0) {
               collector.close()
            }
         }
      }
   }

   // Marks the round in which each slot was last written; a Byte wraps after 256 rounds, which
   // still tells adjacent rounds apart.
   val lastEpoch = ByteArray(size)
   var epoch: Byte = 0

   while (true) {
      epoch++
      var received = collector.receiveCatching().getOrNull() ?: return
      while (true) {
         val index = received.index
         val previous = results[index]
         results[index] = received.value
         if (previous === EMPTY_SLOT) {
            size--
         }

         // Stop draining once a flow delivers a second value in the same round
         if (lastEpoch[index] == epoch) {
            break
         }
         lastEpoch[index] = epoch
         // Drains values already queued without suspending, so a burst is folded into one combiner
         // call.
         received = collector.tryReceive().getOrNull() ?: break
      }

      if (size == 0) {
         // With a supplier, the combiner gets a copy and the live array can keep changing; without
         // one, it sees results itself.
         val snapshot = initialSupplier()
         if (snapshot == null) {
            combiner(channel, results)
         } else {
            results.copyInto(snapshot)
            combiner(channel, snapshot)
         }
      }
   }
}
