/*
 * Suspend lambda that starts a WeChat sign-in when it receives a positive number. It reads the
 * activity's WeChatApiHolder, checks whether the WeChat app is installed, and reports through the
 * holder's events state flow. When the app is installed it publishes WeChatAuthRequest and then
 * sends an authorization request through the SDK; otherwise it publishes a WeChatAuthError.
 * create() stores the number as count, and invoke() runs a fresh instance without suspending.
 */
package app.register.ui;

import com.welveno.android.rocketbrowser.ui.register.RegisterActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import login.WeChatApiHolder;
import login.WeChatAuthError;
import login.WeChatAuthRequest;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class WeChatLoginCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public int count;

    public final RegisterActivity activity;

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((WeChatLoginCoroutine) create(value, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // Zero or negative counts, such as 0, leave the holder and its flow untouched.
        if (count > 0) {
            WeChatApiHolder holder = this.activity.getManager();
            boolean wxAppInstalled = ((IWXAPI) holder.wxApi.getValue()).isWXAppInstalled();
            MutableStateFlow events = holder.events;
            if (wxAppInstalled) {
                // The request event is published before sendReq, so the flow already holds it when
                // the SDK call is made. A StateFlow ignores a value equal to its current one, so
                // setting this same singleton twice in a row notifies observers only once.
                events.setValue(WeChatAuthRequest.INSTANCE);
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "menu";
                ((IWXAPI) holder.wxApi.getValue()).sendReq(req);
            } else {
                events.setValue(new WeChatAuthError("\u60a8\u5c1a\u672a\u5b89\u88c5\u5fae\u4fe1"));
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    public WeChatLoginCoroutine(RegisterActivity activity, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.activity = activity;
    }


    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        int intValue = ((Number) value).intValue();
        WeChatLoginCoroutine coroutine = new WeChatLoginCoroutine(this.activity, completion);
        coroutine.count = intValue;
        return (kotlin.coroutines.Continuation) coroutine;
    }
}
