/*
 * Builds seven Koin Module objects once, when the class is initialized, and publishes them as
 * static final fields. Each is made with new Module(false) and passed to a block that fills it.
 * Six of the blocks are CustomVideoProvider constants, and contentState uses
 * FavoritesCollectBlock.INSTANCE. Each block runs before its module is stored, so any reader of a
 * field gets a module that has already been filled.
 */
package app.di;

import org.koin.core.module.Module;
import app.video.CustomVideoProvider;

public abstract class UiDefaults {
    public static final Module emptyState;
    public static final Module loadingState;
    public static final Module errorState;
    public static final Module contentState;
    public static final Module offlineState;
    public static final Module retryState;
    public static final Module idleState;

    static {
        CustomVideoProvider customVideoProvider = CustomVideoProvider.EMPTY;
        Module stateConfig = new Module(false);
        customVideoProvider.invoke(stateConfig);
        emptyState = stateConfig;

        CustomVideoProvider customVideoProvider2 = CustomVideoProvider.LOADING;
        Module stateConfig2 = new Module(false);
        customVideoProvider2.invoke(stateConfig2);
        loadingState = stateConfig2;

        CustomVideoProvider customVideoProvider3 = CustomVideoProvider.ERROR;
        Module stateConfig3 = new Module(false);
        customVideoProvider3.invoke(stateConfig3);
        errorState = stateConfig3;

        // contentState is the only module filled by FavoritesCollectBlock instead of a
        // CustomVideoProvider constant.
        FavoritesCollectBlock favoritesCollectBlock = FavoritesCollectBlock.INSTANCE;
        Module stateConfig4 = new Module(false);
        favoritesCollectBlock.invoke(stateConfig4);
        contentState = stateConfig4;

        CustomVideoProvider customVideoProvider4 = CustomVideoProvider.OFFLINE;
        Module stateConfig5 = new Module(false);
        customVideoProvider4.invoke(stateConfig5);
        offlineState = stateConfig5;

        CustomVideoProvider customVideoProvider5 = CustomVideoProvider.RETRY;
        Module stateConfig6 = new Module(false);
        customVideoProvider5.invoke(stateConfig6);
        retryState = stateConfig6;

        CustomVideoProvider customVideoProvider6 = CustomVideoProvider.IDLE;
        Module stateConfig7 = new Module(false);
        customVideoProvider6.invoke(stateConfig7);
        idleState = stateConfig7;
    }
}
