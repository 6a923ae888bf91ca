/*
 * Builds the all-categories screen from the first successful repository Result. It creates one
 * ItemLinkShortCutFragment page per category, a ViewPager2 adapter over those pages, and a
 * TabLayout bound to the pager. The fragment's categoryList is filled during that build and then
 * acts as the built-once marker, so later successes change nothing. Errors show their message, and
 * invoke runs a fresh instance per Result through create.
 */
package app.shortcut;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import com.welveno.android.repository.network.Result;
import com.welveno.android.repository.uidata.ShortCutUIData;
import com.welveno.android.rocketbrowser.databinding.FragmentLinkShortCutAllBinding;
import com.welveno.android.rocketbrowser.ui.shortcut.ItemLinkShortCutFragment;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment;
import com.welveno.android.rocketbrowser.ui.shortcut.LinkShortCutAllFragment.PagerAdapter;
import com.google.android.material.tabs.TabLayoutMediator;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function2;
import util.CurrentProcess;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;

public final class LinkShortCutAllCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The Result that create stores for invokeSuspend to read.
     */
    public Object result;
    public final LinkShortCutAllFragment fragment;

    @Override
    public final Object invoke(final Object obj, final Object obj2e) {
        final LinkShortCutAllCollector linkShortCutAllCollectSuspend = (LinkShortCutAllCollector) create((Result) obj, (Continuation) obj2e);
        Unit result = Unit.INSTANCE;
        linkShortCutAllCollectSuspend.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        final Result result2 = (Result) this.result;
        if (result2 instanceof Result.Success) {
            final List<ShortCutUIData> list2 = (List<ShortCutUIData>) (Iterable<ShortCutUIData>) ((Result.Success) result2).getData();
            final ArrayList mConfigList = this.fragment.categoryList;
            // Pages are built only once, while no category has been added yet
            if (mConfigList.isEmpty()) {
                // Pages and categories are added in the same loop in result order, so page i and
                // categoryList entry i describe the same category.
                final ArrayList mFragmentList = new ArrayList();
                for (final ShortCutUIData shortCutUIData : list2) {
                    final int defaultId = ItemLinkShortCutFragment.DEFAULT_ID;
                    final int id = shortCutUIData.getCategory().id;
                    final ItemLinkShortCutFragment instance = new ItemLinkShortCutFragment();
                    final Bundle bundle = new Bundle();
                    // Each page receives its category id in its arguments Bundle under the key
                    // "id"; the framework keeps arguments when a fragment is recreated.
                    bundle.putInt("id", id);
                    instance.setArguments(bundle);
                    mFragmentList.add(instance);
                    mConfigList.add(shortCutUIData.getCategory());
                }
                // The pager adapter is given the host fragment and the ordered page list.
                final PagerAdapter pagerAdapter = new PagerAdapter(this.fragment, (List)mFragmentList);
                final FragmentLinkShortCutAllBinding c = this.fragment.binding;
                if (c != null) {
                    final ViewPager2 c2 = c.viewPager;
                    c2.setAdapter(pagerAdapter);
                    // A limit of 1 keeps one page on each side of the visible one built, so a
                    // neighbour is ready before a swipe.
                    c2.setOffscreenPageLimit(1);
                    c2.setCurrentItem(0);
                    final FragmentLinkShortCutAllBinding c3 = this.fragment.binding;
                    if (c3 != null) {
                        // This must follow setAdapter, because TabLayoutMediator.attach throws
                        // when the ViewPager2 has no adapter. CategoryTabStrategy, given the
                        // fragment, sets up each tab for its position.
                        new TabLayoutMediator(c3.tabLayout, c3.viewPager, new CategoryTabStrategy(this.fragment)).attach();
                        if (this.fragment.binding != null) {
                            return Unit.INSTANCE;
                        }
                    }
                }
                // Reached when binding is null at any of the three checks, and throws naming
                // binding. If the second or third check failed, the pager already has its adapter
                // and categoryList is already filled, so a retry would skip the build.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        if (result2 instanceof Result.Error) {
            // A failed load leaves any pages already built in place and only shows the message.
            CurrentProcess.showMessage(this.fragment, ((Result.Error)result2).getError().getErrorMessage());
        }
        return Unit.INSTANCE;
    }

    public LinkShortCutAllCollector(final LinkShortCutAllFragment fragment, final Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final LinkShortCutAllCollector linkShortCutAllCollectSuspend = new LinkShortCutAllCollector(this.fragment, continuation);
        linkShortCutAllCollectSuspend.result = obj;
        return linkShortCutAllCollectSuspend;
    }
}
