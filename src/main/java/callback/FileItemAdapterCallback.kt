package callback

import app.ui.listener.AdapterCallback

/** Row callback of the explorer's file-list adapters (BaseFileItemAdapter): check, open, long press. */
interface FileItemAdapterCallback : AdapterCallback
