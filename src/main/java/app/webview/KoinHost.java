package app.webview;

import g5.n_2;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import x4.a_2;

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
    public final Lazy koinLazy = a_2.I(LazyThreadSafetyMode.SYNCHRONIZED, new FavoritesActivityClearJob(this, 0));

    @Override
    public final Koin getKoin() {
        return n_2.A();
    }
}
