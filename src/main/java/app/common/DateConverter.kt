package app.common

/** BrowserFragment's companion: builds the URLs of the home page's date-based pages. */
class DateConverter
