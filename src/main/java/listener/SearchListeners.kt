package listener

/** Header of the search-history section (clear all, edit mode); implemented by SearchFragment. */
interface OnSearchHistorySectionListener

/** A search-history chip (search it, delete it); implemented by SearchFragment. */
interface OnSearchHistoryItemListener

/** A hot-search recommendation row (search it); implemented by SearchFragment. */
interface OnSearchRecommendListener

/** The current page's url row (copy it); implemented by SearchFragment. */
interface OnUrlCopyListener
