/*
 * Runnable that performs one step of ad start-up, chosen by mode, on an AdInitializer owner using
 * the application, access PEM string and listener it was built with. Modes 0 and 3 call
 * owner.launch, and modes 1 and 2 call owner.initSdk. Any other mode runs a decision step. The
 * decision step never calls initSdk itself. It either posts a new instance in mode 1 or 2 to the
 * owner's handler or shows the privacy dialog on the listener.
 */
package unnamed;

import android.app.Application;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;

import com.welveno.ad.util.MMKVUtil;
import com.welveno.android.rocketbrowser.ui.ColdLauncherActivity;

import adcallback.AdListener;
import kotlin.jvm.internal.Intrinsics;
import config.SettingsFlow;
import core.ConfigStore;
import dialog.PrivacyDialog;
import app.launch.ColdLaunchStep;
import com.welveno.android.rocketbrowser.util.log.AppLogger;
import app.prefs.DeviceIdStore;
import app.prefs.PrivacyAgreeCollector;
import utils.ExplorerRootResolver;

// mode يحدد الخطوة التي تُنفَّذ عند التشغيل
public final class DelayedAdInitRunnable implements Runnable {
    /**
     * The four captured values are null-checked at the top of every branch, so a null one throws
     * before any work starts.
     */
    public final AdInitializer owner;
    public final Application app;
    public final String accessPem;
    public final AdListener adListener;

    @Override
    public final void run() {
        int i = this.mode;
        AdListener listener = this.adListener;
        String pem = this.accessPem;
        Application application = this.app;
        AdInitializer owner = this.owner;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(application, "$app");
                Intrinsics.checkNotNullParameter(pem, "$accessPem");
                Intrinsics.checkNotNullParameter(listener, "$adListener");
                owner.launch(application, pem, listener);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(application, "$app");
                Intrinsics.checkNotNullParameter(pem, "$accessPem");
                Intrinsics.checkNotNullParameter(listener, "$adListener");
                owner.initSdk(application, pem, listener);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(application, "$app");
                Intrinsics.checkNotNullParameter(pem, "$accessPem");
                Intrinsics.checkNotNullParameter(listener, "$adListener");
                owner.initSdk(application, pem, listener);
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(application, "$app");
                Intrinsics.checkNotNullParameter(pem, "$accessPem");
                Intrinsics.checkNotNullParameter(listener, "$adListener");
                owner.launch(application, pem, listener);
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(application, "$app");
                Intrinsics.checkNotNullParameter(pem, "$accessPem");
                Intrinsics.checkNotNullParameter(listener, "$adListener");
                // ConfigStore.config must be set before this path runs; otherwise an
                // UninitializedPropertyAccessException is thrown and nothing is posted or shown.
                SettingsFlow settingsFlow = ConfigStore.config;
                if (settingsFlow == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("config");
                    throw null;
                }

                DeviceIdStore store = settingsFlow.dataStore.getValue();
                store.getClass();
                boolean bl;
                try {
                    // runBlocking blocks the thread running this step until PrivacyAgreeCollector
                    // finishes and yields its Boolean; an interrupt is rethrown as
                    // IllegalStateException.
                    bl = (Boolean) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new PrivacyAgreeCollector(store, null));
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }

                // Read with default "0", so an unset key takes the same route as any value other
                // than "1".
                Object isCompliant = MMKVUtil.INSTANCE.get("isCompliant", "0");
                String string = owner.tag;
                // Example: a true result posts mode 1; a false result with isCompliant "0" posts
                // mode 2; a false result with isCompliant "1" reaches the dialog code.
                if (bl) {
                    Intrinsics.checkNotNullParameter(string, "tag");
                    // A zero delay still queues the step on the handler's looper rather than
                    // calling initSdk inside this run.
                    owner.getHandler().postDelayed((Runnable) new DelayedAdInitRunnable(owner, application, pem, listener, 1), 0L);
                    return;
                }
                Intrinsics.checkNotNullParameter(string, "tag");
                if (!Intrinsics.areEqual(isCompliant, "1")) {
                    owner.getHandler().postDelayed((Runnable) new DelayedAdInitRunnable(owner, application, pem, listener, 2), 0L);
                    return;
                }
                // On the dialog path the listener must be a ColdLauncherActivity, or this cast
                // throws ClassCastException.
                ColdLauncherActivity coldLauncherActivity = (ColdLauncherActivity) listener;
                String string2 = "show privacy dialog.";
                AppLogger.log(string2);
                // The dialog is built once and kept on the activity, so later runs reuse it with
                // the callbacks given the first time.
                if (coldLauncherActivity.privacyDialog == null) {
                    coldLauncherActivity.privacyDialog = new PrivacyDialog(coldLauncherActivity, Intrinsics.areEqual(ExplorerRootResolver.getChannel(coldLauncherActivity), "003"), new ColdLaunchStep(coldLauncherActivity, 2), new ColdLaunchStep(coldLauncherActivity, 3));
                }

                PrivacyDialog dialog = coldLauncherActivity.privacyDialog;
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("privacyDialog");
                    throw null;
                }
                dialog.dialog.show();
                return;
            }
        }
    }

    public DelayedAdInitRunnable(AdInitializer adInitializer, Application application, String string, AdListener adListener, int n) {
        this.mode = n;
        this.owner = adInitializer;
        this.app = application;
        this.accessPem = string;
        this.adListener = adListener;
    }

    /**
     * Set once in the constructor; values 1 and 2 are the ones this class posts for itself from
     * the decision step.
     */
    public final int mode;
}
