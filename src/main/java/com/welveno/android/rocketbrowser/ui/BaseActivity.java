/*
 * Base activity that fixes the font scale, closes with a slide-out animation and follows QMUI skin
 * changes. The font scale is set in attachBaseContext. On create, the activity's SwitchCallback
 * gets the current skin, and it listens for skin changes only between onStart and onStop.
 * ImagePreviewActivity subclasses skip all skin handling.
 */
package com.welveno.android.rocketbrowser.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.welveno.android.rocketbrowser.ui.explorer.ImagePreviewActivity;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.arch.QMUIActivity;

import app.browser.SwitchCallback;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class BaseActivity extends QMUIActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * One helper serves both uses: it is handed the current skin in onCreate and registered as a
     * skin change listener while started.
     */
    public final SwitchCallback lifecycleHelper = new SwitchCallback(this, 1);

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources;
        Configuration configuration = null;
        if (newBase != null && (resources = newBase.getResources()) != null) {
            configuration = resources.getConfiguration();
        }
        // Works on a copy, so the base context's own configuration is left unchanged.
        Configuration overrideConfiguration = new Configuration(configuration);
        // Ignore the system font scale
        overrideConfiguration.fontScale = 1.0f;
        // The override is applied before the base context is attached, so the resources this
        // activity builds see the fixed scale.
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void finish() {
        super.finish();
        // The closing activity slides out to the right while the screen behind it stays still.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ImagePreviewActivity gets no skin manager, so it neither receives the starting skin nor
        // listens for changes.
        if (!(this instanceof ImagePreviewActivity)) {
            setSkinManager(QMUISkinManager.defaultInstance(this));
            int skin = getSkinManager().getCurrentSkin();
            this.lifecycleHelper.onChoice(skin);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!(this instanceof ImagePreviewActivity)) {
            QMUISkinManager themeUtils = getSkinManager();
            if (themeUtils != null) {
                // Adding here and removing in onStop keeps the listener active only while the
                // activity is started; the two calls must stay paired.
                themeUtils.addSkinChangeListener(this.lifecycleHelper);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!(this instanceof ImagePreviewActivity)) {
            QMUISkinManager themeUtils = getSkinManager();
            if (themeUtils != null) {
                themeUtils.removeSkinChangeListener(this.lifecycleHelper);
            }
        }
    }
}
