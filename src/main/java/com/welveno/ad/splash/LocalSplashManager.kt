/*
 * Shows a locally served splash ad. startSplash uses a process-wide counter to decide whether to
 * load at all, fetches a SplashBean from the ad API on the IO dispatcher, downloads up to three
 * images through Glide, then calls renderAd on the main thread. renderAd inflates the layout and
 * ends the splash by one of several routes: a tap on image 2 or 3, a shake past the server
 * thresholds, the skip button, or the countdown reaching zero. A shared local isJump flag stops
 * the shake and countdown routes from calling onSplashAdFinished after another route already has.
 * The accelerometer listener is registered only when is_shake is "1".
 */
package com.welveno.ad.splash

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welveno.ad.R
import com.welveno.ad.SQAdManager
import com.welveno.ad.config.LocalAdConfig
import com.welveno.ad.config.LocalAdType
import com.welveno.ad.localfeed.JumpHelper
import com.welveno.ad.net.SplashBean
import com.welveno.ad.net.randomAdSplash
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.LogUtil
import java.io.File
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal object LocalSplashManager {
    /**
     * Counts every startSplash call. The value is passed to LocalAdConfig.isNeedLoad, which
     * decides whether this request loads, and being atomic gives concurrent callers distinct
     * counts.
     */
    private val splashAdCount: AtomicInteger = AtomicInteger(0)

    // 下载图片的suspend函数
    private suspend fun downloadImage(context: Context, imageUrl: String?): File? {
        // A null URL skips Glide entirely, and renderAd then gets null for that slot.
        if (imageUrl == null) return null
        // Resumes at most once: onResourceReady gives the downloaded file, and onLoadFailed or
        // onLoadCleared gives null.
        return suspendCoroutine { continuation ->
            Glide.with(context)
                .asFile() // 下载个静态文件
                .load(imageUrl)
                .into(object : CustomTarget<File>() {
                    // suspendCoroutine throws if its continuation is resumed twice, for example by
                    // onLoadCleared arriving after onResourceReady, so this flag drops every call
                    // after the first.
                    private var resumed = false

                    private fun resumeOnce(file: File?) {
                        if (resumed) return
                        resumed = true
                        continuation.resume(file)
                    }

                    override fun onResourceReady(
                        resource: File,
                        transition: Transition<in File>?
                    ) {
                        resumeOnce(resource) // 恢复协程并返回图片File
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        resumeOnce(null) // 恢复协程并返回null
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        resumeOnce(null)
                    }
                })
        }
    }

    /**
     * 计算转动的角度
     */
    private fun getRotationAngle(
        x: Float,
        y: Float,
    ): Float {
        // atan2(y, x) gives the direction of the x-y reading in degrees from -180 to 180. For
        // example, x = 10 and y = 12 gives about 50.
        return Math.toDegrees(atan2(y.toDouble(), x.toDouble())).toFloat()
    }

    // 检查Activity是否是已销毁
    private fun isOnDestroy(view: View): Boolean {
        // Only a FragmentActivity context is checked; any other context counts as not finishing.
        return view.context is FragmentActivity &&
                (view.context as FragmentActivity).isFinishing
    }

    /**
     * 渲染服务器返回的广告样式
     */
    fun renderAd(
        response: SplashBean,
        bitmap1: File?,
        bitmap2: File?,
        bitmap3: File?,
        activity: FragmentActivity,
        adContainer: ViewGroup,
        onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?,
    ) {
        // 是否触发了跳转
        var isJump = false
        // attachToRoot is false because the view is added to adContainer only at the end, after
        // every listener is set.
        val adView: View = LayoutInflater.from(activity).inflate(
            R.layout.layout_local_splash, adContainer, false
        )
        
        val iv1 = adView.findViewById<ImageView>(R.id.iv1)
        val iv2 = adView.findViewById<ImageView>(R.id.iv2)
        val iv3 = adView.findViewById<ImageView>(R.id.iv3)
        val tvSkip = adView.findViewById<View>(R.id.tv_skip)
        // 广告素材1是gif
        val ad1URL = response.img1_url
        if (ad1URL != null) {
            // The gif check is a substring match on the URL. For slot 1, a gif loads straight from
            // the URL rather than from the downloaded bitmap1 file.
            if (ad1URL.contains(".gif")) {
                Glide.with(iv1).asGif()
                    .load(ad1URL)
                    .into(iv1)
            } else {
                // 广告素材1是图片
                Glide.with(iv1).load(bitmap1)
                    .into(iv1)
            }
        }
        //广告素材2/3
        val ad2URL = response.img2_url
        if (ad2URL != null) {
            if (ad2URL.contains(".gif")) {
                // Slots 2 and 3 load the downloaded file in both branches; asGif changes only how
                // it is decoded.
                Glide.with(iv2).asGif()
                    .load(bitmap2).centerCrop()
                    .into(iv2)
            } else {
                Glide.with(iv2).load(bitmap2).centerCrop().into(iv2)
            }
            // Only images 2 and 3 take taps. Setting isJump stops the shake and countdown routes
            // from finishing again, but the sensor listener stays registered until the countdown
            // ends.
            iv2.setOnClickListener {
                isJump = true
                onSplashAdFinished?.invoke()
                // A missing jump type or URL is passed on as an empty string.
                JumpHelper.jump(adView.context, response.jump_type ?: "", response.jump_url ?: "")
            }
        }
        val ad3URL = response.img3_url
        if (ad3URL != null) {
            if (ad3URL.contains(".gif")) {
                Glide.with(iv3).asGif()
                    .load(bitmap3).centerCrop()
                    .into(iv3)
            } else {
                Glide.with(iv3).load(bitmap3).centerCrop().into(iv3)
            }
            iv3.setOnClickListener {
                isJump = true
                onSplashAdFinished?.invoke()
                JumpHelper.jump(adView.context, response.jump_type ?: "", response.jump_url ?: "")
            }
        }
        // 1.需要获取传感器管理器
        val sensorManager = adView.context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Acts as an edge detector: a jump fires only when a reading first crosses both
        // thresholds, and the flag resets on any reading below either threshold.
        var isShaking = false
        val shakeheadListener: SensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent?) {
                // 达到一定的加速度，就算一次摇动（摇晃也有惯性）
                // 3个参数分别代表 (手机在x轴，y轴，z轴的加速度)
                val x = event!!.values[0]
                val y = event.values[1]
                val z = event.values[2]
                // 利用根号计算出三维加速度的矢量，
                val acceleration = sqrt((x * x + y * y + z * z).toDouble())
                LogUtil.d("zfj", "acceleration:$acceleration")
                val rotationAngle = getRotationAngle(x, y)
                // Both limits come from the server. With trigger 15 and angle 30, a reading of x =
                // 10, y = 12, z = 0 gives a magnitude of about 15.6 and an angle of about 50, so
                // it fires.
                if (acceleration > response.trigger.toDouble() && abs(rotationAngle) > response.angle) {
                    if (!isShaking && !isJump) {
                        isShaking = true
                        // 触发摇晃
                        isJump = true
                        onSplashAdFinished?.invoke()
                        // 取消监听摇晃事件
                        sensorManager.unregisterListener(this)
                        JumpHelper.jump(adView.context, response.jump_type ?: "", response.jump_url ?: "")
                    }
                } else {
                    isShaking = false
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }
        // Only the exact string "1" registers the listener; otherwise the later unregister calls
        // have nothing to remove.
        if (response.is_shake == "1") {
            // 2.注册监听
            // 参数1：监听器
            // 参数2：加速度传感器
            // 参数3：传感器的刷新频率，快到慢  FASTEST>GAME>UI>NORMAL
            sensorManager.registerListener(
                shakeheadListener, sensorManager.getDefaultSensor(
                    Sensor.TYPE_ACCELEROMETER
                ), SensorManager.SENSOR_DELAY_NORMAL
            )
        }
        // A total of 5 emits 5, 4, 3, 2, 1, 0 one second apart, so the zero tick comes about five
        // seconds after showing. invokeOnCompletion also unregisters the listener when
        // lifecycleScope cancels the countdown.
        countDownCoroutines(5L, { millisUntilFinished ->
            LogUtil.d("zfj", "计时:$millisUntilFinished")
            if (millisUntilFinished <= 0) {
                if (!isJump) {
                    onSplashAdFinished?.invoke()
                }
                sensorManager.unregisterListener(shakeheadListener)
            }
        }, {
            // Reached only through the flow's catch path. As on the zero tick, it finishes the
            // splash unless another route already has.
            if (!isJump) {
                onSplashAdFinished?.invoke()
            }
            sensorManager.unregisterListener(shakeheadListener)
        }, activity.lifecycleScope).invokeOnCompletion { sensorManager.unregisterListener(shakeheadListener) }
        // onShow runs before the ad view is attached to the container.
        onShow()
        tvSkip.visibility = View.VISIBLE
        // Skip sets isJump before calling onSplashAdFinished, so a countdown still running does
        // not call onSplashAdFinished again at its zero tick.
        tvSkip.setOnClickListener {
            isJump = true
            sensorManager.unregisterListener(shakeheadListener)
            onSplashAdFinished?.invoke()
        }
        // The container is shown only once the ad is fully bound.
        adContainer.visibility = View.VISIBLE
        adContainer.addView(adView)
    }

    /**
     * 启动计时器
     * @param total 计时总时长
     * @param onTick 计时回调
     * @param onFinish 计时结束回调
     * @param scope 所在协程域
     * @return 计时协程Job
     */
    fun countDownCoroutines(
        total: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit,
        scope: CoroutineScope,
    ): Job {
        return flow {
            // downTo includes both ends, giving total + 1 emissions. The delay after the final
            // emit means the Job completes about a second after the zero tick.
            for (i in total downTo 0) {
                emit(i)
                delay(1000)
            }
        }.flowOn(Dispatchers.Default)
            .catch {
                // 捕获Cancel Exception不需要处理
                if (scope.isActive) {
                    // Runs only when the flow throws while the scope is still active. Cancellation
                    // from a destroyed lifecycle leaves the scope inactive, so onFinish is
                    // skipped.
                    onFinish()
                }
            }
            .onEach { onTick(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(scope)
    }

    fun startSplash(activity: FragmentActivity, adContainer: ViewGroup, onShow: () -> Unit = {},
        onSplashAdFinished: (() -> Unit)?) {
        // The count goes up before the check, so requests that are turned away still advance it.
        val count = splashAdCount.incrementAndGet()
        if (!LocalAdConfig.isNeedLoad(count, LocalAdType.SPLASH)) {
            onSplashAdFinished?.invoke()
            return
        }
        val map = HashMap<String, String>()
        // Request parameters are copied from SQAdManager.adConfig on each call.
        map["projectId"] = SQAdManager.adConfig.projectId
        map["channel"] = SQAdManager.adConfig.channel
        map["version"] = SQAdManager.adConfig.version
        map["appClient"] = SQAdManager.adConfig.appClient
        activity.lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The three downloads run one after another. A failed image gives null instead of
                // throwing, so the catch below sees errors from the API call or from rendering.
                val res = AdReportUtil.api.randomAdSplash(map).data
                val bitmap1 = downloadImage(activity, res.img1_url)
                val bitmap2 = downloadImage(activity, res.img2_url)
                val bitmap3 = downloadImage(activity, res.img3_url)
                withContext(Dispatchers.Main) {
                    renderAd(
                        res, bitmap1, bitmap2,
                        bitmap3, activity, adContainer, onShow, onSplashAdFinished
                    )
                }
            } catch (e: Exception) {
                LogUtil.e("xcy-load_localSplash-error")
                // On failure, the callback runs on the IO dispatcher, not the main thread.
                onSplashAdFinished?.invoke()
            }
        }
    }
}
