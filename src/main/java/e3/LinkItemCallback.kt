package e3

import shortcut.OnShortCutAddListener

/** What the link-category grid tells its page: a link's add button was tapped (onAddShortCut). */
interface LinkItemCallback : OnShortCutAddListener
