/*
 * Serves as one click listener class for several views of a LocalInsertAdActivity, choosing the
 * handler by a mode fixed at construction. Each click passes the activity and the clicked view to
 * a static handler. Mode 0 goes to LocalInsertAdActivity$loadImages$1.onImageClick, modes 1 and 2
 * go to two onCreate lambdas, and mode 3 goes to a loadVideo lambda.
 */
package com.welveno.ad.insert;

import android.view.View;

public final class ClickActionListener implements View.OnClickListener {
    public final int mode;
    public final LocalInsertAdActivity activity;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        LocalInsertAdActivity activity = this.activity;
        switch (mode) {
            case 0:
                LocalInsertAdActivity$loadImages$1.onImageClick(activity, view);
                break;
            case 1:
                LocalInsertAdActivity.onCreate$lambda$2(activity, view);
                break;
            case 2:
                LocalInsertAdActivity.onCreate$lambda$5(activity, view);
                break;
            case 3:
                LocalInsertAdActivity.loadVideo$lambda$11(activity, view);
                break;
            // Mode 4 and any other value reach the second loadVideo lambda.
            default:
                LocalInsertAdActivity.loadVideo$lambda$12(activity, view);
                break;
        }
    }

    public ClickActionListener(LocalInsertAdActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
