package app.tabs

/**
 * One tab of the browser as kept by BrowserTabViewModel.history; BrowserFragment is the only
 * implementation and callers cast the tabs back to it.
 */
interface TabItem
