/*
 * A cold Flow whose collect picks one of three pipelines by kind: kinds 0 and 1 feed a single
 * upstream flow through a SettingsFlowMapper, differing only in the object handed to the mapper,
 * and any other kind merges an array of flows through the coroutines combine machinery. Every
 * branch returns the suspension marker unchanged, or Unit once collection ends.
 */
package app.browser.store;

import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel;

import app.browser.coroutine.ViewModelQueryLambda;
import kotlinx.coroutines.flow.internal.CombineKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function4;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class CombinedFlow implements Flow {
    /**
     * Either 0, 1 or any other value; it also fixes the runtime types that flows and transform
     * must have, or collect fails with a ClassCastException.
     */
    public final int kind;
    public final Object flows;
    public final Object transform;

    public CombinedFlow(final int kind, final Object flows, final Object transform) {
        this.kind = kind;
        this.flows = flows;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector streamCollector, Continuation continuation) {
        final Unit instance = Unit.INSTANCE;
        final int kind = this.kind;
        final Object transform = this.transform;
        final Object flows = this.flows;
        switch (kind) {
            case 0: {
                Object collect = ((Flow) flows).collect(new SettingsFlowMapper(streamCollector, (BrowserSettingsRepository) transform, 0), continuation);
                return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : instance;
            }
            case 1: {
                Object collect2 = ((Flow) flows).collect(new SettingsFlowMapper(streamCollector, (BrowserTabViewModel) transform, 1), continuation);
                return collect2 == CoroutineSingletons.COROUTINE_SUSPENDED ? collect2 : instance;
            }
            default: {
                // Here transform must be a four-argument function, which is wrapped as
                // ViewModelQueryLambda variant 10 before combining.
                Object combined = CombineKt.combineInternal(streamCollector, (Flow[]) flows, () -> null, new ViewModelQueryLambda(10, (Function4) transform, null), continuation);
                return combined == CoroutineSingletons.COROUTINE_SUSPENDED ? combined : instance;
            }
        }
    }
}
