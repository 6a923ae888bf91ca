package com.welveno.android.rocketbrowser.ui.setting

import androidx.datastore.preferences.core.edit
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import app.browser.store.BrowserSettingsRepository
import app.setting.flow.SettingsFlowProvider
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.rocketbrowser.ui.browser.BrowserActivity
import com.welveno.android.rocketbrowser.views.CustomExtraInfoLayout
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    @Before
    fun online() {
        localserver.LocalApiServer.start()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** The settings store lives for the whole run: leave it as the next test expects it. */
    @After
    fun stop() {
        kotlinx.coroutines.runBlocking {
            val settings = GlobalContext.get().get<app.setting.flow.SettingsFlowProvider>() as app.browser.store.BrowserSettingsRepository
            settings.dataStore.edit { it.clear() }
        }
        stopKoin()
    }

    private fun settle() = repeat(8) {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun settings(): SettingActivity {
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settle()
        return activity
    }

    /** Taps a settings row and starts the screen it asks for. */
    private fun <T : Activity> open(from: Activity, rowId: Int, type: Class<T>): T {
        from.findViewById<View>(rowId).performClick()
        settle()
        val next = shadowOf(from).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }

    private fun stored() = runBlocking {
        (GlobalContext.get().get<SettingsFlowProvider>() as BrowserSettingsRepository).dataStore.data.first()
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The page the browser opens for an address, with the web view's settings. */
    private fun browse(): app.webview.WebViewConfig {
        val browser = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        settle()
        val fragment = browser.currentFragment()!!
        val search = fragment.requireView().findViewById<EditText>(R.id.search_edit)
        search.setText("example.com")
        search.onEditorAction(EditorInfo.IME_ACTION_GO)
        settle()
        return fragment.webView!!.config
    }

    /** Job 9: font size and the block-intent switch are stored, shown again after a restart, and the browser uses them. */
    @Test
    fun browserSettingsAreStoredKeptAndApplied() {
        val screen = open(settings(), R.id.item_browser_setting, BrowserSettingActivity::class.java)
        screen.binding.itemFontSize.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.btn_increase).performClick()
        settle()
        assertEquals(120, stored()[BrowserSettingsRepository.fontSizeKey])

        assertTrue(!screen.binding.switchView.isChecked)
        screen.binding.itemBlockIntent.performClick()
        settle()
        assertEquals(true, stored()[BrowserSettingsRepository.blockIntentKey])

        val again = Robolectric.buildActivity(BrowserSettingActivity::class.java).setup().get()
        settle()
        assertTrue(again.binding.switchView.isChecked)

        val config = browse()
        assertEquals(120, config.fontSize)
        assertTrue(config.blockIntent)
    }

    /** Job 9: a user agent picked in the sheet becomes the preferred one, is shown and reaches the web view. */
    @Test
    fun aPickedUserAgentIsShownAndApplied() {
        val screen = open(settings(), R.id.item_browser_setting, BrowserSettingActivity::class.java)
        screen.binding.itemUserAgent.performClick()
        settle()
        val sheet = ShadowDialog.getLatestDialog()
        val names = texts(sheet.window!!.decorView)
        val other = names.first { it.isNotEmpty() && it != screen.binding.textUserAgent.text.toString() && it != screen.getString(R.string.text_ua_setting) && find(sheet.window!!.decorView, it)!!.id != R.id.btn_cancel }
        var row = find(sheet.window!!.decorView, other)!!
        while (!row.isClickable) row = row.parent as View
        row.performClick()
        settle()
        assertEquals(other, screen.binding.textUserAgent.text.toString())
        val ua = runBlocking {
            (GlobalContext.get().get<app.setting.flow.UserAgentSource>() as app.browser.store.UserAgentRepository).observeUserAgents().first() as List<model.UserAgent>
        }.first { it.preferred }
        assertEquals(other, ua.name)
        assertEquals(ua.content, browse().userAgent)
    }

    /** Job 9: the about page lists the extra information the app's server sends. */
    @Test
    fun theAboutPageListsTheExtraInfo() {
        val about = open(settings(), R.id.item_about, AboutUsActivity::class.java)
        val list = about.findViewById<CustomExtraInfoLayout>(R.id.extra_info)
        repeat(20) { if (list.childCount == 0) settle() }
        assertEquals(3, list.childCount)
        assertTrue(texts(list).contains("客服邮箱："))
        list.getChildAt(0).performClick()
        val page = shadowOf(about).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, page.component!!.className)
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("http://localhost:8080/icp/index.html", page.dataString)
    }

    /** Job 9: sending feedback thanks the user and closes the form. */
    @Test
    fun feedbackIsSentAndTheFormCloses() {
        val feedback = open(settings(), R.id.item_feedback, FeedbackActivity::class.java)
        feedback.binding.editContent.setText("页面加载慢")
        feedback.binding.btnSubmit.performClick()
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(texts(tip.window!!.decorView).contains("感谢您的反馈~"))
        repeat(3) { settle() }
        assertTrue(feedback.isFinishing)
    }
}
