package app.browser.callbacks;

import com.welveno.android.rocketbrowser.ui.browser.HotSearchK2Fragment;

import java.util.List;

public final class HotSearchRefreshJob extends b7.h_2
        implements i7.e {
    public final HotSearchK2Fragment fragment;
    public Object data;

    public HotSearchRefreshJob(HotSearchK2Fragment fragment, z6.d dVar) {
        super(2, dVar);
        this.fragment = fragment;
    }

    @Override
    public final z6.d create(Object obj, z6.d dVar) {

        HotSearchRefreshJob job = new HotSearchRefreshJob(this.fragment,dVar);
        job.data = obj;
        return job;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((HotSearchRefreshJob) create(obj, (z6.d) obj2)).invokeSuspend(
                v6.o_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        // Shows at most the first 5 items; a shorter list is kept whole.
        List hotItems = w6.w_2.J0((List) this.data,5);
        HotSearchK2Fragment.updateHotSearchList(this.fragment,hotItems);
        return v6.o_2.a;
    }
}
