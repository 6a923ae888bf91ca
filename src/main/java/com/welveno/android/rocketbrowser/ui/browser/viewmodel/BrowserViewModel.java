/*
 * Gathers the browser screen's settings, user-agent and list data into StateFlows for the UI,
 * using dependencies held in lazy delegates that are given this KoinComponent. The constructor
 * launches WaitForBrowserSession, then wraps datastore, Room and repository flows with stateIn on
 * the view-model scope. Each uses WhileSubscribed(5000): upstream collection stops five seconds
 * after the last subscriber leaves, and the cached value is kept. Setters such as setEditMode and
 * selectTab launch write tasks on the same scope and return at once, so new values reach the UI
 * only when the stored data emits again.
 */
package com.welveno.android.rocketbrowser.ui.browser.viewmodel;

import app.browser.store.BrowserSettingsRepository;
import app.browser.store.CombinedFlow;
import app.browser.store.KoinDependencyProvider;
import app.browser.store.UserAgentRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;

import org.koin.core.Koin;

import org.koin.core.component.KoinComponent;

import kotlinx.coroutines.flow.FlowKt;

import org.koin.core.context.GlobalContext;

import app.browser.coroutine.DisableSettingTask;
import app.browser.coroutine.ReadFirstIntTask;
import app.browser.coroutine.SaveIntSettingTask;
import app.browser.coroutine.UpdateSettingJob;
import app.browser.coroutine.ViewModelQueryLambda;
import app.browser.coroutine.WaitForBrowserSession;

import app.prefs.DeviceIdStore;
import app.prefs.IndexedFlow;
import app.prefs.LoginSourceProvider;
import app.prefs.UserDataStore;

import app.search.store.UserAgentDao;
import app.search.store.UserAgentQuery;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

import app.webview.KoinHost;
import app.webview.WebViewConfig;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.EmptyList;

import app.rank.RankRepository;

import kotlin.LazyKt;

import app.setting.flow.SettingsFlowProvider;
import app.setting.flow.UserAgentSource;

public final class BrowserViewModel extends ViewModel implements KoinComponent {
    /**
     * Each delegate resolves once, on its first getValue, and is then cached; SYNCHRONIZED makes
     * concurrent first reads share one instance. The constructor reads this one as the
     * UserAgentRepository for the preferred user-agent query.
     */
    public final Lazy adBlockState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 15));
    public final Lazy browserRepository = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 16));
    public final Lazy searchEngineState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 17));
    public final Lazy settingsRepository$delegate = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 18));
    public final Lazy homePageState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 19));
    public final Lazy tabCountState = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 20));

    public final StateFlow fullscreenState;
    public final StateFlow settingsState;
    public final StateFlow userAgentState;
    public final StateFlow preferencesState;
    public final StateFlow imageModeState;
    public final StateFlow editModeState;
    public final StateFlow readerModeState;
    public final StateFlow topSitesState;
    public final StateFlow bookmarkState;
    public final StateFlow historyState;
    public final StateFlow rankState;
    public final StateFlow hotSearchState;
    public final StateFlow toolbarState;
    public final IndexedFlow userFlow;
    public final IndexedFlow deviceIdFlow;

    public BrowserViewModel() {
        // Kept local because both are read only inside this constructor, so they resolve during
        // construction rather than on later use.
        Lazy koinLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 21));
        Lazy loginSourceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new KoinDependencyProvider(this, 22));
        SharingStarted whileSubscribed;

        // Launched before the flows are built and runs alongside the setup below; it does not
        // block the constructor.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WaitForBrowserSession(BrowserViewModel.this, null));
        Flow data = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        // Replay expiry Long.MAX_VALUE means the last value is never reset to the initial value;
        // until the datastore first emits, readers see 0.
        fullscreenState = FlowKt.stateIn(new IndexedFlow(data, 9), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 0);
        BrowserSettingsRepository settingsRepository = (BrowserSettingsRepository) getBrowserRepository();
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        whileSubscribed = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        settingsState = FlowKt.stateIn(settingsRepository.getSettingsFlow(), viewModelScope, whileSubscribed, 0);
        CoroutineScope viewModelScope2 = ViewModelKt.getViewModelScope(this);
        SharingStarted whileSubscribed2 = SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE);
        UserAgentDao userAgentDao = ((UserAgentRepository) (UserAgentSource) BrowserViewModel.this.adBlockState.getValue()).getUserAgentDao();
        // getClass() acts as a null check: a null DAO throws NullPointerException here, before a
        // query is acquired.
        userAgentDao.getClass();
        // No bind arguments (count 0); limit 1 reads at most one preferred row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from user_agent where preferred = 1 limit 1", 0);
        // createFlow runs the query again whenever the user_agent table changes. The state starts
        // as null, so readers must handle the case where there is no value yet.
        userAgentState = FlowKt.stateIn(CoroutinesRoom.createFlow(userAgentDao.database, false, new String[]{"user_agent"}, new UserAgentQuery(userAgentDao, acquire, 0)), viewModelScope2, whileSubscribed2, null);
        // Initial values differ per flow: 100 here, 0 or false for the datastore fields, an empty
        // list for the lists below, and a default WebViewConfig for the toolbar. Readers see these
        // until the first emission.
        preferencesState = FlowKt.stateIn(((BrowserSettingsRepository) getBrowserRepository()).getPreferencesFlow(), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), 100);
        Flow data2 = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        imageModeState = FlowKt.stateIn(new IndexedFlow(data2, 12), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), false);
        Flow data3 = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        editModeState = FlowKt.stateIn(new IndexedFlow(data3, 11), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), false);
        Flow data4 = ((BrowserSettingsRepository) getBrowserRepository()).getDataStore().getData();
        readerModeState = FlowKt.stateIn(new IndexedFlow(data4, 10), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), false);
        // observeHotSearch is called with a different argument for each list (4, 5, 2, 10, 1), and
        // each call gives its own upstream.
        StateFlow stateIn = FlowKt.stateIn(getSettingsRepository().observeHotSearch(4), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        topSitesState = stateIn;
        bookmarkState = FlowKt.stateIn(getSettingsRepository().observeHotSearch(5), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        historyState = FlowKt.stateIn(getSettingsRepository().observeHotSearch(2), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        rankState = FlowKt.stateIn(getSettingsRepository().observeHotSearch(10), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        hotSearchState = FlowKt.stateIn(getSettingsRepository().observeHotSearch(1), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        // Reaches the repository through the KoinHost's own lazy and casts it to
        // BrowserSettingsRepository to read its datastore; a provider of another type throws
        // ClassCastException here.
        SettingsFlowProvider knoin = (SettingsFlowProvider) ((KoinHost) koinLazy.getValue()).koinLazy.getValue();
        BrowserSettingsRepository repository = (BrowserSettingsRepository) knoin;
        Flow data5 = repository.getDataStore().getData();
        // The toolbar state holds this WebViewConfig until the combined flow first emits.
        toolbarState = FlowKt.stateIn(new CombinedFlow(0, data5, repository), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), new WebViewConfig(0, false, 0, null, 0, false, false, 16383));
        Flow dataStore = ((UserDataStore) (LoginSourceProvider) loginSourceLazy.getValue()).dataStore.getData();
        // userFlow and deviceIdFlow do not go through stateIn, so they have no initial value and
        // no shared cached state.
        userFlow = new IndexedFlow(dataStore, 4);
        MutableStateFlow searchFlow = StateFlowKt.MutableStateFlow(null);
        Flow rankFlow = FlowKt.transformLatest(searchFlow, new ViewModelQueryLambda(0, BrowserViewModel.this, null));
        new IndexedFlow(rankFlow, 14);
        Flow deviceId = ((DeviceIdStore) searchEngineState.getValue()).getDataStore().getData();

        deviceIdFlow = new IndexedFlow(deviceId, 2);
    }

    public final boolean isEditMode() {
        // Reads the cached value; it is false until editModeState has been collected at least
        // once.
        return ((Boolean) editModeState.getValue()).booleanValue();
    }

    public final SettingsFlowProvider getBrowserRepository() {
        return (SettingsFlowProvider) browserRepository.getValue();
    }

    public final int getCurrentTabIndex() throws InterruptedException {
        // Blocks the calling thread until ReadFirstIntTask returns, then unboxes the result as a
        // Number. The value comes from that task, not from any StateFlow here.
        return ((Number) (BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReadFirstIntTask(BrowserViewModel.this, null)))).intValue();
    }

    public final RankRepository getSettingsRepository() {
        return (RankRepository) settingsRepository$delegate.getValue();
    }

    public final void setEditMode(boolean z) {
        // Returns before DisableSettingTask runs, so isEditMode can still report the old value
        // right after this call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisableSettingTask(BrowserViewModel.this, z, null));
    }

    public final void selectTab(int i) {
        // SaveIntSettingTask receives i and runs later on the view-model scope; it is cancelled if
        // the view model is cleared first.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveIntSettingTask(BrowserViewModel.this, i, null));
    }

    /**
     * Stores the image mode; runs on the view model scope, so a pending save is dropped if the
     * view model is cleared first.
     */
    public final void setImageMode(int mode) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateSettingJob(BrowserViewModel.this, mode, null));
    }

    @Override
    public final Koin getKoin() {
        // GlobalContext.get throws IllegalStateException if Koin has not been started.
        return GlobalContext.INSTANCE.get();
    }


    /** The menu's privacy-mode toggle (MenuToggleListener): saved on the view-model scope. */
    public final void setPrivacyMode(boolean z) {
        app.browser.coroutine.SetFlagPolicyKt.launchPrivacyMode(this, z);
    }

    /** The settings store the reset task clears (ResetSettingsTask). */
    public final BrowserSettingsRepository getSearchEngineRepository() {
        return (BrowserSettingsRepository) getBrowserRepository();
    }

    /** The browsing-history repository (homePageState, Koin id 19) the clear-history task empties. */
    public final app.history.HistoryRepository getHistoryRepository() {
        return (app.history.HistoryRepository) homePageState.getValue();
    }

    /** The stored font size, 100 when unset (preferencesFlow; ReadLimitSettingTask). */
    @SuppressWarnings("unchecked")
    public final Flow<Integer> getHistoryLimitFlow() {
        // The double cast changes only the static type and checks no element, so an emission that
        // is not an Integer fails only where a collector uses it as one.
        return (Flow<Integer>) (Flow) ((BrowserSettingsRepository) getBrowserRepository()).getPreferencesFlow();
    }

    /** The stored dark mode, 0 when unset (settingsFlow; ReadCountSettingTask). */
    @SuppressWarnings("unchecked")
    public final Flow<Integer> getThemePreferenceFlow() {
        // Same unchecked cast as getHistoryLimitFlow.
        return (Flow<Integer>) (Flow) ((BrowserSettingsRepository) getBrowserRepository()).getSettingsFlow();
    }
}
