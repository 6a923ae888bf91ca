/*
 * Holds fourteen web view settings that cannot change after construction and compares them by
 * value. The constructor takes seven of them as arguments plus a bit mask, and each set bit
 * replaces the matching argument with a fixed value. The other settings come from the mask alone,
 * and bold is always false. equals, hashCode and toString cover all fourteen fields in declaration
 * order.
 */
package app.webview;

import app.browser.store.UserAgentRepository;
import app.util.StringBuilderExt;
import kotlin.jvm.internal.Intrinsics;

/**
 * WebViewConfig
 * <p>
 * Configuration class for customizing the appearance and behavior
 * of the in-app WebView.
 * <p>
 * Supports settings such as:
 * <p>
 * - Dark mode support
 * <p>
 * - Reader mode toggle
 * <p>
 * - Font size adjustment
 * <p>
 * - Custom user agent string
 * <p>
 * - Ad blocking
 * <p>
 * - JavaScript enable/disable
 * <p>
 * - Background and text colors
 * <p>
 * - Bold text rendering
 * <p>
 * - Zoom controls
 * <p>
 * - Image loading behavior
 * <p>
 * - Cookie management
 * <p>
 * - History tracking
 * <p>
 * - Block navigation intents
 */
public final class WebViewConfig {
    public final int darkMode;
    public final boolean readerMode;
    public final int fontSize;
    public final String userAgent;
    public final boolean enableAdBlock;
    public final boolean enableJavascript;
    public final String backgroundColor;
    public final String textColor;
    public final boolean bold;
    public final boolean enableZoom;
    public final int imageMode;
    public final boolean enableCookie;
    public final boolean enableHistory;
    public final boolean blockIntent;

    // Each bit of mask selects the default value for the matching setting
    public WebViewConfig(int darkMode, boolean readerMode, int fontSize, String userAgent, int imageMode, boolean enableHistory, boolean blockIntent, int mask) {
        // The parameters are reassigned in place, so from here on each name holds the resolved
        // value, not the caller's argument. For example, bit 0x1 resets darkMode to 0 and bit 0x4
        // sets fontSize to 100, whatever was passed.
        darkMode = (mask & 1) != 0 ? 0 : darkMode;
        readerMode = (mask & 2) != 0 ? false : readerMode;
        fontSize = (mask & 4) != 0 ? 100 : fontSize;
        userAgent = (mask & 8) != 0 ? UserAgentRepository.USER_AGENT_MOBILE : userAgent;
        // These four flags have no argument: each is true exactly when its bit is set, so 0x30
        // turns on both ad blocking and JavaScript.
        boolean enableAdBlock = (mask & 0x10) != 0;
        boolean enableJavascript = (mask & 0x20) != 0;
        // The colors also come only from the mask; bits 0x40 and 0x80 give each one the empty
        // string.
        String backgroundColor = (mask & 0x40) != 0 ? "" : null;
        String textColor = (mask & 0x80) != 0 ? "" : null;
        boolean enableZoom = (mask & 0x200) != 0;
        imageMode = (mask & 0x400) != 0 ? 0 : imageMode;
        boolean enableCookie = (mask & 0x800) != 0;
        // Unlike the other bits, 0x1000 forces history on rather than resetting it: an argument of
        // true stays true either way.
        enableHistory = (mask & 0x1000) != 0 || enableHistory;
        blockIntent = (mask & 0x2000) != 0 ? false : blockIntent;
        // userAgent is checked after the mask step, so a null argument passes when bit 0x8
        // substitutes the mobile user agent.
        Intrinsics.checkNotNullParameter(userAgent, "userAgent");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(textColor, "textColor");

        this.darkMode = darkMode;
        this.readerMode = readerMode;
        this.fontSize = fontSize;
        this.userAgent = userAgent;
        this.enableAdBlock = enableAdBlock;
        this.enableJavascript = enableJavascript;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        // bold has no argument or mask bit, yet it still takes part in equals and hashCode.
        this.bold = false;
        this.enableZoom = enableZoom;
        this.imageMode = imageMode;
        this.enableCookie = enableCookie;
        this.enableHistory = enableHistory;
        this.blockIntent = blockIntent;
    }

    @Override
    public final int hashCode() {
        // Each step adds one field's share and multiplies by 31; booleans add 1 or 0, and the last
        // field is added without a final multiply. Every field that equals compares is folded in,
        // so equal configs always hash alike.
        int result = Integer.hashCode(darkMode) * 31;
        result = (result + (readerMode ? 1 : 0)) * 31;
        // Non-boolean fields go through StringBuilderExt.combineHash, with the running result and
        // multiplier 31.
        result = StringBuilderExt.combineHash(fontSize, result, 31);
        result = StringBuilderExt.combineHash(userAgent, result, 31);
        result = (result + (enableAdBlock ? 1 : 0)) * 31;
        result = (result + (enableJavascript ? 1 : 0)) * 31;
        result = StringBuilderExt.combineHash(backgroundColor, result, 31);
        result = StringBuilderExt.combineHash(textColor, result, 31);
        result = (result + (bold ? 1 : 0)) * 31;
        result = (result + (enableZoom ? 1 : 0)) * 31;
        result = StringBuilderExt.combineHash(imageMode, result, 31);
        result = (result + (enableCookie ? 1 : 0)) * 31;
        result = (result + (enableHistory ? 1 : 0)) * 31;
        return result + (blockIntent ? 1 : 0);
    }

    @Override
    public final String toString() {
        // Produces WebViewConfig(darkMode=0, readerMode=false, ...) with fields in declaration
        // order and strings printed without quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("WebViewConfig(darkMode=");
        sb.append(darkMode);
        sb.append(", readerMode=");
        sb.append(readerMode);
        sb.append(", fontSize=");
        sb.append(fontSize);
        sb.append(", userAgent=");
        sb.append(userAgent);
        sb.append(", enableAdBlock=");
        sb.append(enableAdBlock);
        sb.append(", enableJavascript=");
        sb.append(enableJavascript);
        sb.append(", backgroundColor=");
        sb.append(backgroundColor);
        sb.append(", textColor=");
        sb.append(textColor);
        sb.append(", bold=");
        sb.append(bold);
        sb.append(", enableZoom=");
        sb.append(enableZoom);
        sb.append(", imageMode=");
        sb.append(imageMode);
        sb.append(", enableCookie=");
        sb.append(enableCookie);
        sb.append(", enableHistory=");
        sb.append(enableHistory);
        sb.append(", blockIntent=");
        sb.append(blockIntent);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        // instanceof also rejects null.
        if (!(other instanceof WebViewConfig)) return false;

        WebViewConfig config = (WebViewConfig) other;
        if (darkMode != config.darkMode) return false;
        if (readerMode != config.readerMode) return false;
        if (fontSize != config.fontSize) return false;
        // areEqual treats two nulls as equal, so string fields need no separate null check.
        if (!Intrinsics.areEqual(userAgent, config.userAgent)) return false;
        if (enableAdBlock != config.enableAdBlock) return false;
        if (enableJavascript != config.enableJavascript) return false;
        if (!Intrinsics.areEqual(backgroundColor, config.backgroundColor)) return false;
        if (!Intrinsics.areEqual(textColor, config.textColor)) return false;
        if (bold != config.bold) return false;
        if (enableZoom != config.enableZoom) return false;
        if (imageMode != config.imageMode) return false;
        if (enableCookie != config.enableCookie) return false;
        if (enableHistory != config.enableHistory) return false;
        return blockIntent == config.blockIntent;
    }
}
