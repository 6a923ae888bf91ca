package app.di

import androidx.room.Room
import com.welveno.android.repository.db.CacheDatabase
import org.koin.core.definition.Definition

/**
 * 缓存数据库
 */
val CacheDatabaseDefinition: Definition<CacheDatabase> = {
    Room.databaseBuilder(
        this.get(),
        CacheDatabase::class.java,
        "rocketBrowser"
    )
        .fallbackToDestructiveMigration()
        .build()
}
