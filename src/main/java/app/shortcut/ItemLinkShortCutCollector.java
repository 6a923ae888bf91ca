/*
 * Turns each repository Result into the rows of an item-link page, keeping only shortcuts whose
 * category id equals the fragment's mCategoryId. A success rebuilds the fragment's own
 * mShortCutList in place and gives it to the fragment's quick adapter. An error shows its message
 * through CurrentProcess.showMessage, and any other kind of Result does nothing. invoke makes a
 * fresh instance per Result through create and runs it at once.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welveno.android.repository.network.Result;
import com.welveno.android.repository.uidata.ShortCutUIData;
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import model.ShortCut2;
import util.CurrentProcess;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ItemLinkShortCutCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * The Result stored by create and read once by invokeSuspend.
         */
        public Object result;
        public final ItemLinkShortCutFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final ItemLinkShortCutCollector itemLinkShortCutCollectSuspend = (ItemLinkShortCutCollector) create((Result) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        itemLinkShortCutCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final Result result2 = (Result) this.result;
        if (result2 instanceof Result.Success) {
            // The success data is cast to a list of ShortCutUIData, each entry pairing a category
            // with its shortcut list.
            final List<ShortCutUIData> list2 = (List<ShortCutUIData>) (Iterable<ShortCutUIData>) ((Result.Success) result2).getData();
            final ArrayList mTempList = this.fragment.mShortCutList;
            // Clearing first makes the list reflect only the latest result; without it, each
            // success would append to the previous rows. The list is the fragment's own field, so
            // the fragment sees the new contents as well.
            mTempList.clear();
            for (final ShortCutUIData shortCutItemList : list2) {
                // Only entries whose category id matches contribute. Example: with mCategoryId 3
                // and entries of ids 1, 3, 3, the shortcuts of both id-3 entries are appended in
                // order and the id-1 entry is skipped. With no match the list stays empty.
                if (shortCutItemList.getCategory().id == this.fragment.mCategoryId) {
                    final Iterator iterator2 = shortCutItemList.getShortCutList().iterator();
                    while (iterator2.hasNext()) {
                        mTempList.add((ShortCut2) iterator2.next());
                    }
                }
            }
            final BaseQuickAdapter mItemLinkShortCutAdapter = this.fragment.mItemLinkShortCutAdapter;
            if (mItemLinkShortCutAdapter != null) {
                // Replaces the adapter's rows with the filtered shortcuts.
                mItemLinkShortCutAdapter.setList(mTempList);
                return Unit.INSTANCE;
            }
            // Thrown while mItemLinkShortCutAdapter is still null, after mShortCutList has already
            // been rebuilt.
            Intrinsics.throwUninitializedPropertyAccessException("mItemLinkShortCutAdapter");
            throw null;
        }
        if (result2 instanceof Result.Error) {
            // Errors leave mShortCutList and the adapter as they were, so the earlier rows stay
            // under the message.
            CurrentProcess.showMessage(this.fragment, ((Result.Error) result2).getError().getErrorMessage());
        }
        return Unit.INSTANCE;
    }

    public ItemLinkShortCutCollector(final ItemLinkShortCutFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final ItemLinkShortCutCollector itemLinkShortCutCollectSuspend = new ItemLinkShortCutCollector(this.fragment, continuation);
        itemLinkShortCutCollectSuspend.result = obj;
        return itemLinkShortCutCollectSuspend;
    }
}
