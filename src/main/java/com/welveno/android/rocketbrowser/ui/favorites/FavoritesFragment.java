/*
 * Builds the bookmark page. onViewCreated creates the adapter with this fragment as its callback,
 * attaches the search, button and select-all listeners, and launches a
 * FavoritesFragmentLifecycleCollector. The selection lives in the activity-scoped
 * FavoritesViewModel's selectedIds. selectAllItems and exitEditMode push a set of ids to the
 * adapter, then refreshSelection sets the delete button from selectedIds.
 */
package com.welveno.android.rocketbrowser.ui.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter;
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel;

import java.util.List;

import app.favorites.FavoritesCheckedChangeListener;
import app.favorites.FavoritesFragmentClickListener;
import app.favorites.FavoritesFragmentLifecycleCollector;
import app.favorites.SearchEditorActionListener;
import app.favorites.SearchTextWatcher;
import app.favorites.callback.FavoritesAdapterCallback;
import extensions.OnClickKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The bookmarks page of FavoritesActivity: a searchable list of bookmarks; in selection mode rows
 * show check boxes and the edit bar offers select all, delete and done.
 */
public final class FavoritesFragment extends Fragment implements FavoritesAdapterCallback {
    public static final int TAB_ID = 0;

    public FragmentFavoritesBinding binding;
    public FavoritesAdapter adapter;
    /** The bookmarks shown now, as last submitted to the adapter. */
    public List items;
    /**
     * Created once with the fragment, so one instance serves every view this fragment builds. It
     * gets 0, the same number as the search listeners here; the history page passes 1.
     */
    public final FavoritesCheckedChangeListener selectAllListener = new FavoritesCheckedChangeListener(this, 0);

    public final FragmentFavoritesBinding getBinding() {
        return binding;
    }

    /** The activity's view model, so the activity's edit button and this page share one state. */
    public final FavoritesViewModel getViewModel() {
        // ViewModelProvider returns the instance already stored for the activity, so every caller
        // shares it and calls after the first only look it up. requireActivity() throws if the
        // fragment is not attached.
        return new ViewModelProvider(requireActivity()).get(FavoritesViewModel.class);
    }

    public final FavoritesViewModel viewModel() {
        return getViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFavoritesBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and listeners are made per view. A view rebuilt after the page left the
        // pager gets fresh ones bound to the new binding.
        adapter = new FavoritesAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        binding.editText.addTextChangedListener(new SearchTextWatcher(this, 0));
        binding.editText.setOnEditorActionListener(new SearchEditorActionListener(this, 0));
        // The three buttons share one listener class; 0, 1 and 2 are what set the instances apart.
        OnClickKt.onClick(binding.btnCancelSearch, new FavoritesFragmentClickListener(0, this));
        OnClickKt.onClick(binding.btnDelete, new FavoritesFragmentClickListener(1, this));
        OnClickKt.onClick(binding.btnDone, new FavoritesFragmentClickListener(2, this));
        binding.selectAll.setOnCheckedChangeListener(selectAllListener);
        // Scoped to the view lifecycle, not the fragment's. The collector is cancelled in
        // onDestroyView, so a rebuilt view does not end up with two collectors.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new FavoritesFragmentLifecycleCollector(this));
    }

    /** Selects every bookmark of the list. */
    public final void selectAllItems() {
        FavoritesViewModel viewModel = getViewModel();
        // addAll keeps earlier picks and skips ids already present. If collectIds gives nothing,
        // the set stays as it was and delete keeps its state.
        viewModel.selectedIds.addAll(viewModel.collectIds());
        adapter.updateSelectedIds(viewModel.selectedIds);
        refreshSelection();
    }

    /** Leaving selection mode: the rows drop their checks. */
    public final void exitEditMode() {
        adapter.updateSelectedIds(EmptySet.INSTANCE);
        refreshSelection();
    }

    /** Delete is enabled only while something is selected. */
    public final void refreshSelection() {
        // Reads the view model, not the adapter, so the button follows the selection shared with
        // the activity.
        binding.btnDelete.setEnabled(!getViewModel().selectedIds.isEmpty());
    }
}
