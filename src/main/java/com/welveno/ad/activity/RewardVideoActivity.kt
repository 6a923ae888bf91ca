/*
 * Plays a randomly fetched ad video full screen and grants a reward once a countdown runs out
 * while the video plays. initView reads the intent extras, binds the views, installs the listeners
 * and then starts the fetch. After that, the player's state callbacks start or stop the countdown,
 * and the close button either asks the user to confirm leaving early or reports the reward.
 * residueTime carries the seconds left across pauses, while timing and invokeOnShow stop the
 * countdown from running twice and the show event from firing more than once.
 */
package com.welveno.ad.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.welveno.ad.R
import com.welveno.ad.SQAdManager
import com.welveno.ad.localfeed.JumpHelper
import com.welveno.ad.net.VideoBean
import com.welveno.ad.net.randomAdVideo
import com.welveno.ad.rewardvideo.BaseViewModel
import com.welveno.ad.rewardvideo.LocalRewardBridge
import com.welveno.ad.rewardvideo.countDownCoroutines
import com.welveno.ad.util.AdReportUtil
import com.welveno.ad.util.LogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class RewardVideoActivity : LocalBaseActivity<BaseViewModel<*>>() {

    var tvRewardTime: TextView? = null
    var ivClose: View? = null
    var ll: View? = null
    var videoView: VideoView? = null
    var ivBottom: ImageView? = null
    private var job: Job? = null
    /**
     * Seconds still to watch. It starts at countdownTime and is overwritten on every tick, so a
     * restarted countdown continues from where it stopped.
     */
    private var residueTime: Int = 0
    private var countdownTime: Int = MAX_TIME
    /**
     * True while a countdown job is live; startCountDownCoroutines returns early when it is set.
     */
    private var timing: Boolean = false
    /**
     * Set the first time the countdown starts, which happens once playback has begun. It also
     * gates the restart in onResume.
     */
    private var invokeOnShow: Boolean = false
    private var leaveDialog: Dialog? = null
    var loopPlayer = true
    var mIsMute = false

    companion object {

        const val MAX_TIME = 10

        const val LOOP_PLAYER = "loop_player"

        const val IS_MUTE = "is_mute"

        const val COUNTDOWN_TIME = "countdown_time"

        /**
         * initView reads these extras back with the same defaults, so a bare call gives a
         * 10-second, looping, unmuted video.
         */
        fun startActivity(
            context: Context,
            countdownTime: Int = MAX_TIME,
            loop: Boolean = true,
            isMute: Boolean = false,
        ) {
            val intent = Intent(context, RewardVideoActivity::class.java)
            intent.putExtra(LOOP_PLAYER, loop)
            intent.putExtra(IS_MUTE, isMute)
            intent.putExtra(COUNTDOWN_TIME, countdownTime)
            context.startActivity(intent)
        }
    }

    private fun getVideoUrl() {
        val params = HashMap<String, String>()
        params["projectId"] = SQAdManager.adConfig.projectId
        params["channel"] = SQAdManager.adConfig.channel
        params["version"] = SQAdManager.adConfig.version
        params["appClient"] = SQAdManager.adConfig.appClient
        // The request runs on IO, and all view and player work is switched to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = AdReportUtil.api.randomAdVideo(params = params)
                // a missing body fails here and is reported as invalid below
                val data = response.data as VideoBean
                withContext(Dispatchers.Main) {
                    val videoUrl = data.videoUrl
                    // With no URL nothing will play, so the close button is shown at once to let
                    // the user leave.
                    if (videoUrl.isNullOrEmpty()) {
                        ivClose?.visibility = View.VISIBLE
                        return@withContext
                    }
                    val player = videoView ?: return@withContext
                    player.setPlayerFactory(AndroidMediaPlayerFactory.create())
                    player.setUrl(videoUrl)
                    player.setLooping(loopPlayer)
                    videoView?.setMute(mIsMute)
                    player.start()
                    val iv = ivBottom ?: return@withContext
                    // This suspends on Main without blocking it, so the bottom image appears one
                    // second after playback starts. A null image, jump type or jump URL falls back
                    // to an empty string.
                    delay(1000)
                    Glide.with(iv).load(data.imgUrl ?: "").into(iv)
                    iv.setOnClickListener {
                        JumpHelper.jump(this@RewardVideoActivity, data.jumpType ?: "", data.jumpUrl ?: "")
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request, the cast or the setup above ends here: the
                // reward is marked invalid and the close button is shown.
                LogUtil.e("xcy-load_localVideo-error")
                LocalRewardBridge.inValid()
                withContext(Dispatchers.Main) {
                    ivClose?.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun initListener() {
        ivClose?.setOnClickListener {
            // While time remains, leaving pauses both video and countdown. Give up invalidates the
            // reward and closes; continue restarts both.
            if (residueTime > 0) {
                videoView?.pause()
                stopCountDownCoroutines()
                // The tip text shows the full countdownTime, not the seconds remaining.
                leaveDialog = showLeaveDialog(countdownTime.toString(), {
                    LocalRewardBridge.inValidAndClose()
                    finish()
                }, {
                    startCountDownCoroutines()
                    videoView?.resume()
                })
            } else {
                // With no time left, the reward is reported together with the close.
                LocalRewardBridge.onRewardAndClose()
                finish()
            }
        }
        videoView?.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                Log.d("zfj", "playState:$playState")
                when (playState) {
                    -1 -> {
                        // State -1 stops the countdown, invalidates the reward and shows the close
                        // button so the user is not left stuck.
                        stopCountDownCoroutines()
                        LocalRewardBridge.inValid()
                        ivClose?.visibility = View.VISIBLE
                    }

                    // State 0 only halts the countdown, so residueTime keeps its value for a later
                    // start.
                    0 -> stopCountDownCoroutines()

                    3 ->
                        if (residueTime > 0) {
                            ll?.visibility = View.VISIBLE
                            ivClose?.visibility = View.VISIBLE
                            startCountDownCoroutines()
                        }
                }
            }

        })
    }

    private fun showLeaveDialog(time: String, giveUpListener: () -> Unit, continueListener: () -> Unit): Dialog {
        val confirmDialog = Dialog(this, R.style.NormalDialogStyle)
        val v = LayoutInflater.from(this).inflate(R.layout.dialog_close_confirm, null)
        val tvTip = v.findViewById<TextView>(R.id.tv_tip)
        val tvGiveUp = v.findViewById<View>(R.id.tv_give_up)
        val tvContinue = v.findViewById<View>(R.id.tv_continue)
        tvTip.text = "观看视频${time}s后即可获得奖励"
        tvGiveUp.setOnClickListener {
            confirmDialog.dismiss()
            giveUpListener.invoke()
        }
        tvContinue.setOnClickListener {
            confirmDialog.dismiss()
            continueListener.invoke()
        }
        confirmDialog.setContentView(v)
        confirmDialog.window?.apply {
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes = lp
        }
        confirmDialog.setCanceledOnTouchOutside(true)
        confirmDialog.setCancelable(true)
        confirmDialog.show()
        return confirmDialog
    }


    internal fun startCountDownCoroutines() {
        // Calls from play state 3, onResume and the dialog's continue can overlap, so a second
        // start while one is running is ignored.
        if (timing) return
        timing = true
        if (!invokeOnShow) {
            LocalRewardBridge.onShow()
            invokeOnShow = true
        }
        // Any leftover job is cancelled first so that only one countdown writes residueTime.
        job?.cancel()
        // Counts down from residueTime in lifecycleScope, so the job ends with the activity. For
        // example, stopping at 6 of 10 and restarting resumes from 6. onFinish clears the text,
        // hides the timer bar and reports the reward.
        job = countDownCoroutines(residueTime, onTick = {
            residueTime = it
            tvRewardTime?.text = "奖励将于${it}s后发放"
        }, onFinish = {
            tvRewardTime?.text = ""
            ll?.visibility = View.GONE
            LocalRewardBridge.onReward()
        }, scope = lifecycleScope)
    }

    private fun stopCountDownCoroutines() {
        job?.cancel()
        timing = false
    }

    /**
     * The back key is swallowed, so only the close button can end the activity.
     */
    override fun onBackPressed() {
        //禁用返回键
    }

    override fun finish() {
        super.finish()
        // Disables the exit animation; onCreate does the same for entry.
        overridePendingTransition(0, 0)

    }

    override fun getLayoutId() = R.layout.activity_local_reward

    override fun initView() {
        loopPlayer = intent?.getBooleanExtra(LOOP_PLAYER, true) ?: true
        mIsMute = intent?.getBooleanExtra(IS_MUTE, false) ?: false
        countdownTime = intent?.getIntExtra(COUNTDOWN_TIME, MAX_TIME) ?: MAX_TIME
        // The remaining time is copied only after countdownTime has been read from the intent.
        residueTime = countdownTime
        videoView = findViewById<VideoView>(R.id.videoView)
        ll = findViewById<View>(R.id.ll)
        ivClose = findViewById<View>(R.id.iv_close)
        tvRewardTime = findViewById<TextView>(R.id.tv_reward_time)
        ivBottom = findViewById<ImageView>(R.id.iv_bottom)
        ll?.visibility = View.GONE
        ivClose?.visibility = View.GONE
        // Listeners are installed before the fetch so that no player state change is missed.
        initListener()
        getVideoUrl()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
    }

    override fun initDataObserver() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player, stops the countdown and dismisses any open dialog, so none outlives
        // the activity.
        videoView?.release()
        stopCountDownCoroutines()
        leaveDialog?.dismiss()
        leaveDialog = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the countdown but keeps residueTime, so watching in the background earns
        // nothing.
        videoView?.pause()
        stopCountDownCoroutines()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
        // Restarts only if time remains and the countdown had started before. This stops a resume
        // from starting it before the video has ever played.
        if (residueTime > 0 && invokeOnShow) {
            startCountDownCoroutines()
        }
    }
}
