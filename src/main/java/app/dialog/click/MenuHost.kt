package app.dialog.click

/**
 * What the browser menu (MenuBottomSheet, MenuBuilder) is shown for; the toggle and click
 * listeners cast it to the BrowserActivity that opened the menu.
 */
interface MenuHost
