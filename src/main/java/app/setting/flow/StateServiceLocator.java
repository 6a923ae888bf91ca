package app.setting.flow;

import app.browser.store.KoinDependencyProvider;

import base.LazyMode;
import base.LazyValue;
import component.KoinScopeHolder;
import container.Koin;
import flows.StateFlow;
import flows.StateFlowFactory;
import intrinsics.Intrinsics;
import support.ExplorerRootResolver;

public final class StateServiceLocator implements KoinScopeHolder {

    /**
     * Resolved on first access and then reused, under the same SYNCHRONIZED rule as
     * ServiceLocator.
     */
    public final LazyValue dependency = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 13));

    /**
     * Starts at 0, and each instance has its own flow.
     */
    public final StateFlow counter = StateFlowFactory.create(0);

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.getDefaultKoin();
    }
}
