/*
 * Downloads up to three image files with Glide, then switches to the main thread to draw them into
 * their ImageViews and report the outcome. The downloads block the calling thread, so
 * loadLocalFeedBlock calls this from its Dispatchers.IO coroutine. The result depends on
 * showAfterRender: the view is either attached to adContainer here or handed back through
 * onLocalSingleLoaded. If no image renders, onAdLoadedFail is reported instead.
 */
package com.welveno.ad.localfeed

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.welveno.ad.listener.FeedAdListener
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 调用Glide获取File对象，使用withContext跳转主线程渲染 */
internal suspend fun loadFeedImages(
    url1: String?,
    url2: String?,
    url3: String?,
    iv1: ImageView,
    iv2: ImageView,
    iv3: ImageView,
    adContainer: ViewGroup,
    singleView: View,
    showAfterRender: Boolean,
    adListener: FeedAdListener?
) {
    var gifFile1: File? = null
    var gifFile2: File? = null
    var gifFile3: File? = null
    // 使用Glide同步下载图片文件
    try {
        // Each download has its own try, so one failed URL leaves its file null and skips only
        // that slot. A null URL skips the download entirely.
        url1?.let { gifFile1 = Glide.with(iv1).asFile().load(url1).submit().get() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        url2?.let { gifFile2 = Glide.with(iv2).asFile().load(url2).submit().get() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    try {
        url3?.let { gifFile3 = Glide.with(iv3).asFile().load(url3).submit().get() }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // 读取完成渲染至UI
    withContext(Dispatchers.Main) {
        // 异步回调后判断是否还在界面上
        if (LocalFeedManager.isOnDestroy(adContainer)) return@withContext
        // 加载已下载的图片文件
        val f1 = gifFile1
        val f2 = gifFile2
        val f3 = gifFile3
        var isAssetsRenderSuccess = false // 所有资源是否是否渲染成功，有一个成功就为true
        if (!url1.isNullOrEmpty() && f1 != null) {
            renderFeedImage(url1, f1, iv1)
            isAssetsRenderSuccess = true
        }
        if (!url2.isNullOrEmpty() && f2 != null) {
            renderFeedImage(url2, f2, iv2)
            isAssetsRenderSuccess = true
        }

        val isRender3 = !url3.isNullOrEmpty() && f3 != null
        // url3有效时才渲染，否则保留默认图片
        if (isRender3) {
            renderFeedImage(url3!!, f3!!, iv3)
        }
        // Any single rendered image counts as success. For example, if url1 fails, url2 is null
        // and url3 downloads, the ad is still shown.
        isAssetsRenderSuccess = isAssetsRenderSuccess || isRender3
        // 点击回调
        singleView.setOnClickListener { adListener?.onAdClick() }
        if (isAssetsRenderSuccess) {
            // With true, the container's old views are replaced and onAdShow fires before
            // onRenderSuccess. With false, the caller gets the view and decides whether to attach
            // it.
            if (showAfterRender) {
                adContainer.removeAllViews()
                adContainer.addView(singleView)
                adContainer.visibility = View.VISIBLE
                adListener?.onAdShow()
                adListener?.onRenderSuccess(singleView)
            } else {
                adListener?.onLocalSingleLoaded(singleView)
            }
        } else {
            // The container is left untouched on failure.
            adListener?.onAdLoadedFail()
        }
    }
}
/**
 * Picks the GIF decoder when ".gif" appears anywhere in the URL; for example, "a.gif?x=1" still
 * counts as a GIF. The already-downloaded file is loaded, not the URL.
 */
private fun renderFeedImage(url: String, file: File, imageView: ImageView) {
    if (url.contains(".gif")) Glide.with(imageView).asGif().load(file).centerCrop().into(imageView)
    else Glide.with(imageView).load(file).centerCrop().into(imageView)
}
