/*
 * Static wrappers around Android framework constructors and one builder setter; the framework
 * members they call were all added in API level 28, so callers must check the SDK level before
 * reaching them.
 */
package app.compat;

import android.app.Notification;
import android.app.Person;
import android.graphics.Typeface;
import android.text.StaticLayout;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.Magnifier;

public abstract class ApiFactory {

    public static Notification.MessagingStyle.Message newMessage(final CharSequence content, final long timestamp, Person person) {
        return new Notification.MessagingStyle.Message(content, timestamp, person);
    }

    public static Notification.MessagingStyle newMessagingStyle(final Person person) {
        return new Notification.MessagingStyle(person);
    }

    public static TypefaceSpan newTypefaceSpan(final Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    public static Magnifier newMagnifier(final View view) {
        return new Magnifier(view);
    }

    public static void doNothing() {
    }

    public static void applyLineSpacingFallback(final StaticLayout.Builder builder, final boolean useLineSpacingFromFallbacks) {
        // When true, line height also reserves room for the ascent and descent of fallback fonts,
        // which keeps mixed-script lines from overlapping.
        builder.setUseLineSpacingFromFallbacks(useLineSpacingFromFallbacks);
    }
}
