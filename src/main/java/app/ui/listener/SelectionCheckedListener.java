/*
 * Handles check-box changes for three kinds of list rows, chosen by type: explorer image items,
 * browser history items and favorites bookmarks. For an image item it pads the image container
 * when the item is checked, then forwards the change to the AdapterCallback. For history and
 * favorites it adds or removes the row's id in the fragment's view-model selection and mirrors
 * that set into the adapter while selection or edit mode is on. It then sets the fragment's
 * select-all box to match, detaching the box's listener around each setChecked so the code's own
 * change isn't handled as a tap. The three Object fields hold different types per branch and are
 * cast there.
 */
package app.ui.listener;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.welveno.android.rocketbrowser.databinding.FragmentFavoritesBinding;
import com.welveno.android.rocketbrowser.databinding.FragmentHistoryBinding;
import com.welveno.android.rocketbrowser.ui.explorer.adapter.ExplorerItemImageViewHolder;
import com.welveno.android.rocketbrowser.ui.favorites.FavoritesFragment;
import com.welveno.android.rocketbrowser.ui.favorites.HistoryFragment;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.BrowserHistoryAdapter;
import com.welveno.android.rocketbrowser.ui.favorites.adapter.FavoritesAdapter;
import com.welveno.android.rocketbrowser.ui.favorites.vm.BrowserHistoryViewModel;
import com.welveno.android.rocketbrowser.ui.favorites.vm.FavoritesViewModel;

import java.util.HashSet;
import java.util.List;

import model.Bookmark;
import model.HistoryItem;
import app.favorites.FavoritesCheckedChangeListener;
import app.favorites.HistoryCheckedChangeListener;
import app.favorites.callback.FavoritesAdapterCallback;
import app.favorites.callback.HistoryAdapterCallback;
import app.history.HistoryHeaderEntry;
import state.BrowserHistoryEmitJob;
import kotlin.jvm.internal.Intrinsics;

public final class SelectionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // 0: explorer image item, 1: history item, otherwise: favorites item
    public final int type;

    /**
     * Branch 0: the image view holder; branch 1: the history callback; otherwise: the favorites
     * callback. A value of the wrong type fails with ClassCastException at the cast.
     */
    public final Object first;

    /**
     * Branch 0: the AdapterCallback; branch 1: the HistoryItem; otherwise: the Bookmark.
     */
    public final Object second;

    /**
     * Branch 0: the ListItem; branch 1 and otherwise: the row's view holder.
     */
    public final Object third;

    /**
     * Arguments land in first, second and third in order, so callers must pass them in the order
     * their branch casts them.
     */
    public SelectionCheckedListener(int i10, Object obj, Object obj2, Object obj3) {
        this.type = i10;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object first = this.first;
        Object second = this.second;
        Object third = this.third;
        switch (this.type) {
            case 0: {
                ExplorerItemImageViewHolder holder = (ExplorerItemImageViewHolder) first;
                AdapterCallback adapterCallback = (AdapterCallback) second;
                ListItem listItem = (ListItem) third;
                int i10 = ExplorerItemImageViewHolder.c;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(listItem, "$item");
                View imageContainer = holder.binding.imageContainer;
                Intrinsics.checkNotNullExpressionValue(imageContainer, "imageContainer");
                // Unchecked rows get zero padding, which removes the padding set by an earlier
                // check.
                int padding = 0;
                if (z) {
                    Context context = holder.itemView.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    // 16 dp converted to pixels and truncated: density 2.0 gives 32 px, 2.75 gives
                    // 44 px and 1.5 gives 24 px.
                    padding = (int) (16 * context.getResources().getDisplayMetrics().density);
                }
                imageContainer.setPadding(padding, padding, padding, padding);
                // The callback runs after the padding change, for both the checked and unchecked
                // states.
                adapterCallback.onItemChecked(listItem, z);
                return;
            }
            case 1: {
                HistoryAdapterCallback adapterCallback = (HistoryAdapterCallback) first;
                HistoryItem historyItem = (HistoryItem) second;
                RecyclerView.ViewHolder holder = (BrowserHistoryAdapter.HistoryItemViewHolder) third;
                int i10 = BrowserHistoryAdapter.HistoryItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(historyItem, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.getBindingAdapterPosition();
                // The callback is taken to be the HistoryFragment itself; any other
                // HistoryAdapterCallback throws ClassCastException here.
                HistoryFragment fragment = (HistoryFragment) adapterCallback;
                int id = historyItem.id;
                // selectedIds is a HashSet, so checking an id that is already selected, or
                // unchecking one that is absent, leaves the set unchanged.
                if (z) {
                    fragment.getViewModel().selectedIds.add(id);
                } else {
                    fragment.getViewModel().selectedIds.remove(id);
                }
                BrowserHistoryAdapter adapter = fragment.adapter;
                // An unset lateinit adapter throws UninitializedPropertyAccessException; the throw
                // null after it is not reached.
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                HashSet<Integer> ids = fragment.getViewModel().selectedIds;
                Intrinsics.checkNotNullParameter(ids, "ids");
                // The adapter's set is replaced by a copy of the view model's set only while
                // selectionMode is on; otherwise the adapter's set keeps its old contents.
                if (adapter.selectionMode) {
                    HashSet<Integer> adapterIds = adapter.selectedIds;
                    adapterIds.clear();
                    adapterIds.addAll(ids);
                }
                // Headers can't be selected, so they don't count towards "all selected"
                List<BrowserHistoryEmitJob> entries = fragment.items;
                // Entries minus header entries: 6 entries with 2 HistoryHeaderEntry headers give
                // 4. A null list gives 0, so with nothing selected the box below is set to
                // checked.
                int selectableCount;
                if (entries != null) {
                    selectableCount = entries.size();
                } else {
                    selectableCount = 0;
                }
                if (fragment.items != null) {
                    for (Object entry : fragment.items) {
                        if (entry instanceof HistoryHeaderEntry) {
                            selectableCount--;
                        }
                    }
                }
                int selectedCount = fragment.getViewModel().selectedIds.size();
                HistoryCheckedChangeListener selectAllListener = fragment.selectAllListener;
                // Equality with the selectable count decides the box's first setting; the block
                // after refreshSelection recomputes it with a different rule.
                if (selectedCount == selectableCount) {
                    FragmentHistoryBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Detaching first keeps setChecked from invoking selectAllListener; the stored
                    // listener is put back right after.
                    binding.selectAll.setOnCheckedChangeListener(null);
                    FragmentHistoryBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.selectAll.setChecked(true);
                    FragmentHistoryBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.selectAll.setOnCheckedChangeListener(selectAllListener);
                } else {
                    FragmentHistoryBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.selectAll.setOnCheckedChangeListener(null);
                    FragmentHistoryBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.selectAll.setChecked(false);
                    FragmentHistoryBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.selectAll.setOnCheckedChangeListener(selectAllListener);
                }
                // Runs after the first setChecked, so it sees the box in that state.
                fragment.refreshSelection();
                FragmentHistoryBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Detached again so the second setChecked does not invoke any listener.
                binding.selectAll.setOnCheckedChangeListener(null);
                FragmentHistoryBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Second rule: all selected only when the view model's item count equals the
                // selected count and the selection is non-empty, so 0 items with 0 selected gives
                // false. This setChecked comes last, so it decides the box's final state.
                BrowserHistoryViewModel viewModel = fragment.getViewModel();
                int itemCount = viewModel.getItems().size();
                HashSet<Integer> selectedIds = viewModel.selectedIds;
                boolean allSelected = itemCount == selectedIds.size() && !selectedIds.isEmpty();
                binding2.selectAll.setChecked(allSelected);
                FragmentHistoryBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A new HistoryCheckedChangeListener with argument 1 is installed in place of
                // fragment.selectAllListener, and the box keeps this instance after the handler
                // returns.
                HistoryCheckedChangeListener listener = new HistoryCheckedChangeListener(fragment, 1);
                binding3.selectAll.setOnCheckedChangeListener(listener);
                return;
            }
            // Favorites branch: the same steps as the history branch, using Bookmark ids, editMode
            // and FavoritesFragment.
            default: {
                FavoritesAdapterCallback adapterCallback = (FavoritesAdapterCallback) first;
                Bookmark bookmark = (Bookmark) second;
                RecyclerView.ViewHolder holder = (FavoritesAdapter.FavoritesItemViewHolder) third;
                int i10 = FavoritesAdapter.FavoritesItemViewHolder.VIEW_TYPE;
                Intrinsics.checkNotNullParameter(adapterCallback, "$adapterCallback");
                Intrinsics.checkNotNullParameter(bookmark, "$item");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                holder.getBindingAdapterPosition();
                // Any FavoritesAdapterCallback other than the FavoritesFragment itself throws
                // ClassCastException here.
                FavoritesFragment fragment = (FavoritesFragment) adapterCallback;
                int id = bookmark.id;
                if (z) {
                    fragment.getViewModel().selectedIds.add(id);
                } else {
                    fragment.getViewModel().selectedIds.remove(id);
                }
                FavoritesAdapter adapter = fragment.adapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                HashSet<Integer> ids = fragment.getViewModel().selectedIds;
                Intrinsics.checkNotNullParameter(ids, "ids");
                // Copies the selection into the adapter only while editMode is on.
                if (adapter.editMode) {
                    HashSet<Integer> adapterIds = adapter.selectedIds;
                    adapterIds.clear();
                    adapterIds.addAll(ids);
                }
                List<?> bookmarks = fragment.items;
                // No header adjustment here: all checked when the selected count equals the
                // bookmark count, e.g. 3 of 3. A null list gives false, unlike the history branch.
                boolean allChecked = bookmarks != null && fragment.getViewModel().selectedIds.size() == bookmarks.size();
                FavoritesCheckedChangeListener selectAllListener = fragment.selectAllListener;
                if (allChecked) {
                    FragmentFavoritesBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Listener detached so the code's own setChecked is not handled as a user tap
                    // on select-all.
                    binding.selectAll.setOnCheckedChangeListener(null);
                    FragmentFavoritesBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.selectAll.setChecked(true);
                    FragmentFavoritesBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.selectAll.setOnCheckedChangeListener(selectAllListener);
                } else {
                    FragmentFavoritesBinding binding = fragment.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.selectAll.setOnCheckedChangeListener(null);
                    FragmentFavoritesBinding binding2 = fragment.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding2.selectAll.setChecked(false);
                    FragmentFavoritesBinding binding3 = fragment.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.selectAll.setOnCheckedChangeListener(selectAllListener);
                }
                // Runs after the first setChecked, so it sees the box in that state.
                fragment.refreshSelection();
                FragmentFavoritesBinding binding = fragment.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.selectAll.setOnCheckedChangeListener(null);
                FragmentFavoritesBinding binding2 = fragment.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same final rule as history: the item count must equal the selected count and the
                // selection must be non-empty; this setChecked decides the box's last state.
                FavoritesViewModel viewModel = fragment.getViewModel();
                int itemCount = viewModel.getItems().size();
                HashSet<Integer> selectedIds = viewModel.selectedIds;
                boolean allSelected = itemCount == selectedIds.size() && !selectedIds.isEmpty();
                binding2.selectAll.setChecked(allSelected);
                FragmentFavoritesBinding binding3 = fragment.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // A fresh FavoritesCheckedChangeListener with argument 1 replaces
                // selectAllListener on the box from here on.
                FavoritesCheckedChangeListener listener = new FavoritesCheckedChangeListener(fragment, 1);
                binding3.selectAll.setOnCheckedChangeListener(listener);
                return;
            }
        }
    }
}
