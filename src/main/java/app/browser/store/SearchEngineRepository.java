/*
 * Gives lazy access to the default search engine list, the search engine DAO and the cache
 * database, each built on first read and then reused; the DAO and database come from the global
 * Koin context through KoinLazyInitializer indices 23 and 24.
 */
package app.browser.store;

import org.koin.core.context.GlobalContext;
import app.search.store.SearchEngineDao;
import com.welveno.android.repository.db.CacheDatabase;
import java.util.List;
import app.source.KoinHolderSource;
import kotlin.LazyKt;
import app.webview.KoinLazyInitializer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import unnamed.ServiceProvider;

public final class SearchEngineRepository implements KoinHolderSource, KoinComponent {
    /**
     * Despite its name, this holds the default engine list from ServiceProvider.searchEngines, not
     * a database; the one-argument lazy is synchronized as well.
     */
    public final Lazy databaseLazy;
    public final Lazy databaseLazy$1;
    public final Lazy databaseLazy$2;

    public SearchEngineRepository() {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.databaseLazy = LazyKt.lazy(ServiceProvider.searchEngines);
        this.databaseLazy$1 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 23));
        this.databaseLazy$2 = LazyKt.lazy(lazyMode, new KoinLazyInitializer(this, 24));
    }

    public final SearchEngineDao getSearchEngineDao() {
        return (SearchEngineDao) this.databaseLazy$1.getValue();
    }

    public final CacheDatabase getCacheDatabase() {
        return (CacheDatabase) this.databaseLazy$2.getValue();
    }

    /** The default engines (ServiceProvider.searchEngines), built once. */
    public final List getDefaultEngines() {
        return (List) this.databaseLazy.getValue();
    }

    @Override
    public final Koin getKoin() {
        // Throws if Koin has not been started, so the DAO and database getters fail the same way.
        return GlobalContext.INSTANCE.get();
    }
}
