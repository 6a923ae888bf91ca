/*
 * Supplies two user agent strings fixed at class load, lazy access to a user agent DAO and the
 * cache database, a Room flow over the user_agent table, and a write that runs
 * CacheWriteContinuation inside a database transaction. The DAO and database are resolved through
 * UserAgentRepositoryInitializer on first use.
 */
package app.browser.store;

import android.os.Build;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import com.welveno.android.repository.db.CacheDatabase;

import java.util.Locale;

import org.koin.core.context.GlobalContext;
import app.search.store.UserAgentDao;
import app.search.store.UserAgentQuery;
import app.setting.flow.UserAgentSource;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import unnamed.ServiceProvider;

public final class UserAgentRepository implements UserAgentSource, KoinComponent {
    /**
     * Built from the device's Android release and model; Locale.SIMPLIFIED_CHINESE prints as
     * zh_CN, so the locale part is the same on every device.
     */
    public static final String USER_AGENT_MOBILE = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + ';' + Locale.SIMPLIFIED_CHINESE + ';' + Build.MODEL + ") AppleWebKit/533.17.9 (KHTML, like Gecko) Version/5.0.2 Mobile/8J2 Safari/6533.18.5";
    /**
     * The os.arch property is read only once; if it were absent, string concatenation would insert
     * the text null.
     */
    public static final String USER_AGENT_LINUX = "Mozilla/5.0 (X11; Linux " + System.getProperty("os.arch") + ")";
    public final Lazy databaseLazy;
    public final Lazy daoLazy;
    public final Lazy dbLazy;

    public UserAgentRepository() {
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.databaseLazy = LazyKt.lazy(ServiceProvider.userAgents);
        this.daoLazy = LazyKt.lazy(lazyMode, new UserAgentRepositoryInitializer(this, 0));
        this.dbLazy = LazyKt.lazy(lazyMode, new UserAgentRepositoryInitializer(this, 1));
    }

    public final Object runInTransaction(int i, Continuation continuation) {
        // The transaction body gets this repository and i; the call returns the suspension marker,
        // or Unit once the transaction has finished.
        Object withTransaction = RoomDatabaseKt.withTransaction((CacheDatabase) this.dbLazy.getValue(), new CacheWriteContinuation(this, i), continuation);
        return withTransaction == CoroutineSingletons.COROUTINE_SUSPENDED ? withTransaction : Unit.INSTANCE;
    }

    public final Flow observeUserAgents() {
        UserAgentDao userAgentDao = getUserAgentDao();
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from user_agent order by id asc", 0);
        // The query takes no bind arguments; false means it does not run in a transaction, and
        // naming user_agent makes Room rerun it on each invalidation of that table.
        return CoroutinesRoom.createFlow(userAgentDao.database, false, new String[]{"user_agent"}, new UserAgentQuery(userAgentDao, acquire, 1));
    }

    public final UserAgentDao getUserAgentDao() {
        return (UserAgentDao) this.daoLazy.getValue();
    }

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
