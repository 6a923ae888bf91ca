/*
 * Resolves one of the app's view models for an activity from an index fixed at construction. Each
 * invocation reads the activity's view model store, default creation extras and Koin scope. It
 * passes them to FeedUtils.createViewModel, along with the class chosen for the index and the
 * optional factory. The class is a zero-argument function returning ViewModel, so it can be passed
 * wherever such a supplier is expected. Indices 0 to 22 are mapped explicitly, and several classes
 * can be reached from more than one index. Any other value falls back to UserInfoViewModel.
 */
package app.launch

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import com.welveno.android.rocketbrowser.ui.InterstitialAdViewModel
import com.welveno.android.rocketbrowser.ui.LauncherViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserTabViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.BrowserViewModel
import com.welveno.android.rocketbrowser.ui.browser.viewmodel.ShortCutEntryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.EditModeViewModel
import com.welveno.android.rocketbrowser.ui.explorer.StorageExplorerViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.FileStatisticsViewModel
import com.welveno.android.rocketbrowser.ui.explorer.home.viewmodel.RecentFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.app.ApplicationFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.doc.DocumentFilesViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaDirectoryViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.media.MediaFileViewModel
import com.welveno.android.rocketbrowser.ui.explorer.list.single.SingleTypeFileViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel
import com.welveno.android.rocketbrowser.ui.register.RegisterViewModel
import com.welveno.android.rocketbrowser.ui.setting.BrowserSettingViewModel
import com.welveno.android.rocketbrowser.ui.user.UserInfoViewModel
import com.kwad.components.ad.feed.util.FeedUtils
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

/**
 * The opt-in covers the getKoinScope calls, which Koin marks as internal API. The factory may be
 * null and is forwarded untouched. The index never changes, so one instance always resolves the
 * same class. Arity 0 matches the parameterless invoke.
 */
@OptIn(KoinInternalApi::class)
class ViewModelSupplier(
    val activity: ComponentActivity,
    val factory: (() -> Any?)?,
    val viewModelIndex: Int
) : Lambda<ViewModel>(0), () -> ViewModel {

    // 按索引解析对应的 ViewModel
    override fun invoke(): ViewModel {
        // Read once and passed in both store positions. ComponentActivity throws
        // IllegalStateException if the store is requested before the activity is attached to its
        // Application, so invoke must not run earlier.
        val viewModelStore = activity.viewModelStore
        // Example: an index of 23 or -1 matches no branch and reaches else, yielding
        // UserInfoViewModel rather than failing.
        return when (viewModelIndex) {
            // Every branch passes identical arguments in identical order and differs only in the
            // class token, so a new index needs just one new branch.
            0 -> FeedUtils.createViewModel(
                LauncherViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 1 resolves the same LauncherViewModel class as index 0, so swapping these two
            // indices changes nothing.
            1 -> FeedUtils.createViewModel(
                LauncherViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // The Koin scope and creation extras are read on each invocation, not at construction,
            // so repeated calls use the activity's current values.
            2 -> FeedUtils.createViewModel(
                BrowserTabViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 22 maps to this same BrowserViewModel class, so callers using 3 or 22 receive
            // the same type.
            3 -> FeedUtils.createViewModel(
                BrowserViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 4 is the only route to ShortCutEntryViewModel.
            4 -> FeedUtils.createViewModel(
                ShortCutEntryViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // A null factory is forwarded as null; this class supplies no default of its own.
            5 -> FeedUtils.createViewModel(
                InterstitialAdViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // EditModeViewModel is also the result for index 8, so renumbering one of them leaves
            // the other's class unchanged.
            6 -> FeedUtils.createViewModel(
                EditModeViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 7 is the only route to StorageExplorerViewModel.
            7 -> FeedUtils.createViewModel(
                StorageExplorerViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Example: suppliers built with index 8 and with index 6 both pass
            // EditModeViewModel::class.java as the first argument.
            8 -> FeedUtils.createViewModel(
                EditModeViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Indices 9 through 15 each name a different class, and none of those classes appears
            // under another index.
            9 -> FeedUtils.createViewModel(
                RecentFileViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 10 is the only route to FileStatisticsViewModel.
            10 -> FeedUtils.createViewModel(
                FileStatisticsViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 11 is the only route to ApplicationFilesViewModel.
            11 -> FeedUtils.createViewModel(
                ApplicationFilesViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 12 is the only route to DocumentFilesViewModel.
            12 -> FeedUtils.createViewModel(
                DocumentFilesViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Indices 13 and 14 resolve two distinct classes even though they share a package.
            13 -> FeedUtils.createViewModel(
                MediaDirectoryViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 14 is the only route to MediaFileViewModel.
            14 -> FeedUtils.createViewModel(
                MediaFileViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 15 is the only route to SingleTypeFileViewModel.
            15 -> FeedUtils.createViewModel(
                SingleTypeFileViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Indices 16 and 17 map to the two classes imported from the favorites view model
            // package.
            16 -> FeedUtils.createViewModel(
                FavoritesViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 17 is the only route to BrowserHistoryViewModel.
            17 -> FeedUtils.createViewModel(
                BrowserHistoryViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 18 is the only route to RegisterViewModel.
            18 -> FeedUtils.createViewModel(
                RegisterViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Indices 19, 20 and 21 all resolve BrowserSettingViewModel with identical arguments,
            // so any of the three yields the same type.
            19 -> FeedUtils.createViewModel(
                BrowserSettingViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Example: a supplier with index 20 behaves exactly like one with 19 or 21.
            20 -> FeedUtils.createViewModel(
                BrowserSettingViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // Index 21 closes the run of three indices for BrowserSettingViewModel.
            21 -> FeedUtils.createViewModel(
                BrowserSettingViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            // This is the highest explicit index; any value above 22 reaches the else branch and
            // yields UserInfoViewModel.
            22 -> FeedUtils.createViewModel(
                BrowserViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
            else -> FeedUtils.createViewModel(
                UserInfoViewModel::class.java,
                viewModelStore,
                "viewModelStore",
                viewModelStore,
                activity.defaultViewModelCreationExtras,
                activity.getKoinScope(),
                factory
            )
        }
    }
}
