package com.welveno.ad.listener

/**
 * Callbacks every ad kind's listener shares around a request: the ad came from the pool, a
 * request is about to start (with the number of requests now running), or the number of running
 * requests is at its limit. All optional.
 */
interface ICommonAdListener {
    /**
     * The empty defaults let a listener override only the callbacks it needs.
     */
    fun onAdPeekFromPool() {}

    fun onBeforeAdRequest(currCnt: Int) {}

    fun onRequestExceedLimit(curr: Int) {}
}
