/*
 * Static wrappers over Android calls for broadcast receiver registration, audio focus and WebView
 * settings. All three register methods pass RECEIVER_EXPORTED, which makes each receiver reachable
 * by broadcasts from other apps. That flag argument exists only from API 33 onward.
 */
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Handler;
import android.webkit.WebSettings;

public abstract class WebSettingsHelper {
    public static Intent registerSystemReceiver(Context context, IntentFilter intentFilter){
        // With a null receiver nothing is registered; the call only returns the current sticky
        // broadcast matching the filter, or null if there is none.
        return context.registerReceiver(null, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static Intent registerReceiver(Context context, com.bytedance.pangle.receiver.a_2 receiver, IntentFilter intentFilter){
        return context.registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
    }

    public static Intent registerReceiverWithPermission(
            Context context,
            com.bytedance.pangle.receiver.a_2 receiver,
            IntentFilter intentFilter,
            String broadcastPermission,
            Handler scheduler
    ){
        // When broadcastPermission is non-null, only senders holding it are delivered. When a
        // Handler is given, onReceive runs on its thread instead of the main thread.
        return context.registerReceiver(receiver, intentFilter, broadcastPermission, scheduler, Context.RECEIVER_EXPORTED);
    }

    public static void abandonAudioFocus(AudioManager audioManager, AudioFocusRequest audioFocusRequest){
        // This AudioFocusRequest overload requires API 26.
        audioManager.abandonAudioFocusRequest(audioFocusRequest);
    }

    public static void disableSafeBrowsing(WebSettings settings){
        // Turns off safe browsing for the WebView that owns these settings.
        settings.setSafeBrowsingEnabled(false);
    }
}
