/*
 * Runs one of several actions picked by the constructor's kind, treating target and payload as
 * whatever types that kind expects. Calls arrive through invoke(Any?). Kind 0 stores a new OAID
 * and starts the black-id report, and kind 5 handles the answer to an external-intent prompt.
 * Kinds 1–4, 6 and 8 are passed on to the View overload, kinds 9 and 10 go to the Throwable
 * overload, and every other kind runs c() on payload while holding target's lock. A kind paired
 * with the wrong target or payload type fails with ClassCastException at the first cast.
 */
package unnamed

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.browser.coroutine.SaveFlagPreferenceTask
import com.welveno.ad.SQAdManager
import com.welveno.ad.util.MMKVUtil
import com.welveno.android.rocketbrowser.dialog.UaBottomSheet
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment
import com.welveno.android.rocketbrowser.ui.browser.adapter.HomeRecentHistoryAdapter
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment
import com.welveno.android.rocketbrowser.ui.shortcut.adapter.ItemLinkShortCutAdapter
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog
import history.HistoryHolder
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import com.welveno.android.rocketbrowser.util.log.AppLogger
import model.ShortCut2
import app.shortcut.ItemLinkShortCutAddSuspend
import app.browser.PendingExternalIntent

/**
 * 动作事件处理器
 */
class ActionHandler(
		private val kind: Int,
		private val target: Any?,
		private val payload: Any?,
) : Lambda<Unit>(1), Function1<Any?, Unit> {
	/**
	 * Kinds 1–4 and 6 have their own branches. Kind 8, and any other kind that reaches this
	 * overload, takes the shortcut-add branch.
	 */
	fun invoke(v: View) {
		when (kind) {
			// The dialog is dismissed before the payload supplier runs, and the supplier's return
			// value is ignored.
			1 ->{  (target as QMUIBaseDialog).dismiss()
                val supplier: Function0<*> = payload as Function0<*>
                supplier.invoke()}
			2 ->{ val sheet: UaBottomSheet = target as UaBottomSheet
                sheet.dismiss()
                val callback: Function1<Any?, Unit> = payload as Function1<Any?, Unit>
                // The callback gets the sheet's adapter after the sheet has been dismissed, so it
                // can still read the adapter's state.
                callback.invoke(sheet.adapter)}
			3 ->{ val bF: BrowserFragment = target as BrowserFragment
                // The payload is a LongRef whose element is passed to BrowserFragment.format
                // together with the fragment's dateFormatter.
                bF.updateDate(BrowserFragment.format(
                    bF.dateFormatter, (payload as Ref.LongRef).element
                ), true)
                bF.loadingView.setLoading(true)}
			4 -> {
				val bF: BrowserFragment = target as BrowserFragment
				val holder: HistoryHolder? = payload as HistoryHolder?
				val it: Intent = Intent(bF.activity, BrowserActivity::class.java)
				// The history entry's URL opens in BrowserActivity as an ACTION_VIEW intent.
				it.setAction(Intent.ACTION_VIEW)
				it.setData(Uri.parse(holder?.item?.url))
				bF.startActivity(it)
			}
			6 -> {
				target as HomeRecentHistoryAdapter
				throw NullPointerException()
			}
			
			else -> {
				// A selected view does nothing. Otherwise the adapter's listener must be an
				// ItemLinkShortCutFragment and the payload a ShortCut2.
				if (!v.isSelected) {
					val it = (target as ItemLinkShortCutAdapter).listener as ItemLinkShortCutFragment
					val item = payload as ShortCut2
					val viewLifecycleOwner = it.getViewLifecycleOwner()
					// Because this runs in the view lifecycle scope, the add is cancelled if the
					// fragment's view is destroyed before it finishes.
					viewLifecycleOwner.lifecycleScope.launch() {
						ItemLinkShortCutAddSuspend(
							it,
							item
						)
					}
				}
			}
		}
	}
	
	/**
	 * The throwable is ignored. Kind 9 removes the payload Runnable from target's handler field a,
	 * and any other kind unlocks target's Mutex with payload as the owner.
	 */
	fun invoke(p1: Throwable?) {
		when (kind) {
			9-> (target as t7.d).a.removeCallbacks(payload as Runnable)
			else -> (target as kotlinx.coroutines.sync.Mutex).unlock(payload) }
	}
	
	override fun invoke(p1: Any?) {
		when (kind) {
			0-> {
				val oaid = p1 as String
				// Saving under "appOaid" is what lets loadOaid skip the SDK query on later
				// launches.
				MMKVUtil.save("appOaid", oaid)
				SQAdManager.onOAIDReady(oaid)
				val activity = target as OaidHost
				activity.setOaid(oaid)
				val application = payload as Application
				// The black-id report is launched on the host's scope and is not awaited.
				activity.coroutineScope.launch { reportBlackId(oaid, activity, application) }
			}
			1, 2, 3, 4, 6, 8 -> invoke(p1 as View)
			5->{
					val dialog = p1 as Boolean
					val intent = target as PendingExternalIntent
					// Only a false answer starts the pending intent. A failure to start it is
					// logged and swallowed, and the flag is saved in both cases.
					if (!dialog) {
						try {
							intent.client.context.startActivity(intent.intent)
						} catch (e: Exception) {
							AppLogger.d("RocketWebViewClient",
								"intent can not be resolved", e)
						}
					}
					val fragment = payload as BrowserFragment
					val model = fragment.viewModel
					model.viewModelScope
						.launch(block = SaveFlagPreferenceTask(model, dialog))
				}
			9, 10 -> invoke(p1 as Throwable)
			else ->{
					// Kind 7 and any unlisted kind end up here.
					synchronized(target as d8.l_2) { (payload as d8.f).c() }
				}
		}
	}
}
