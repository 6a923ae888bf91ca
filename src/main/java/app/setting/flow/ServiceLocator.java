/*
 * Koin component that resolves six dependencies on first access, through the global Koin instance.
 * Each Lazy wraps a KoinDependencyProvider that is given this component and its own index, 7
 * through 12. getKoin supplies the container that the component reaches.
 */
package app.setting.flow;

import app.browser.store.KoinDependencyProvider;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import org.koin.core.component.KoinComponent;
import org.koin.core.Koin;
import kotlin.LazyKt;
import org.koin.core.context.GlobalContext;

public final class ServiceLocator implements KoinComponent {
    public final Lazy dependency1;
    public final Lazy dependency2;
    public final Lazy dependency3;
    public final Lazy dependency4;
    public final Lazy dependency5;
    public final Lazy dependency6;

    public ServiceLocator() {
        // In SYNCHRONIZED mode, threads that read the same Lazy at once wait on one
        // initialization. The computed value is cached, and later reads return it.
        dependency1 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 7));
        dependency2 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 8));
        dependency3 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 9));
        dependency4 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 10));
        dependency5 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 11));
        dependency6 = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 12));
    }

    @Override
    public final Koin getKoin() {
        // GlobalContext.get throws IllegalStateException if Koin has not been started, so no
        // dependency may be read before startup.
        return GlobalContext.INSTANCE.get();
    }
}
