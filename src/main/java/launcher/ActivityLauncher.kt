package launcher

import android.content.Context
import android.content.Intent
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import org.koin.core.context.GlobalContext

/** Helpers that open other screens. */
object ActivityLauncher {
    /**
     * The agreement line of the sign-in pages: 《用户协议》 and 《隐私政策》 are links that open the
     * documents on the app's server (the Koin property "host") in SimpleBrowserActivity.
     */
    @JvmStatic
    fun buildPrivacyText(context: Context): SpannedString = buildSpannedString {
        append("我已阅读并同意")
        // The spans include the brackets, so tapping 《 or 》 also opens the document.
        inSpans(DocumentLink(context, "agreement/user.html", "用户协议")) { append("《用户协议》") }
        append("和")
        inSpans(DocumentLink(context, "agreement/privacy.html", "隐私政策")) { append("《隐私政策》") }
    }

    private class DocumentLink(private val context: Context, private val path: String, private val title: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // A missing "host" property gives "". Trailing slashes are trimmed, so host "h/" and
            // the path give "h/agreement/user.html".
            val host = GlobalContext.get().getProperty<String>("host").orEmpty()
            // The in-app page (SimpleBrowserActivity) shows the document under its title.
            val intent = Intent(context, com.welveno.android.rocketbrowser.ui.SimpleBrowserActivity::class.java)
                .putExtra("url", host.trimEnd('/') + "/" + path)
                .putExtra("title", title)
            // Required because the context need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
