/*
 * Loads a locally served feed ad into a caller's container and handles its close flow.
 * loadLocalFeed counts every call and asks LocalAdConfig whether this call should load. It then
 * requests material on Dispatchers.IO, inflates and wires the view on the main thread, and passes
 * download and rendering to loadFeedImages. The close button opens showCloseDialog. Any choice
 * there, or a submit in showSuggestionDialog, runs a DislikeCallback that removes the ad.
 * feedCount is shared process-wide and is read and written only under lock.
 */
package com.welveno.ad.localfeed

import android.app.Dialog
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewTreeObserver
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.welveno.ad.R
import com.welveno.ad.SQAdManager
import com.welveno.ad.config.LocalAdConfig
import com.welveno.ad.config.LocalAdType
import com.welveno.ad.listener.FeedAdListener
import com.welveno.ad.net.randomAdFeed
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 本地(信息流)广告管理器                                */
object LocalFeedManager {
    /**
     * Number of loadLocalFeed calls over the object's lifetime, including calls the config later
     * declines.
     */
    private var feedCount = 0
    /**
     * Monitor guarding every read and write of feedCount.
     */
    @Volatile
    var lock: Any = Any()

    /** 增加信息流加载次数(线程安全) */
    private fun incrementCount() {
        synchronized(lock) {
            feedCount++  // 线程安全的自增
        }
    }

    /** 加载本地信息流广告 */
    fun loadLocalFeed(
        activity: FragmentActivity,
        adContainer: ViewGroup?,
        adListener: FeedAdListener? = null,
        showAfterRender: Boolean = true // true自动展示，false不展示在外部控制展示
    ) {
        // The count is raised before the check, so the value given to isNeedLoad includes this
        // call; the first call passes 1.
        incrementCount()
        // 判断本地信息流请求率配置是否开启
        if (!LocalAdConfig.isNeedLoad(getFeedCount(), LocalAdType.FEED)) {
            // The listener sees onAdShow followed by onAdLoadedFail, and nothing is added to any
            // container. This also happens when adContainer is null, because this check comes
            // first.
            adListener?.onAdShow()
            adListener?.onAdLoadedFail()
            return
        }

        // A null container that passes the config check ends with no listener callback at all.
        adContainer ?: return

        // Config values may be null; loadLocalFeedBlock turns them into empty strings.
        val hashMap = hashMapOf<String, String?>(
            "projectId" to SQAdManager.adConfig.projectId,
            "channel" to SQAdManager.adConfig.channel,
            "version" to SQAdManager.adConfig.version,
            "appClient" to SQAdManager.adConfig.appClient
        )

        // lifecycleScope cancels this work once the activity is destroyed. The IO dispatcher
        // carries the network request and the blocking Glide downloads.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            loadLocalFeedBlock(hashMap, adContainer, activity, adListener, showAfterRender)
        }
    }

    /**
     * 调整提交按钮位置，使其位于键盘上方。
     * @param isKeyboardOpen 键盘是否打开
     * @param submitButton 提交按钮
     * @param marginFromBottomPx 距离底部的间距（像素）
     */
    private fun adjustLayoutForKeyboard(
        isKeyboardOpen: Boolean,
        submitButton: TextView,
        marginFromBottomPx: Int
    ) {
        // The button's layout params must be RelativeLayout.LayoutParams, or the cast throws.
        // Reassigning layoutParams requests a new layout so the margin takes effect.
        // SuggestionLayoutListener passes the tip TextView here, with the keyboard height as the
        // margin.
        if (isKeyboardOpen) {
            // 键盘弹起时，设置提交按钮的底部间距，使其位于键盘上方
            val layoutParams = submitButton.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = marginFromBottomPx
            submitButton.layoutParams = layoutParams
        } else {
            // 键盘收回时，恢复提交按钮的底部间距
            val layoutParams = submitButton.layoutParams as RelativeLayout.LayoutParams
            layoutParams.bottomMargin = 0 // 恢复默认值
            submitButton.layoutParams = layoutParams
        }
    }
    /**
     * 显示其他建议对话框。
     */
    fun showSuggestionDialog(
        activity: FragmentActivity,
        close: () -> Unit
    ): Dialog {
        // Full-width dialog pinned to the bottom and returned already showing. Only submit removes
        // the ad; the close icon, back and an outside touch only dismiss the dialog.
        val suggestionDialog =
            Dialog(activity, R.style.FeedSuggestionDialogStyle)
        val suggestionDialogView = LayoutInflater.from(activity)
            .inflate(R.layout.dialog_other_suggestion, null)
        val ivCloseView = suggestionDialogView.findViewById<View>(R.id.iv_close)
        val tvSubmitView = suggestionDialogView.findViewById<View>(R.id.tv_submit)
        val edSuggestionView = suggestionDialogView.findViewById<EditText>(R.id.et)
        val tvTipView = suggestionDialogView.findViewById<TextView>(R.id.tv_tip)
        // 关闭按钮点击事件
        ivCloseView.setOnClickListener {
            suggestionDialog.dismiss()
            suggestionDialogView.viewTreeObserver.removeOnGlobalLayoutListener(close)
        }

        // 提交按钮点击事件
        tvSubmitView.setOnClickListener {
            // Dismisses first, then close empties the ad container and reports onDislike.
            suggestionDialog.dismiss()
            close.invoke()
            suggestionDialogView.viewTreeObserver.removeOnGlobalLayoutListener(close)
        }
        // Updates the length tip after every edit.
        edSuggestionView.addTextChangedListener(
            SuggestionTextWatcher(tvTipView)
        )
        // 设置对话框布局
        suggestionDialog.setContentView(suggestionDialogView)
        suggestionDialog.window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.BOTTOM
            attributes = layoutParams
        }
        // 监听键盘弹起和收回
        suggestionDialogView.viewTreeObserver.addOnGlobalLayoutListener(
            SuggestionLayoutListener(
                suggestionDialogView,
                tvTipView
            )
        )

        // 设置点击外部可以关闭
        suggestionDialog.setCanceledOnTouchOutside(true)
        suggestionDialog.setCancelable(true)
        suggestionDialog.show()
        return suggestionDialog
    }

    /** 关闭信息流对话框 */
    fun showCloseDialog(
        activity: FragmentActivity,
        close: () -> Unit,
        suggestionCallBack: () -> Unit
    ): Dialog {
        // Shows a full-width dialog with no gravity set. tv1 to tv7 all end by dismissing and
        // running close, while tvSuggestion dismisses and runs suggestionCallBack instead.
        val dialog = Dialog(activity, R.style.FeedCloseDialogStyle)
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_close_feed, null)
        // 初始化视图
        val tv1 = dialogView.findViewById<TextView>(R.id.tv1)
        val tv2 = dialogView.findViewById<TextView>(R.id.tv2)
        val tv3 = dialogView.findViewById<TextView>(R.id.tv3)
        val tv4 = dialogView.findViewById<TextView>(R.id.tv4)
        val tv5 = dialogView.findViewById<TextView>(R.id.tv5)
        val tv6 = dialogView.findViewById<TextView>(R.id.tv6)
        val tv7 = dialogView.findViewById<TextView>(R.id.tv7)
        val tvSuggestion = dialogView.findViewById<TextView>(R.id.tv_suggestion)

        // performClick uses whatever listener tv1 has when clicked, so it does not matter that
        // tv1's listener is set below.
        tv2.setOnClickListener { tv1.performClick() }
        tv3.setOnClickListener { tv1.performClick() }
        tv4.setOnClickListener { tv1.performClick() }
        tv5.setOnClickListener { tv1.performClick() }
        tv6.setOnClickListener { tv1.performClick() }
        tv7.setOnClickListener { tv1.performClick() }
        tv1.setOnClickListener {
            dialog.dismiss()
            close.invoke()
        }
        tvSuggestion.setOnClickListener {
            dialog.dismiss()
            suggestionCallBack.invoke()
        }

        dialog.setContentView(dialogView)
        dialog.window?.apply {
            val layoutParams = attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = layoutParams
        }
        // 设置点击外部可以关闭
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        dialog.show()
        return dialog
    }

    /** 判断信息流UI是否在onDestroy后 */
    fun isOnDestroy(view: View): Boolean {
        // Returns true only if the view's context is itself a FragmentActivity that is finishing.
        // Any other context, including a wrapper around an activity, gives false.
        val context = view.context
        return context is FragmentActivity && context.isFinishing
    }

    /** 获取信息流加载次数(线程安全) */
    private fun getFeedCount(): Int = synchronized(lock) { feedCount }

    /**
     * 请求本地信息流素材(IO线程)，在主线程创建信息流视图并绑定点击，再下载并渲染图片。
     * 主图点击按素材跳转；关闭按钮弹出关闭原因，选择后移除信息流(onDislike)。
     * A failed request ends with onAdLoadedFail.
     */
    private suspend fun loadLocalFeedBlock(
        hashMap: HashMap<String, String?>,
        adContainer: ViewGroup,
        activity: FragmentActivity,
        adListener: FeedAdListener?,
        showAfterRender: Boolean
    ) {
        // Null config values become empty strings so the request map holds no nulls.
        val params = HashMap<String, String>()
        hashMap.forEach { (key, value) -> params[key] = value.orEmpty() }
        // Any exception from the request becomes null, and only a fixed tag is logged.
        val bean = try {
            AdReportUtil.api.randomAdFeed(params).data
        } catch (e: Exception) {
            LogUtil.e("xcy-load_localFeed-error")
            null
        }
        // A failed request or a null data field both end here, on the main thread.
        if (bean == null) {
            withContext(Dispatchers.Main) { adListener?.onAdLoadedFail() }
            return
        }
        // The view is inflated with the container as parent so it gets matching layout params, but
        // it is not attached. loadFeedImages decides whether to attach it.
        val singleView = withContext(Dispatchers.Main) {
            val view = LayoutInflater.from(activity).inflate(R.layout.layout_local_feed, adContainer, false)
            // The click reports onAdClick before jumping; a null jumpType or jumpUrl is passed as
            // an empty string.
            view.findViewById<View>(R.id.iv1).setOnClickListener {
                adListener?.onAdClick()
                JumpHelper.jump(activity, bean.jumpType ?: "", bean.jumpUrl ?: "")
            }
            view.findViewById<View>(R.id.iv_close).setOnClickListener {
                // A new callback is made on each close click and shared by both dialogs, so either
                // route removes the ad the same way.
                val close = DislikeCallback(adContainer, adListener)
                showCloseDialog(activity, close) { showSuggestionDialog(activity, close) }
            }
            view
        }
        // Once withContext returns, this runs back on Dispatchers.IO, so the blocking downloads
        // stay off the main thread. Mapping: url to iv1, topUrl to iv2, bottomUrl to iv3.
        loadFeedImages(
            bean.url, bean.topUrl, bean.bottomUrl,
            singleView.findViewById(R.id.iv1),
            singleView.findViewById(R.id.iv2),
            singleView.findViewById(R.id.iv3),
            adContainer, singleView, showAfterRender, adListener
        )
    }

    /** 其他建议输入框的字数提示(最多200字) */
    class SuggestionTextWatcher(private val tvTip: TextView) : TextWatcher {
        /**
         * Required by TextWatcher and unused here.
         */
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // Shows the current length against the maximum, so 37 characters read "37/200". A null
            // Editable counts as 0.
            tvTip.text = "${s?.length ?: 0}/$SUGGESTION_MAX_LENGTH"
        }
    }

    /** 监听键盘弹起和收回：可见区域比根视图矮出屏幕高度的15%以上即视为键盘弹起 */
    class SuggestionLayoutListener(
        private val dialogView: View,
        private val tvTip: TextView
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Example: a root height of 2000 px and a visible bottom of 1200 give a keyboard height of
         * 800. Since 800 is above 300 (15% of 2000), the tip gets an 800 px bottom margin. A
         * visible bottom of 1900 gives 100, which counts as closed, and the margin goes back to 0.
         */
        override fun onGlobalLayout() {
            val visible = Rect()
            dialogView.getWindowVisibleDisplayFrame(visible)
            val screenHeight = dialogView.rootView.height
            val keyboardHeight = screenHeight - visible.bottom
            adjustLayoutForKeyboard(keyboardHeight > screenHeight * 0.15, tvTip, keyboardHeight)
        }
    }

    /**
     * Maximum shown in the tip text by SuggestionTextWatcher.
     */
    private const val SUGGESTION_MAX_LENGTH = 200
}
