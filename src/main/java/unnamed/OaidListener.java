/*
 * Receives an OAID and forwards a usable one to onOaidReady. A non-empty value is passed straight
 * on. A null or empty one starts OaidHelper.getDeviceIds with the owner's application and
 * accessPem, handing a UiCallbackRouter the job of forwarding.
 */
package unnamed;

import com.welveno.startover_lib.OaidHelper;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

// يستقبل OAID من Umeng، وإذا كان فارغاً يلجأ إلى OaidHelper
public final class OaidListener implements OnGetOaidListener {
    public final AdInitializer owner;
    public final String accessPem;
    public final Function1 onOaidReady;

    public OaidListener(AdInitializer adInitializer, String string, Function1 callback) {
        this.owner = adInitializer;
        this.accessPem = string;
        this.onOaidReady = callback;
    }

    @Override
    public final void onGetOaid(String string) {
        AdInitializer adInitializer = this.owner;
        Intrinsics.checkNotNullParameter(adInitializer, "this$0");
        String accessPem = this.accessPem;
        Intrinsics.checkNotNullParameter(accessPem, "$accessPem");
        Function1 function1 = this.onOaidReady;
        Intrinsics.checkNotNullParameter(function1, "$onOaidReady");
        // Null and "" are both treated as missing; any other string, even whitespace, is forwarded
        // as is.
        boolean needUmFallback = string == null || string.length() == 0;
        String string2 = adInitializer.tag;
        if (needUmFallback) {
            Intrinsics.checkNotNullParameter(string2, "tag");
            // The router forwards to onOaidReady only a non-empty value it receives; an empty one
            // ends the chain without a call.
            new OaidHelper(new UiCallbackRouter(adInitializer, function1)).getDeviceIds(adInitializer.application, accessPem);
        } else {
            String content = "通过友盟获取OAID成功, oaid " + string;
            Intrinsics.checkNotNullParameter(string2, "tag");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullParameter("xcy-oaid: " + string, "content");
            Intrinsics.checkNotNullExpressionValue(string, "oaid");
            function1.invoke(string);
        }
    }
}
