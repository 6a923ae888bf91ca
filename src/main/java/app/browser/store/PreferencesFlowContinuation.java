/*
 * Resumption frame for SettingsFlowMapper.emit, with slots for a collector and a Preferences
 * snapshot alongside the resume value.
 */
package app.browser.store;

import androidx.datastore.preferences.core.Preferences;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class PreferencesFlowContinuation extends ContinuationImpl {
    public final SettingsFlowMapper mapper;

    public FlowCollector collectorRef;
    public int label;
    public Preferences preferences;
    public Object result;

    public PreferencesFlowContinuation(SettingsFlowMapper settingsFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = settingsFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit before calling emit with a null item lets emit recognise that it is
        // resuming this frame.
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
