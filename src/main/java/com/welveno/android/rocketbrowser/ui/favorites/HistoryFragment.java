package com.welveno.android.rocketbrowser.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter;
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel;

import java.util.List;

import app.favorites.HistoryCheckedChangeListener;
import app.favorites.HistoryFragmentClickListener;
import app.favorites.SearchEditorActionListener;
import app.favorites.SearchTextWatcher;
import app.favorites.HistoryStateCollector;
import app.favorites.callback.HistoryAdapterCallback;
import extensions.OnClickKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The history page of FavoritesActivity: the visited pages grouped under day headers, searchable;
 * the bottom bar enters selection mode or clears the whole history, and in selection mode the edit
 * bar offers select all, delete and done.
 */
public final class HistoryFragment extends Fragment implements HistoryAdapterCallback {
    public static final int TAB_ID = 1;

    public FragmentHistoryBinding binding;
    public BrowserHistoryAdapter adapter;
    /** The rows shown now (day headers and pages), as last submitted to the adapter. */
    public List items;
    public final HistoryCheckedChangeListener selectAllListener = new HistoryCheckedChangeListener(this, 0);

    public final FragmentHistoryBinding getBinding() {
        return binding;
    }

    /** The activity's view model, so the activity's edit button and this page share one state. */
    public final BrowserHistoryViewModel getViewModel() {
        // The activity scope gives this page and FavoritesActivity the same instance on every
        // call. requireActivity() throws while the fragment is not attached.
        return new ViewModelProvider(requireActivity()).get(BrowserHistoryViewModel.class);
    }

    public final BrowserHistoryViewModel viewModel() {
        return getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here, because the fragment adds the returned root to the container itself.
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new BrowserHistoryAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // The second argument picks the page these shared listener classes act for: 1 here, 0 for
        // bookmarks, 2 for search.
        binding.editText.addTextChangedListener(new SearchTextWatcher(this, 1));
        binding.editText.setOnEditorActionListener(new SearchEditorActionListener(this, 1));
        // Kinds 0 to 4 go to cancel search, delete, done, edit and clear, the buttons they are set
        // on.
        OnClickKt.onClick(binding.btnCancelSearch, new HistoryFragmentClickListener(0, this));
        OnClickKt.onClick(binding.btnDelete, new HistoryFragmentClickListener(1, this));
        OnClickKt.onClick(binding.btnDone, new HistoryFragmentClickListener(2, this));
        OnClickKt.onClick(binding.btnEdit, new HistoryFragmentClickListener(3, this));
        OnClickKt.onClick(binding.btnClear, new HistoryFragmentClickListener(4, this));
        binding.selectAll.setOnCheckedChangeListener(selectAllListener);
        // Bound to the view's lifecycle, so collection stops when the view is destroyed and never
        // reaches a binding from an earlier view.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new HistoryStateCollector(this));
    }

    /** Selects every page of the list (headers can't be selected). */
    public final void selectAllItems() {
        BrowserHistoryViewModel viewModel = getViewModel();
        // The ids are added to the view model's set, so the selection lives there and the adapter
        // is only shown it.
        viewModel.selectedIds.addAll(viewModel.collectIds());
        adapter.updateSelectedIds(viewModel.selectedIds);
        refreshSelection();
    }

    /** Leaving selection mode: the rows drop their checks. */
    public final void exitEditMode() {
        // An empty set unchecks every row. The adapter ignores it once selection mode is off.
        adapter.updateSelectedIds(EmptySet.INSTANCE);
        refreshSelection();
    }

    /** Delete is enabled only while something is selected. */
    public final void refreshSelection() {
        // Reads the view model's set, the same one selectAllItems fills.
        binding.btnDelete.setEnabled(!getViewModel().selectedIds.isEmpty());
    }
}
