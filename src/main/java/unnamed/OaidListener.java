package unnamed;

import com.welveno.startover_lib.OaidHelper;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import checks.RuntimeChecks;
import functions.OneArgFunction;

// يستقبل OAID من Umeng، وإذا كان فارغاً يلجأ إلى OaidHelper
public final class OaidListener implements OnGetOaidListener {
    /**
     * The fallback helper receives the same accessPem and callback.
     */
    public final AdInitializer owner;
    public final String accessPem;
    public final OneArgFunction onOaidReady;

    public OaidListener(AdInitializer adInitializer, String string, OaidReadyCallback callback) {
        this.owner = adInitializer;
        this.accessPem = string;
        this.onOaidReady = callback;
    }

    @Override
    public final void onGetOaid(String string) {
        AdInitializer adInitializer = this.owner;
        RuntimeChecks.checkParam(adInitializer, "this$0");
        String accessPem = this.accessPem;
        RuntimeChecks.checkParam(accessPem, "$accessPem");
        OneArgFunction function1 = this.onOaidReady;
        RuntimeChecks.checkParam(function1, "$onOaidReady");
        // Null and empty OAID both trigger the OaidHelper fallback.
        boolean needUmFallback = string == null || string.length() == 0;
        String string2 = adInitializer.tag;
        if (needUmFallback) {
            RuntimeChecks.checkParam(string2, "tag");
            // The fallback reports through UiCallbackRouter.onOaidReceived, which forwards only a
            // non-empty value.
            new OaidHelper(new UiCallbackRouter(adInitializer, function1)).getDeviceIds(adInitializer.application, accessPem);
        } else {
            String content = "通过友盟获取OAID成功, oaid " + string;
            RuntimeChecks.checkParam(string2, "tag");
            RuntimeChecks.checkParam(content, "content");
            RuntimeChecks.checkParam("xcy-oaid: " + string, "content");
            RuntimeChecks.checkValue(string, "oaid");
            // Only reached with a non-empty OAID, so the callback never receives an empty value
            // here.
            function1.invoke(string);
        }
    }
}
