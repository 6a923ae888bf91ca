/*
 * Stand-in for the broadcast receiver base of Pangle's plugin framework (com.bytedance.pangle,
 * inside the open_ad_sdk aar, obfuscated name a_2), which no registry serves. Plugin receivers are
 * registered through compat.WebSettingsHelper; the base adds nothing to BroadcastReceiver.
 */
package com.bytedance.pangle.receiver;

import android.content.BroadcastReceiver;

public abstract class a_2 extends BroadcastReceiver {
}
