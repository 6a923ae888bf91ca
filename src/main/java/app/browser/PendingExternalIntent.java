/*
 * Pairs an external-app intent with the web view client that produced it, so a dialog's actions
 * can reach both.
 */
package app.browser;

import android.content.Intent;

public final class PendingExternalIntent {
    public final RocketWebViewClient client;

    public final Intent intent;

    public PendingExternalIntent(RocketWebViewClient client, Intent outIntent) {
        this.client = client;
        this.intent = outIntent;
    }
}
