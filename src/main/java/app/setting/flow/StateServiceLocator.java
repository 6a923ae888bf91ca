/*
 * Koin component holding one lazily resolved dependency, built with index 13, and a
 * MutableStateFlow counter that starts at 0 and is shared by everyone who collects or updates it.
 */
package app.setting.flow;

import app.browser.store.KoinDependencyProvider;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class StateServiceLocator implements KoinComponent {

    public final Lazy dependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 13));

    public final MutableStateFlow counter = StateFlowKt.MutableStateFlow(0);

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
