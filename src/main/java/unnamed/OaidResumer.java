package unnamed;

import com.welveno.ad.util.MMKVUtil;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import base.ResultValue;
import checks.RuntimeChecks;
import coroutines.Resumable;
import coroutines.SafeResumable;

// يحفظ OAID في MMKV إن لم يكن فارغاً ثم يستأنف الـ continuation
public final class OaidResumer implements OnGetOaidListener {
    /**
     * Start time of the request, used only to log elapsed milliseconds.
     */
    public final long startTime;
    public final Resumable continuation;

    public OaidResumer(long l, SafeResumable continuation) {
        this.startTime = l;
        this.continuation = continuation;
    }

    @Override
    public final void onGetOaid(String oaid) {
        // Null or empty OAID is not saved, so an earlier appOaid value stays.
        boolean oaidEmpty = oaid == null || oaid.length() == 0;
        if (!oaidEmpty) {
            long elapsed = System.currentTimeMillis() - this.startTime;
            String content = "xcy-oaid:" + oaid + " ，时长： " + elapsed + " ms.";
            RuntimeChecks.checkParam(content, "content");
            RuntimeChecks.checkValue(oaid, "oaid");
            MMKVUtil.INSTANCE.save("appOaid", oaid);
        }
        int marker = ResultValue.marker;
        // Resumes even when empty, so the waiting coroutine never hangs; it gets the raw value.
        this.continuation.resumeWith(oaid);
    }
}
