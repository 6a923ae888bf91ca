/*
 * Drives the sign-up, user-info, settings and browser-menu account screens against the local
 * server started by AppTestSupport. AccountRoutes exposes the codes the server sent and the users
 * it holds. The UserDataStore behind LoginSourceProvider is read straight from Koin, and a null
 * token means signed out. signIn skips the UI and calls the login service directly, so tests of
 * signed-in screens start from a user the server really has. Dialogs are read and tapped by
 * walking their window's view tree.
 */
package com.welveno.android.rocketbrowser.ui.register

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.prefs.LoginSourceProvider
import app.prefs.UserDataStore
import com.jsddx.cfspeedbrowser.R
import com.welveno.android.repository.network.api.service.LoginService
import com.welveno.android.rocketbrowser.dialog.MenuBottomSheet
import com.welveno.android.rocketbrowser.ui.setting.SettingActivity
import com.welveno.android.rocketbrowser.ui.user.UserInfoActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localserver.AccountRoutes
import login.WeChatAuthError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowDialog
import testing.AppTestSupport

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @Before
    fun online() {
        AppTestSupport.startOnline()
    }

    @After
    fun stop() = stopKoin()

    /**
     * This file's single set of settle arguments, used by every wait below.
     */
    private fun settle() = AppTestSupport.settle(8, 300, 50)

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Expects a non-null dialog with a window and returns every text in it.
     */
    private fun shown(dialog: Dialog?) = texts(dialog!!.window!!.decorView)

    private fun tap(dialog: Dialog, text: String) {
        // Finds the first TextView whose text equals text exactly, searching depth-first.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(dialog.window!!.decorView)!!
        // Climbs from the label to its first clickable ancestor, because a row's label may not
        // take clicks itself.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        settle()
    }

    /**
     * The cast gives access to token, saveLogin and clear on the store that Koin hands out.
     */
    private fun store() = GlobalContext.get().get<LoginSourceProvider>() as UserDataStore

    /** The settings screen's account row, opening what it asks for. */
    private fun <T : Activity> account(type: Class<T>): T {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settle()
        settings.binding.itemAccount.performClick()
        settle()
        // The account row starts a different screen depending on the sign-in state, and the test
        // asserts that it is the expected type.
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(type.name, next.component!!.className)
        return Robolectric.buildActivity(type, next).setup().get().also { settle() }
    }

    /** A user signed in through the app's own login service and store. */
    private fun signIn(phone: String) = runBlocking {
        val service = app.di2.ServiceLocator.getLoginService(GlobalContext.get().get())
        service.sendCode(phone)
        // The code is read back from AccountRoutes, so the login uses exactly what the server
        // sent.
        store().saveLogin(service.loginByPhone(phone, AccountRoutes.lastCode(phone)!!).data, false)
    }

    /** Phone sign-up from settings, with the code count-down; a malformed number and a wrong code are refused. */
    @Test
    fun phoneSignUpWithTheCodeCountDown() {
        val register = account(RegisterActivity::class.java)
        // The agreement is tapped before any login button is used.
        register.findViewById<View>(R.id.agreement_text).performClick()
        register.findViewById<View>(R.id.btn_phone_login).performClick()
        settle()
        val phone = register.findViewById<EditText>(R.id.edit_phone)
        val code = register.findViewById<EditText>(R.id.edit_code)
        val send = register.findViewById<View>(R.id.btn_send_code)

        // A seven-digit number is refused with a dialog, and lastCode stays null, so no code was
        // sent.
        phone.setText("1380013")
        send.performClick()
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("请输入正确的手机号"))
        assertNull(AccountRoutes.lastCode("1380013"))

        phone.setText("13800138000")
        send.performClick()
        settle()
        val countDown = register.findViewById<TextView>(R.id.text_count_down)
        // Once a code is sent, the count-down takes the send button's place.
        assertEquals(View.VISIBLE, countDown.visibility)
        assertEquals(View.GONE, send.visibility)
        val sent = AccountRoutes.lastCode("13800138000")!!

        register.findViewById<View>(R.id.click_area).performClick()
        // The wrong code always differs from the sent one: "111111" when "000000" was sent,
        // otherwise "000000".
        code.setText(if (sent == "000000") "111111" else "000000")
        register.findViewById<View>(R.id.btn_phone_register).performClick()
        settle()
        assertTrue(shown(ShadowDialog.getLatestDialog()).contains("验证码错误"))
        // No token is stored after a wrong code.
        assertNull(runBlocking { store().token.first() })

        code.setText(sent)
        register.findViewById<View>(R.id.btn_phone_register).performClick()
        settle()
        assertNotNull(runBlocking { store().token.first() })
        repeat(3) { settle() }
        assertTrue(register.isFinishing)
        assertTrue(AccountRoutes.hasUser("13800138000"))
    }

    /** A device whose model name is not ASCII still reaches the server and signs in. */
    @Test
    fun aDeviceWithANonAsciiModelSignsIn() {
        // The model is set before signIn, and signIn must still get a token back.
        ShadowBuild.setModel("红米 Note")
        signIn("13900139000")
        assertNotNull(runBlocking { store().token.first() })
        runBlocking { store().clear() }
    }

    /** The WeChat button starts the SDK's authorization; here WeChat's app is not on the device, which the SDK reports. */
    @Test
    fun theWeChatButtonStartsTheSdkAuthorization() {
        val register = account(RegisterActivity::class.java)
        register.findViewById<View>(R.id.agreement_text).performClick()
        register.findViewById<View>(R.id.btn_wechat_login).performClick()
        settle()
        // The latest event is the auth error the SDK reports when the app is missing.
        val event = register.manager.events.value
        assertTrue(event is WeChatAuthError)
        val error = ShadowDialog.getLatestDialog()
        assertTrue(shown(error).contains("您尚未安装微信"))
        assertNull(runBlocking { store().token.first() })
        // Opening the sign-up again does not show the earlier error again.
        account(RegisterActivity::class.java)
        // assertSame shows that the second opening put up no new dialog.
        assertSame(error, ShadowDialog.getLatestDialog())
    }

    /** The user info screen shows the user, changes nickname and sex on the server, and logs out. */
    @Test
    fun userInfoChangesNicknameAndSexThenLogsOut() {
        signIn("13900139000")
        val info = account(UserInfoActivity::class.java)
        // The expected nickname ends in 9000, the last four digits of 13900139000.
        assertEquals("用户9000", info.binding.tvNickname.text.toString())

        info.binding.itemNickname.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        (dialog.window!!.decorView.findFocus() as? EditText ?: run {
            fun edit(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { edit(g.getChildAt(it)) } }
            edit(dialog.window!!.decorView)!!
        }).setText("小明")
        tap(dialog, info.getString(R.string.text_confirm))
        assertEquals("小明", info.binding.tvNickname.text.toString())

        info.binding.itemSex.performClick()
        settle()
        tap(ShadowDialog.getLatestDialog(), "女")
        assertEquals("女", info.binding.tvSex.text.toString())
        // Reading the user back from the server shows the change was saved there, not only
        // displayed.
        val user = runBlocking { app.di2.ServiceLocator.getLoginService(GlobalContext.get().get()).getUserInfo().data }
        assertEquals("小明", user.nickname)
        // Picking 女 is expected to be stored as sex 1.
        assertEquals(1, user.sex)

        info.binding.btnLogout.performClick()
        // The button is tapped by its own label, so the test does not depend on what that label
        // says.
        tap(ShadowDialog.getLatestDialog(), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_confirm).text.toString())
        repeat(3) { settle() }
        assertNull(runBlocking { store().token.first() })
        assertTrue(info.isFinishing)
    }

    /** Deregistering removes the account on the server and the stored user. */
    @Test
    fun deregisterRemovesTheAccount() {
        signIn("13700137000")
        val info = account(UserInfoActivity::class.java)
        info.binding.btnDeregister.performClick()
        val confirm = ShadowDialog.getLatestDialog()
        tap(confirm, confirm.findViewById<TextView>(R.id.btn_confirm).text.toString())
        repeat(3) { settle() }
        assertFalse(AccountRoutes.hasUser("13700137000"))
        assertNull(runBlocking { store().token.first() })
        assertTrue(info.isFinishing)
    }

    /** The browser menu's account entry opens the sign-up, and once signed in the user info. */
    @Test
    fun theMenuAccountEntryFollowsTheSignIn() {
        fun menuAccount(): String {
            // Each call opens a fresh browser, so the second call reflects the new sign-in state.
            val browser = AppTestSupport.openBrowser()
            browser.findViewById<View>(R.id.button_menu).performClick()
            AppTestSupport.until { (ShadowDialog.getLatestDialog() as? MenuBottomSheet)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as MenuBottomSheet).binding.pager.findViewById<View>(R.id.menu_id_user).performClick()
            // peekNextStartedActivity leaves the start queued, so the line below can still take
            // it.
            AppTestSupport.until { shadowOf(browser).peekNextStartedActivity() != null }
            return shadowOf(browser).nextStartedActivity.component!!.className
        }
        assertEquals(RegisterActivity::class.java.name, menuAccount())
        signIn("13600136000")
        assertEquals(UserInfoActivity::class.java.name, menuAccount())
        runBlocking { store().clear() }
    }
}
