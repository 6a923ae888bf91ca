/*
 * Routes three unrelated callbacks through one class, with each method casting the two constructor
 * values in its own way. For item clicks, target is a DarkModeBottomSheet and callback is a
 * Function1. For permission results, target is a CustomDialog and callback is a FragmentActivity.
 * For OAID results, target is an AdInitializer and callback is a Function1. An instance must only
 * receive the callback that matches the pair it was built with, since the other methods throw
 * ClassCastException on their casts.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welveno.android.rocketbrowser.dialog.CustomDialog;
import com.welveno.android.rocketbrowser.dialog.DarkModeBottomSheet;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import app.listener.ItemChildClickListener;
import kotlin.jvm.functions.Function1;
import oaid.OaidCallback;
import permission.ListenerBase;
import utils.ExplorerRootResolver;

/**
 * يجمع عدة ردود نداء صغيرة في صنف واحد؛ معنى target و callback
 * يختلف حسب الدالة التي تُستدعى.
 */
public final class UiCallbackRouter implements ListenerBase, ItemChildClickListener, OaidCallback {
    public final Object target;
    public final Object callback;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int n) {
        Function1 function1 = (Function1)this.callback;
        final DarkModeBottomSheet darkModeBottomSheet = (DarkModeBottomSheet)this.target;
        int n2 = DarkModeBottomSheet.state;
        Intrinsics.checkNotNullParameter(function1, "$onDarkModeSelected");
        Intrinsics.checkNotNullParameter(darkModeBottomSheet, "this$0");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // Position maps to a mode: position 0 gives 0, position 1 gives 1, and position 2 or any
        // other gives 2.
        int n3 = n + 1;
        int n4 = 1;
        int n5 = n3 != n4 ? (n3 != 2 ? 2 : 1) : 0;
        // The mode is delivered before the sheet is dismissed.
        function1.invoke(n5);
        darkModeBottomSheet.dismiss();
    }

    @Override
    public final void onPermissionResult(boolean bl) {
        final QMUIBaseDialog qMUIBaseDialog = (CustomDialog)this.target;
        FragmentActivity fragmentActivity = (FragmentActivity)this.callback;
        Intrinsics.checkNotNullParameter(qMUIBaseDialog, "$topPermissionTipsDialog");
        Intrinsics.checkNotNullParameter(fragmentActivity, "$activity");
        // The tips dialog is dismissed first, whether permission was granted or not.
        qMUIBaseDialog.dismiss();
        if (bl) {
            // checkNotNull throws if the drawable cannot be decoded, before any file or MediaStore
            // row is created.
            Bitmap bitmap = BitmapFactory.decodeResource(fragmentActivity.getResources(), R.drawable.img_dialog_service_qrcode);
            Intrinsics.checkNotNull(bitmap);
            // API 29 and above write through MediaStore; older versions write a file directly into
            // the public Pictures directory.
            if (Build.VERSION.SDK_INT >= 29) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_display_name", "image_" + System.currentTimeMillis() + ".jpg");
                contentValues.put("mime_type", "image/jpeg");
                contentValues.put("relative_path", Environment.DIRECTORY_PICTURES);
                // is_pending 1 hides the new row from other apps until the bytes are written and
                // the flag is cleared below.
                contentValues.put("is_pending", 1);
                ContentResolver contentResolver = fragmentActivity.getContentResolver();
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                // A null Uri means the insert failed; nothing is written and no toast is shown.
                if (uri != null) {
                    try {
                        OutputStream outputStream = contentResolver.openOutputStream(uri);
                        if (outputStream != null) {
                            try {
                                // If an exception is thrown, closeFinally closes the stream and
                                // the exception is rethrown to the outer catch, which shows the
                                // failure toast.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                            } catch (Throwable throwable) {
                                CloseableKt.closeFinally(outputStream, throwable);
                                throw throwable;
                            }
                            CloseableKt.closeFinally(outputStream, null);
                        }
                        contentValues.clear();
                        // Clearing the values and then setting is_pending to 0 publishes the
                        // finished image.
                        contentValues.put("is_pending", 0);
                        contentResolver.update(uri, contentValues, null, null);
                        ExplorerRootResolver.toast("图片已保存");
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        ExplorerRootResolver.toast("图片保存失败");
                    }
                }
            } else {
                File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The name carries the current time in milliseconds, so repeated saves get
                // distinct names unless two fall in the same millisecond.
                File file = new File(directory, "Image_" + System.currentTimeMillis() + ".jpg");
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        // The scanner expects a file URI pointing at the saved image.
                        intent.setData(Uri.fromFile(file));
                        fragmentActivity.sendBroadcast(intent);
                        ExplorerRootResolver.toast("图片已保存");
                    } catch (Throwable throwable) {
                        CloseableKt.closeFinally(outputStream, throwable);
                        throw throwable;
                    }
                    // Reached only when compression and the broadcast did not throw.
                    CloseableKt.closeFinally(outputStream, null);
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    ExplorerRootResolver.toast("图片保存失败");
                }
            }
        } else {
            // Permission denied: the only effect is a toast asking for storage permission.
            ExplorerRootResolver.toast("请授予存储权限");
        }
    }

    @Override
    public final void onOaidReceived(String string) {
        final AdInitializer adInitializer = (AdInitializer)this.target;
        final Function1 function1 = (Function1)this.callback;
        Intrinsics.checkNotNullParameter(adInitializer, "this$0");
        Intrinsics.checkNotNullParameter(function1, "$onOaidReady");
        // Null and "" both count as missing.
        boolean needUmFallback = string == null || string.length() == 0;
        String string2 = adInitializer.tag;
        // Only a non-empty OAID reaches onOaidReady; an empty result returns without calling it,
        // so no OAID is delivered on that path.
        if (!needUmFallback) {
            String content = "通过OAID SDK获取OAID成功, oaid " + string;
            Intrinsics.checkNotNullParameter(string2, "tag");
            Intrinsics.checkNotNullParameter(content, "content");
            Intrinsics.checkNotNullExpressionValue(string, "it");
            function1.invoke(string);
        } else {
            Intrinsics.checkNotNullParameter(string2, "tag");
        }
    }

    /**
     * Stores both values untyped; nothing is checked until a callback method casts them.
     */
    public UiCallbackRouter(Object object, Object object2) {
        this.target = object;
        this.callback = object2;
    }
}
