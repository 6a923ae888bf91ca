/*
 * Marks the network as online through Robolectric shadows, resolves the launcher activity from the
 * package manager, then builds each activity the previous one started, up to five, and gives each
 * ten seconds of main-looper time. After that, the last activity's window and any showing dialog's
 * window are walked by print and drawn by write.
 */
package start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * The README's start command: runs the app's launcher activity under Robolectric, follows it to the
 * screen it reaches (with the stand-in server of stubs/localserver started) (each activity it starts in turn), prints the visible views with their ids and
 * texts and writes a screenshot to target/start-screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        localserver.LocalApiServer.start();
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The device is online (its servers are this machine).
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // A capabilities object holding NET_CAPABILITY_INTERNET is bound to the active network, so
        // code that asks the ConnectivityManager for the active network's capabilities finds
        // internet access.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first MAIN/LAUNCHER activity of this package; if none is declared, the list is
        // empty and get(0) throws.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = new Intent(launch).setClassName(app, info.activityInfo.name);
        Activity activity = null;
        // The loop makes at most five hops, and it ends as soon as an activity starts nothing,
        // because getNextStartedActivity then gives null.
        for (int step = 0; step < 5 && intent != null; step++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() takes the activity through create, start, resume and becoming visible, so
            // its window exists before the looper is run.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            activity = controller.get();
            System.out.println("started " + type.getName());
            // Twenty steps of 500 ms move the main looper ten seconds forward in virtual time,
            // running in order any messages posted for that span.
            for (int i = 0; i < 20; i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            }
            // Takes the next intent this activity started, as recorded by its shadow, or null when
            // it started none.
            intent = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // Only the latest dialog is checked, and only while it is showing; otherwise the
        // activity's own decor view is the screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View screen = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName() + (screen != activity.getWindow().getDecorView() ? " (dialog shown)" : ""));
        print(activity.getWindow().getDecorView(), "");
        if (screen != activity.getWindow().getDecorView()) {
            print(screen, "");
        }
        write(activity.getWindow().getDecorView(), new File("target/start-screen.png"));
        if (screen != activity.getWindow().getDecorView()) {
            write(screen, new File("target/start-dialog.png"));
        }
    }

    /**
     * Prints one line per view, depth first, indented two spaces per level; a view that is not
     * VISIBLE is skipped along with all of its children.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // Ids made in code have no name.
            }
        }
        // Views with empty text show no quotes; the text is printed as it is, so line breaks in it
        // split the output line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void write(View view, File file) throws IOException {
        // Width and height are kept at least 1, because createBitmap rejects a zero size, which a
        // view that was never laid out would give.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath() + " (" + width + "x" + height + ")");
    }
}
