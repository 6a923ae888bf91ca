/*
 * Holds five thread-safe lazy handles, each resolved through KoinLazyInitializer with its own
 * index from 25 to 29 against the global Koin context; nothing is resolved until a handle's value
 * is first read.
 */
package app.browser.store;

import org.koin.core.context.GlobalContext;
import kotlin.LazyKt;
import app.webview.KoinLazyInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class LazyDependencyHolder implements KoinComponent {
    public final Lazy dep1;
    public final Lazy dep2;
    public final Lazy dep3;
    public final Lazy dep4;
    public final Lazy dep5;

    public LazyDependencyHolder() {
        // Synchronized mode runs each initializer at most once, even under concurrent first reads.
        final LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.dep1 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 25));
        this.dep2 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 26));
        this.dep3 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 27));
        this.dep4 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 28));
        this.dep5 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 29));
    }

    @Override
    public final Koin getKoin() {
        // Throws if Koin has not been started.
        return GlobalContext.INSTANCE.get();
    }
}
