package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import login.WeChatApiHolder;
import login.WeChatAuthError;
import login.WeChatAuthRequest;
import v7.v1_2;

/**
 * Starts WeChat authorization when the received count is positive, otherwise does nothing.
 */
public final class WeChatLoginCoroutine extends b7.h_2 implements i7.e {

    public int count;

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((WeChatLoginCoroutine) create(value, (z6.d) completion)).invokeSuspend(v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a7.a_2 suspended = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(result);
        if (count > 0) {
            // If WeChat is missing, an error event is emitted instead of a request.
            WeChatApiHolder holder = this.activity.getViewModel();
            boolean wxAppInstalled = ((IWXAPI) holder.wxApi.getValue()).isWXAppInstalled();
            v1_2 events = holder.events;
            if (wxAppInstalled) {
                // The request event is emitted before sendReq, so observers see it first.
                events.i(WeChatAuthRequest.INSTANCE);
                SendAuth.Req req = new SendAuth.Req();
                // The scope asks for user profile data; the state is sent with the request and
                // returned in the reply, where it can be checked.
                req.scope = "snsapi_userinfo";
                req.state = "menu";
                ((IWXAPI) holder.wxApi.getValue()).sendReq(req);
            } else {
                events.i(new WeChatAuthError("\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1"));
            }
        }
        return v6.o_2.a;
    }

    public WeChatLoginCoroutine(RegisterActivity activity, z6.d completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final z6.d create(Object value, z6.d completion) {
        // The value must be a Number; a zero or negative count skips all the work.
        int intValue = ((Number) value).intValue();
        WeChatLoginCoroutine coroutine = new WeChatLoginCoroutine(this.activity, completion);
        coroutine.count = intValue;
        return (z6.d) coroutine;
    }
}
