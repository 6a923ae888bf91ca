package app.browser.store;

import app.core.LazyProvider;
import app.di.ExplorerRootResolver;
import app.source.KoinHolderSource;
import app.util.LazyFactory;
import app.webview.KoinLazyInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import unnamed.ServiceProvider;

public final class SearchEngineRepository implements KoinHolderSource, KoinComponent {
    public final LazyProvider databaseLazy;
    public final Lazy databaseLazy$1;
    public final Lazy databaseLazy$2;

    /**
     * Both lazies are synchronized so each is built once; the numbers choose what each initializer
     * resolves.
     */
    public SearchEngineRepository() {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.databaseLazy = LazyFactory.lazyProvider(ServiceProvider.searchEngines);
        this.databaseLazy$1 = LazyFactory.lazy(lazyMode, new KoinLazyInitializer(this, 23));
        this.databaseLazy$2 = LazyFactory.lazy(lazyMode, new KoinLazyInitializer(this, 24));
    }

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.resolveKoin();
    }
}
