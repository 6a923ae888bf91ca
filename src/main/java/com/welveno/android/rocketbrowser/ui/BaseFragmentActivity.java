/*
 * Fragment-hosting counterpart of BaseActivity: it fixes the font scale at 1.0, closes with a
 * slide-out animation and applies QMUI skins. It differs in handing its SwitchCallback the code 2
 * and in having no subclass exemption. onStart and onStop are final, so subclasses cannot change
 * the pairing of listener registration.
 */
package com.welveno.android.rocketbrowser.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;

import app.browser.SwitchCallback;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class BaseFragmentActivity extends QMUIFragmentActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Passed the current skin in onCreate and registered for skin changes while the activity is
     * started.
     */
    public final SwitchCallback lifecycleHelper = new SwitchCallback(this, 2);

    @Override
    public final void attachBaseContext(Context newBase) {
        Resources resources;
        Configuration configuration = null;
        if (newBase != null && (resources = newBase.getResources()) != null) {
            configuration = resources.getConfiguration();
        }
        // A copy, so the configuration object belonging to the base context is not modified.
        Configuration overrideConfiguration = new Configuration(configuration);
        // Ignore the system font scale
        overrideConfiguration.fontScale = 1.0f;
        applyOverrideConfiguration(overrideConfiguration);
        super.attachBaseContext(newBase);
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish() so the close uses a still background and a rightward slide.
        overridePendingTransition(R.anim.slide_still, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every subclass gets a skin manager here, before any skin is read.
        setSkinManager(QMUISkinManager.defaultInstance(this));
        int skin = getSkinManager().getCurrentSkin();
        this.lifecycleHelper.onChoice(skin);
    }

    @Override
    public final void onStart() {
        super.onStart();
        QMUISkinManager themeUtils = getSkinManager();
        if (themeUtils != null) {
            // Registered on start and removed on stop, so stopped activities do not react to skin
            // changes.
            themeUtils.addSkinChangeListener(this.lifecycleHelper);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        QMUISkinManager themeUtils = getSkinManager();
        if (themeUtils != null) {
            // Must mirror the add in onStart; a missing remove would leave a stopped activity
            // registered.
            themeUtils.removeSkinChangeListener(this.lifecycleHelper);
        }
    }
}
