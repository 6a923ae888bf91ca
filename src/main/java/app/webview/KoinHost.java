package app.webview;

import org.koin.core.context.GlobalContext;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import kotlin.LazyKt;

/**
 * KoinHost
 * <p>
 * Koin component that holds a lazily created, synchronized value.
 */
public final class KoinHost implements KoinComponent {
    /**
     * Created at most once on first access, with SYNCHRONIZED guarding the first creation if
     * several threads race.
     */
    public final Lazy koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinHostLookup(this, 0));

    @Override
    public final Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
