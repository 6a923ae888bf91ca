/*
 * Stand-in for the Tencent GDT (YLH) ad SDK (com.qq.e), which no registry here serves.
 * One loaded express (template) ad: a view GDT renders itself. This one is a solid placeholder
 * (content description "gdt-ad"); render() reports success, being attached reports the exposure, a
 * tap the click.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean destroyed;
    private boolean exposed;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(Color.rgb(0x00, 0x89, 0x7b));
        setContentDescription("gdt-ad");
        setMinimumHeight(200);
        setOnClickListener(v -> listener.onADClicked(this));
    }

    public void render() {
        MAIN.post(() -> {
            if (destroyed) listener.onRenderFail(this);
            else listener.onRenderSuccess(this);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!exposed && !destroyed) {
            exposed = true;
            listener.onADExposure(this);
        }
    }

    public boolean isValid() {
        return !destroyed;
    }

    /**
     * A fixed value in this stub; the SDK reports each loaded ad's own eCPM.
     */
    public int getECPM() {
        return 100;
    }

    public void destroy() {
        destroyed = true;
    }
}
