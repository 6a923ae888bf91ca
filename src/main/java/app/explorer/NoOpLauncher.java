package app.explorer;

/**
 * Launches one NoOpCoroutine in the scope it is given and returns without waiting for it.
 */
public final class NoOpLauncher extends b7.h_2 implements i7.e {
    public Object L$0;

    public NoOpLauncher(z6.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        s7.d0_2.q0((s7.c0_2) this.L$0, null, 0, new NoOpCoroutine(null), 3);
        return v6.o_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NoOpLauncher noOpLauncher = (NoOpLauncher) create((s7.c0_2) obj, (z6.d) obj2);
        v6.o_2 unit = v6.o_2.a;
        noOpLauncher.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        NoOpLauncher noOpLauncher = new NoOpLauncher(obj);
        noOpLauncher.L$0 = completion;
        return noOpLauncher;
    }
}
