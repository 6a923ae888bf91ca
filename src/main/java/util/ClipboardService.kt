package util

import android.content.Context
import org.koin.core.context.GlobalContext

/** The system clipboard service of the app context (a ClipboardManager). */
fun getClipboardService(): Any =
    GlobalContext.get().get<Context>().getSystemService(Context.CLIPBOARD_SERVICE)!!
