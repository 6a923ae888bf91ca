/*
 * Handles the keyboard action key for three kinds of search field, chosen by kind. On the
 * favorites and history pages, a Search action reads the field's current text and launches a
 * search task in the page view model's viewModelScope. On any other kind it calls the
 * SearchFragment's search. For every kind, only IME_ACTION_SEARCH is consumed by returning true;
 * other actions return false, so the TextView's default handling still runs. The fragment is cast
 * to the type the kind implies, so a mismatched pair fails with ClassCastException on the first
 * action.
 */
package app.favorites;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment;
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel;
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel;
import com.welveno.android.rocketbrowser.ui.search.SearchFragment;

import app.viewmodel.SearchFavoritesTask;
import app.viewmodel.SearchHistoryTask;

import com.welveno.android.rocketbrowser.ui.search.SearchFragment.Companion;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    // 0: favorites, 1: history, otherwise: search page
    public final int kind;
    /**
     * Held as the base Fragment type and cast in each branch, so the caller must pair kind with
     * the matching fragment class.
     */
    public final Fragment fragment;

    public SearchEditorActionListener(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        boolean z;
        int i2 = this.kind;
        Fragment fragment = this.fragment;
        switch (i2) {
            case 0:
                FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
                int i3 = FavoritesFragment.TAB_ID;
                Intrinsics.checkNotNullParameter(favoritesFragment, "this$0");
                // Any other action id, such as IME_ACTION_DONE or IME_NULL, skips the search and
                // returns false.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    FavoritesViewModel viewModel = favoritesFragment.getViewModel();
                    FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment.binding;
                    if (fragmentFavoritesBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text2 = fragmentFavoritesBinding.editText.getText();
                    // A null Editable yields a null query, which is passed to the task unchanged;
                    // an empty field gives an empty string instead.
                    String query = text2 != null ? text2.toString() : null;
                    // Launched in viewModelScope, so the search outlives this callback and is
                    // cancelled only when the view model is cleared. Each Search press starts a
                    // new task, and this code does not cancel earlier ones.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchFavoritesTask(viewModel, query, null));
                    z = true;
                } else {
                    z = false;
                }
                return z;
            case 1:
                HistoryFragment historyFragment = (HistoryFragment) fragment;
                int i4 = HistoryFragment.TAB_ID;
                Intrinsics.checkNotNullParameter(historyFragment, "this$0");
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    BrowserHistoryViewModel viewModel2 = historyFragment.getViewModel();
                    FragmentHistoryBinding fragmentHistoryBinding = historyFragment.binding;
                    if (fragmentHistoryBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Editable text3 = fragmentHistoryBinding.editText.getText();
                    String query2 = text3 != null ? text3.toString() : null;
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchHistoryTask(viewModel2, query2, null));
                    // Returning true tells the TextView that the action was handled.
                    return true;
                }
                return false;
            default:
                SearchFragment searchFragment = (SearchFragment) fragment;
                Companion activityLauncher = SearchFragment.Companion;
                Intrinsics.checkNotNullParameter(searchFragment, "this$0");
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchFragment.search("");
                    z = true;
                } else {
                    z = false;
                }
                return z;
        }
    }
}
