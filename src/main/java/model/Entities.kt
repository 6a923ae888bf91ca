package model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/** A visited page (table `browse_history`); an id of 0 lets SQLite assign one. */
@Entity(tableName = "browse_history")
class HistoryItem(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField var icon: String?,
    @JvmField val url: String,
    @JvmField val visitTime: Date?
)

/** A bookmark or bookmark folder (table `favorite`). */
@Entity(tableName = "favorite")
class Bookmark(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val pid: Int,
    @JvmField val type: Int,
    @JvmField val title: String,
    @JvmField val addDate: Date?,
    @JvmField var icon: String?,
    @JvmField var visible: Boolean,
    @JvmField val url: String?
)

/** One entry of a hot-search list (table `hot_search`), grouped by the list it came from. */
@Entity(tableName = "hot_search")
class HotSearch(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val sourceType: Int,
    @JvmField val content: String,
    @JvmField val url: String,
    @JvmField val order: Int
)

/** A search engine (table `search_engine`): the query is appended to urlPattern. */
@Entity(tableName = "search_engine")
class SearchEngine(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val icon: String?,
    @JvmField val urlPattern: String,
    @JvmField var preferred: Boolean
) {
    /**
     * For engines without an icon: icon is stored as null. Java callers get this form without
     * naming the icon argument.
     */
    constructor(id: Int, name: String, urlPattern: String, preferred: Boolean) : this(id, name, null, urlPattern, preferred)
}

/** A searched text (table `search_history`), keyed by the text itself. */
@Entity(tableName = "search_history")
class SearchHistory(
    @PrimaryKey @JvmField val key: String,
    @JvmField var updateTime: Date?
)

/** A user agent the browser can send (table `user_agent`). */
@Entity(tableName = "user_agent")
class UserAgent(
    @PrimaryKey(autoGenerate = true) @JvmField val id: Int,
    @JvmField val name: String,
    @JvmField val content: String,
    @JvmField var preferred: Boolean
)

/** A link of a shortcut category (table `short_cut`); added marks it as put on the home grid. */
@Entity(tableName = "short_cut")
class ShortCut2(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val categoryId: Int,
    @JvmField val sortOrder: Int,
    @JvmField val icon: String?,
    @JvmField val link: String?,
    @JvmField val name: String?,
    @JvmField var added: Boolean
)

/** A category of shortcut links (table `short_cut_category`). */
@Entity(tableName = "short_cut_category")
class ShortCutCategory2(
    @PrimaryKey @JvmField val id: Int,
    categoryName: String,
    @JvmField val sortOrder: Int
) {
    /**
     * The column takes the field's name, so it is `name` and not the constructor parameter's
     * categoryName. Renaming the field renames the column.
     */
    @JvmField
    val name: String = categoryName
}

/** A shortcut on the user's home grid (table `short_cut_entry`). */
@Entity(tableName = "short_cut_entry")
class ShortCutEntry2(
    @PrimaryKey @JvmField val id: Int,
    @JvmField val type: Int,
    @JvmField val sortOrder: Int,
    @JvmField val icon: String?,
    fixedName: String?,
    @JvmField val link: String?,
    @JvmField val isRoot: Boolean
) {
    /**
     * Column `name`, filled from fixedName, and null when the entry has none. The field name
     * decides the column, so renaming the field changes the table.
     */
    @JvmField
    val name: String? = fixedName
}
