package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import app.browser.store.BrowserSettingsRepository;
import app.browser.store.CombinedFlow;
import app.browser.store.KoinDependencyProvider;
import app.browser.store.UserAgentRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import b9.Koin;

import c9.KoinScopeHolder;

import g5.DateConverter;
import g5.ExplorerRootResolver;

import app.browser.coroutine.DisableSettingTask;
import app.browser.coroutine.ReadFirstIntTask;
import app.browser.coroutine.SaveIntSettingTask;
import app.browser.coroutine.UpdateSettingJob;
import app.browser.coroutine.ViewModelQueryLambda;
import app.browser.coroutine.WaitForBrowserSession;

import app.prefs.DataStoreHolder;
import app.prefs.DeviceIdStore;
import app.prefs.IndexedFlow;
import app.prefs.LoginSourceProvider;
import app.prefs.UserDataStore;

import app.search.store.UserAgentDao;
import app.search.store.UserAgentQuery;

import s7.BuildersKt;
import s7.CoroutineScope;

import app.webview.KoinHost;
import app.webview.WebViewConfig;

import v6.LazyMode;
import v6.LazyValue;

import v7.ResultStream;
import v7.SharedFlow;
import v7.SharingStarted;
import v7.StateFlow;
import v7.StateFlowKt;

import w6.EmptyList;

import app.fetch.Flow;

import app.rank.RankRepository;

import x4.Intrinsics;

import z1.AppStateHolder;
import z1.UserAgentSource;

/**
 * Browser screen state; each setting is exposed as a shared flow tied to the view model scope.
 */
public final class BrowserViewModel extends ViewModel implements KoinScopeHolder {
    /**
     * Each dependency is resolved lazily under a lock, so the first access from any thread gets
     * the same instance.
     */
    public final LazyValue adBlockState = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 15));
    public final LazyValue browserRepository = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 16));
    public final LazyValue searchEngineState = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 17));
    public final LazyValue settingsRepository$delegate = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 18));
    public final LazyValue homePageState = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 19));
    public final LazyValue tabCountState = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 20));

    public final SharedFlow fullscreenState;
    public final SharedFlow settingsState;
    public final SharedFlow userAgentState;
    public final SharedFlow preferencesState;
    public final SharedFlow imageModeState;
    public final SharedFlow editModeState;
    public final SharedFlow readerModeState;
    public final SharedFlow topSitesState;
    public final SharedFlow bookmarkState;
    public final SharedFlow historyState;
    public final SharedFlow rankState;
    public final SharedFlow hotSearchState;
    public final SharedFlow toolbarState;
    public final IndexedFlow userFlow;
    public final IndexedFlow deviceIdFlow;

    public BrowserViewModel() {
        LazyValue koinLazy = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 21));
        LazyValue loginSourceLazy = Intrinsics.lazy(LazyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 22));
        SharingStarted whileSubscribed;

        // Started before the flows are built; the flows below do not wait for it to finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new WaitForBrowserSession(BrowserViewModel.this, null), 3);
        ResultStream data = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        // Every stateIn here keeps its upstream alive for 5000 ms after the last subscriber
        // leaves, so a quick configuration change does not restart the collection.
        fullscreenState = ExplorerRootResolver.stateIn(new IndexedFlow(data, 9), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), 0);
        BrowserSettingsRepository settingsRepository = (BrowserSettingsRepository) getBrowserRepository();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        whileSubscribed = DateConverter.whileSubscribed$default(5000L, 2);
        settingsState = ExplorerRootResolver.stateIn(settingsRepository.getSettingsFlow(), viewModelScope, whileSubscribed, 0);
        CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(this);
        SharingStarted whileSubscribed2 = DateConverter.whileSubscribed$default(5000L, 2);
        UserAgentDao userAgentDao = ((UserAgentRepository) (UserAgentSource) BrowserViewModel.this.adBlockState.getValue()).getUserAgentDao();
        userAgentDao.getClass();
        // Only the first row marked preferred is used; with no such row the state stays null, the
        // initial value given below.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0);
        // The Room flow re-queries whenever the user_agent table changes.
        userAgentState = ExplorerRootResolver.stateIn(CoroutinesRoom.createFlow(userAgentDao.database, false, new String[]{"user_agent"}, new UserAgentQuery(userAgentDao, acquire, 0)), viewModelScope2, whileSubscribed2, null);
        // 100 is the value seen until the preferences flow emits.
        preferencesState = ExplorerRootResolver.stateIn(((BrowserSettingsRepository) getBrowserRepository()).getPreferencesFlow(), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), 100);
        ResultStream data2 = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        imageModeState = ExplorerRootResolver.stateIn(new IndexedFlow(data2, 12), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), false);
        ResultStream data3 = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        editModeState = ExplorerRootResolver.stateIn(new IndexedFlow(data3, 11), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), false);
        ResultStream data4 = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        readerModeState = ExplorerRootResolver.stateIn(new IndexedFlow(data4, 10), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), false);
        // Each list state starts empty, so the UI shows an empty list rather than null before the
        // first emission.
        SharedFlow stateIn = ExplorerRootResolver.stateIn(getSettingsRepository().observeHotSearch(4), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), EmptyList.INSTANCE);
        topSitesState = stateIn;
        bookmarkState = ExplorerRootResolver.stateIn(getSettingsRepository().observeHotSearch(5), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), EmptyList.INSTANCE);
        historyState = ExplorerRootResolver.stateIn(getSettingsRepository().observeHotSearch(2), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), EmptyList.INSTANCE);
        rankState = ExplorerRootResolver.stateIn(getSettingsRepository().observeHotSearch(10), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), EmptyList.INSTANCE);
        hotSearchState = ExplorerRootResolver.stateIn(getSettingsRepository().observeHotSearch(1), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), EmptyList.INSTANCE);
        AppStateHolder knoin = (AppStateHolder) ((KoinHost) koinLazy.getValue()).koinLazy.getValue();
        BrowserSettingsRepository repository = (BrowserSettingsRepository) knoin;
        ResultStream data5 = repository.getDataStore().getData();
        // The default config is the value seen before the data store first emits.
        toolbarState = ExplorerRootResolver.stateIn(new CombinedFlow(0, data5, repository), ViewModelKt.getViewModelScope(this), DateConverter.whileSubscribed$default(5000L, 2), new WebViewConfig(0, false, 0, null, 0, false, false, 16383));
        ResultStream dataStore = ((UserDataStore) (LoginSourceProvider) loginSourceLazy.getValue()).dataStore.getData();
        userFlow = new IndexedFlow(dataStore, 4);
        StateFlow searchFlow = StateFlowKt.MutableStateFlow(null);
        Flow rankFlow = ExplorerRootResolver.wrapFlow(searchFlow, new ViewModelQueryLambda(0, BrowserViewModel.this, null));
        // This flow is built but not stored, so nothing keeps or collects it from here.
        new IndexedFlow(rankFlow, 14);
        ResultStream deviceId = ((DataStoreHolder) (DeviceIdStore) searchEngineState.getValue()).getDataStore().getData();

        deviceIdFlow = new IndexedFlow(deviceId, 2);
    }

    public final boolean isEditMode() {
        return ((Boolean) editModeState.getValue()).booleanValue();
    }

    public final AppStateHolder getBrowserRepository() {
        return (AppStateHolder) browserRepository.getValue();
    }

    /**
     * Blocks the calling thread until the index is read; calling it on the main thread stalls the
     * UI for that time.
     */
    public final int getCurrentTabIndex() {
        return ((Number) (BuildersKt.runBlocking(new ReadFirstIntTask(BrowserViewModel.this, null)))).intValue();
    }

    public final RankRepository getSettingsRepository() {
        return (RankRepository) settingsRepository$delegate.getValue();
    }

    /**
     * The write happens asynchronously; isEditMode reflects it only after the data store emits and
     * a subscriber is active.
     */
    public final void setEditMode(boolean z) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new DisableSettingTask(BrowserViewModel.this, z, null), 3);
    }

    public final void selectTab(int i) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new SaveIntSettingTask(BrowserViewModel.this, i, null), 3);
    }

    /**
     * Runs on the view model scope, so a pending close is dropped if the view model is cleared
     * first.
     */
    public final void closeTab(int i) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), null, 0, new UpdateSettingJob(BrowserViewModel.this, i, null), 3);
    }

    @Override
    public final Koin getKoin() {
        return ExplorerRootResolver.koin();
    }

}
