/*
 * Callback that ends a suspended OAID lookup. A non-empty OAID is saved under "appOaid", and the
 * continuation is resumed with the raw value even when it is null or empty.
 */
package unnamed;

import com.welveno.ad.util.MMKVUtil;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

// يحفظ OAID في MMKV إن لم يكن فارغاً ثم يستأنف الـ continuation
public final class OaidResumer implements OnGetOaidListener {
    public final long startTime;
    public final Continuation continuation;

    public OaidResumer(long l, Continuation continuation) {
        this.startTime = l;
        this.continuation = continuation;
    }

    @Override
    public final void onGetOaid(String oaid) {
        boolean oaidEmpty = oaid == null || oaid.length() == 0;
        if (!oaidEmpty) {
            // Time since startTime, e.g. a start of 1000 and a current time of 1350 give 350 ms.
            long elapsed = System.currentTimeMillis() - this.startTime;
            String content = "xcy-oaid:" + oaid + " ，时长： " + elapsed + " ms.";
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullExpressionValue(oaid, "oaid");
            MMKVUtil.INSTANCE.save("appOaid", oaid);
        }
        Result.Companion marker = Result.Companion;
        // A bare value counts as a successful Kotlin Result, so the waiting code receives the
        // string itself.
        this.continuation.resumeWith(oaid);
    }
}
