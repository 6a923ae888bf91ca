package com.jsddx.cfspeedbrowser.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import login.LoginRequest
import login.WeChatApiHolder
import login.WeChatAuthError
import org.koin.android.ext.android.inject

/**
 * The screen WeChat returns to (the SDK looks it up as <package>.wxapi.WXEntryActivity): an
 * authorization reply becomes a LoginRequest with its code, which the register screen signs in
 * with; a refused or failed reply becomes a WeChatAuthError.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private val manager: WeChatApiHolder by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent returns false for an intent the SDK does not handle; no callback will
        // follow, so the screen closes at once.
        if (!manager.wxApi.value.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The new intent is set first so that later getIntent() calls see this reply, not the one
        // the screen was created with.
        setIntent(intent)
        if (!manager.wxApi.value.handleIntent(intent, this)) {
            finish()
        }
    }

    /** Requests from WeChat are not served here; the screen just closes. */
    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Replies of other types change no events but still close the screen.
        if (resp.type == ConstantsAPI.COMMAND_SENDAUTH) {
            // Success needs both ERR_OK and a SendAuth.Resp, which carries the code; when errStr
            // is missing the fixed message is used.
            manager.events.value = if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp is SendAuth.Resp) {
                LoginRequest(resp.code)
            } else {
                WeChatAuthError(resp.errStr ?: "微信授权失败")
            }
        }
        finish()
    }
}
