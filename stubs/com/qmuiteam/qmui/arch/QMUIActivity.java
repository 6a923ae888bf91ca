/*
 * Stand-in for QMUI's arch module (com.qmuiteam:arch), which no registry here serves: an activity
 * that holds a QMUISkinManager and keeps itself registered with it while started, so skin
 * changes reach its views.
 */
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public class QMUIActivity extends AppCompatActivity {
    private QMUISkinManager skinManager;
    private boolean started;

    public QMUISkinManager getSkinManager() {
        return skinManager;
    }

    public void setSkinManager(QMUISkinManager manager) {
        if (skinManager != null && started) {
            skinManager.unRegister(this);
        }
        skinManager = manager;
        if (manager != null && started) {
            manager.register(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
        if (skinManager != null) {
            skinManager.register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
        if (skinManager != null) {
            skinManager.unRegister(this);
        }
    }
}
