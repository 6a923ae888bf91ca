package app.browser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Scripts RocketWebViewClient runs when a page finishes, keyed by a url part (an empty key
 * matches every page).
 */
public final class JsInjectionScripts {
    /**
     * Every page reports the rectangle of the user's text selection to
     * SelectionJsInterface.getAnchorPosition (added to the web view as "JsWebInterface").
     */
    public static final Map scripts = new LinkedHashMap<String, String>();

    static {
        // The listener skips empty or collapsed selections, so only a real highlighted range is
        // reported, in viewport coordinates. The JsWebInterface check keeps the script quiet on
        // pages where the interface is absent.
        scripts.put("", "document.addEventListener('selectionchange', function() {\n"
                + "    var s = window.getSelection();\n"
                + "    if (!s || s.rangeCount === 0 || s.isCollapsed) return;\n"
                + "    var r = s.getRangeAt(0).getBoundingClientRect();\n"
                + "    if (window.JsWebInterface) JsWebInterface.getAnchorPosition(r.left, r.top, r.width, r.height);\n"
                + "});");
    }

    /**
     * Reader mode: the page's main text (its article or main element, else the block with the
     * most paragraphs) under the page title, in one plain column; run once per page.
     */
    public static final String READER_MODE = "if (document.getElementById('rocket-reader')) return;\n"
            + "var root = document.querySelector('article') || document.querySelector('main');\n"
            + "if (!root) {\n"
            + "    var most = 0;\n"
            + "    document.querySelectorAll('div, section').forEach(function(e) {\n"
            + "        var n = e.querySelectorAll(':scope > p').length;\n"
            + "        if (n > most) { most = n; root = e; }\n"
            + "    });\n"
            + "}\n"
            + "root = root || document.body;\n"
            + "var reader = document.createElement('div');\n"
            + "reader.id = 'rocket-reader';\n"
            + "var title = document.createElement('h1');\n"
            + "title.textContent = document.title;\n"
            + "reader.appendChild(title);\n"
            + "reader.insertAdjacentHTML('beforeend', root.innerHTML);\n"
            + "reader.querySelectorAll('script, style, iframe, nav, aside, footer, form').forEach(function(e) { e.remove(); });\n"
            + "document.body.innerHTML = '';\n"
            + "document.body.appendChild(reader);\n"
            + "var style = document.createElement('style');\n"
            + "style.textContent = '#rocket-reader { max-width: 720px; margin: 0 auto; padding: 16px; font-size: 18px; line-height: 1.7; color: #222; background: #fbf8ef; }'\n"
            + "    + ' #rocket-reader img { max-width: 100%; height: auto; }';\n"
            + "document.head.appendChild(style);";

    /** Runs js in its own function scope, so a failing script stops only itself. */
    public static String wrapScript(String js) {
        // READER_MODE starts with a bare return, which is valid only inside this function wrapper.
        // Its rocket-reader id check makes a second run do nothing. The catch swallows every
        // error, so a failing script leaves no console trace.
        return "(function(){try{\n" + js + "\n}catch(e){}})()";
    }
}
