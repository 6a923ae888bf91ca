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
        scripts.put("", "document.addEventListener('selectionchange', function() {\n"
                + "    var s = window.getSelection();\n"
                + "    if (!s || s.rangeCount === 0 || s.isCollapsed) return;\n"
                + "    var r = s.getRangeAt(0).getBoundingClientRect();\n"
                + "    if (window.JsWebInterface) JsWebInterface.getAnchorPosition(r.left, r.top, r.width, r.height);\n"
                + "});");
    }

    /** Runs js in its own function scope, so a failing script stops only itself. */
    public static String wrapScript(String js) {
        return "(function(){try{\n" + js + "\n}catch(e){}})()";
    }
}
