package app.di;

import app.state.StateConfig;
import app.video.CustomVideoProvider;

/**
 * Holds one StateConfig per screen state. Each is built once, when the class is first loaded, and
 * the same instance is shared by every reader.
 */
public abstract class UiDefaults {
    public static final StateConfig emptyState;
    public static final StateConfig loadingState;
    public static final StateConfig errorState;
    public static final StateConfig contentState;
    public static final StateConfig offlineState;
    public static final StateConfig retryState;
    public static final StateConfig idleState;

    static {
        // Every state follows the same order: create a StateConfig with false, let the block fill
        // it in, then assign the field. A field is published only after invoke returns.
        CustomVideoProvider customVideoProvider = CustomVideoProvider.EMPTY;
        StateConfig stateConfig = new StateConfig(false);
        customVideoProvider.invoke(stateConfig);
        emptyState = stateConfig;

        CustomVideoProvider customVideoProvider2 = CustomVideoProvider.LOADING;
        StateConfig stateConfig2 = new StateConfig(false);
        customVideoProvider2.invoke(stateConfig2);
        loadingState = stateConfig2;

        CustomVideoProvider customVideoProvider3 = CustomVideoProvider.ERROR;
        StateConfig stateConfig3 = new StateConfig(false);
        customVideoProvider3.invoke(stateConfig3);
        errorState = stateConfig3;

        // contentState is the only state filled by FavoritesCollectBlock rather than by a
        // CustomVideoProvider constant.
        FavoritesCollectBlock favoritesCollectBlock = FavoritesCollectBlock.INSTANCE;
        StateConfig stateConfig4 = new StateConfig(false);
        favoritesCollectBlock.invoke(stateConfig4);
        contentState = stateConfig4;

        CustomVideoProvider customVideoProvider4 = CustomVideoProvider.OFFLINE;
        StateConfig stateConfig5 = new StateConfig(false);
        customVideoProvider4.invoke(stateConfig5);
        offlineState = stateConfig5;

        CustomVideoProvider customVideoProvider5 = CustomVideoProvider.RETRY;
        StateConfig stateConfig6 = new StateConfig(false);
        customVideoProvider5.invoke(stateConfig6);
        retryState = stateConfig6;

        CustomVideoProvider customVideoProvider6 = CustomVideoProvider.IDLE;
        StateConfig stateConfig7 = new StateConfig(false);
        customVideoProvider6.invoke(stateConfig7);
        idleState = stateConfig7;
    }
}
