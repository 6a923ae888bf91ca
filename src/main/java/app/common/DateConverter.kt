package app.common

/**
 * BrowserFragment's companion object (BrowserFragment.dateConverter). Its convert(), which builds
 * the URLs of the home page's date-based pages, comes with its only caller,
 * BrowserFragmentClickHandler, which is not in the build yet.
 */
class DateConverter
