/*
 * Receives each list handed to it and sets it on the browser fragment's baiduMarqueeAdapter.
 * invoke casts the value to List, and create copies the fragment reference into a new instance and
 * keeps the list in items. invokeSuspend then reads the list back and hands it to the adapter. The
 * adapter must be assigned on the fragment before the first list arrives, or the call throws.
 */
package app.browser.callbacks;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.welveno.android.rocketbrowser.ui.browser.BrowserFragment;

import java.util.List;

public final class BaiduMarqueeCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object items;
    public final BrowserFragment this$0;

    public BaiduMarqueeCollector(BrowserFragment browserFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = browserFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        BaiduMarqueeCollector baiduMarqueeCollector = new BaiduMarqueeCollector(this.this$0, continuation);
        baiduMarqueeCollector.items = obj;
        return baiduMarqueeCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((BaiduMarqueeCollector) create((List) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List list = (List) this.items;
        XMarqueeViewAdapter marqueeAdapter = this.this$0.baiduMarqueeAdapter;
        // A null adapter means the fragment property was never set, and the branch below throws
        // UninitializedPropertyAccessException naming it.
        if (marqueeAdapter != null) {
            // The list is assigned as is, so later changes to it show up in the marquee.
            // setData also tells the attached marquee view that its data changed.
            marqueeAdapter.setData(list);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("baiduMarqueeAdapter");
        // Not reached, because the call above always throws.
        throw null;
    }
}
