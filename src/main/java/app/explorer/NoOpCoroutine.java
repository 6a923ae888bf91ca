package app.explorer;

/**
 * Coroutine body that does nothing and completes with Unit at once.
 */
public final class NoOpCoroutine extends b7.h_2 implements i7.e {
    public NoOpCoroutine(z6.d continuation) {
        super(2, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        a7.a_2 coroutineSingletons = a7.a_2.COROUTINE_SUSPENDED;
        f5.d.J(obj);
        return v6.o_2.a;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        v6.o_2 unit = v6.o_2.a;
        // A new instance per call keeps a shared instance from being reused.
        new NoOpCoroutine((z6.d) obj2).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final z6.d create(Object completion, z6.d obj) {
        return new NoOpCoroutine(obj);
    }
}
