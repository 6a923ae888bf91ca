/*
 * Text-change callbacks shared by four kinds of input field, selected by kind. For favorites and
 * history, every change toggles the cancel-search button and launches a fresh search in the view
 * model's viewModelScope, using the field's full current text. For the search page, a change only
 * asks the fragment to refresh suggestions. The shortcut page is served only by afterTextChanged,
 * which passes the final text to setInputText, and beforeTextChanged does nothing for any kind.
 * The fragment is cast according to kind, so a mismatched pair fails with ClassCastException on
 * the first edit.
 */
package app.favorites;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment;
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel;
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel;
import com.welveno.android.rocketbrowser.ui.search.SearchFragment;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutNewFragment;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

import app.viewmodel.SearchFavoritesTask;
import app.viewmodel.SearchHistoryTask;

import androidx.core.view.ViewKt;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    // 0: favorites, 1: history, 2: search page, otherwise: shortcut page
    public final int kind;
    /**
     * Base Fragment type, cast in each branch to the class the kind implies.
     */
    public final Fragment fragment;

    public SearchTextWatcher(Fragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        // Kinds 0 to 2 already acted in onTextChanged, so only the shortcut kind reaches
        // setInputText here, once per edit after the text is final.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
                break;
            default:
                ((LinkShortCutNewFragment) this.fragment).setInputText(String.valueOf(editable));
                break;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        int i4 = this.kind;
        Fragment fragment = this.fragment;
        switch (i4) {
            case 0:
                FavoritesFragment favoritesFragment = (FavoritesFragment) fragment;
                FragmentFavoritesBinding fragmentFavoritesBinding = favoritesFragment.binding;
                if (fragmentFavoritesBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                QMUIAlphaImageButton qMUIAlphaImageButton = fragmentFavoritesBinding.btnCancelSearch;
                Intrinsics.checkNotNullExpressionValue(qMUIAlphaImageButton, "btnCancelSearch");
                // i3 is the TextWatcher count, the number of characters inserted by this edit, not
                // the field's length. Typing one letter gives 1 and shows the button, while
                // deleting a letter gives 0 and hides it even if text remains.
                ViewKt.setVisible(qMUIAlphaImageButton, i3 > 0);
                FavoritesViewModel viewModel = favoritesFragment.getViewModel();
                FragmentFavoritesBinding fragmentFavoritesBinding2 = favoritesFragment.binding;
                if (fragmentFavoritesBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reads the whole field through the binding rather than the charSequence argument,
                // so the query is the complete text; a null Editable gives a null query.
                Editable text = fragmentFavoritesBinding2.editText.getText();
                String query = text != null ? text.toString() : null;
                // Every change launches a new SearchFavoritesTask and none are cancelled here.
                // Typing abc starts three tasks, with queries a, ab and abc.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchFavoritesTask(viewModel, query, null));
                return;
            case 1:
                HistoryFragment historyFragment = (HistoryFragment) fragment;
                FragmentHistoryBinding fragmentHistoryBinding = historyFragment.binding;
                if (fragmentHistoryBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                QMUIAlphaImageButton qMUIAlphaImageButton2 = fragmentHistoryBinding.btnCancelSearch;
                Intrinsics.checkNotNullExpressionValue(qMUIAlphaImageButton2, "btnCancelSearch");
                // Same rule as for favorites: visible only when this edit inserted at least one
                // character.
                ViewKt.setVisible(qMUIAlphaImageButton2, i3 > 0);
                BrowserHistoryViewModel viewModel2 = historyFragment.getViewModel();
                FragmentHistoryBinding fragmentHistoryBinding2 = historyFragment.binding;
                if (fragmentHistoryBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Editable text2 = fragmentHistoryBinding2.editText.getText();
                String query2 = text2 != null ? text2.toString() : null;
                // One history search per change, launched in the history view model's scope, which
                // cancels them when that view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchHistoryTask(viewModel2, query2, null));
                return;
            case 2:
                ((SearchFragment) fragment).updateSuggestions();
                return;
            // The shortcut kind does nothing here and waits for afterTextChanged.
            default:
                return;
        }
    }
}
