/*
 * Adapts ShortCutDao.fillEntries to a Kotlin Function1. It casts the argument to LongSparseArray,
 * passes it on, and returns Unit.
 */
package app.search.store;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RelationLoaderLambda implements Function1 {
    public final ShortCutDao dao;

    public RelationLoaderLambda(ShortCutDao shortCutDao) {
        this.dao = shortCutDao;
    }

    @Override
    public final Object invoke(Object obj) {
        LongSparseArray longSparseArray = (LongSparseArray) obj;
        this.dao.fillEntries(longSparseArray);
        return Unit.INSTANCE;
    }
}
