/*
 * A full-screen edit dialog with a title, one text field and refresh, sure and cancel buttons,
 * styled through the QMUI skin manager. The constructor inflates and checks the layout, then
 * routes all three buttons to SingleEditClickListener with a different code each. Callers set
 * title and content before calling show(), which copies them into the views, pre-selects part of
 * the text and raises the keyboard.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.welveno.android.rocketbrowser.databinding.DialogSingleEditBinding;
import com.welveno.android.rocketbrowser.ui.BaseActivity;
import com.jsddx.cfspeedbrowser.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIConstraintLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIBaseDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

import app.dialog.click.SingleEditClickListener;

import kotlin.jvm.functions.Function3;

import app.explorer.RenameDialogCallback;

import kotlin.text.StringsKt;

import extensions.OnClickKt;

import com.qmuiteam.qmui.skin.QMUISkinManager;

public final class SingleEditDialog extends QMUIBaseDialog {

    public final DialogSingleEditBinding binding;

    /**
     * Kept for the button listeners, which receive this dialog; nothing in this class invokes it.
     */
    public final Function3 callback;
    /**
     * Read only in show(), so changes after the dialog is shown do not reach the title view.
     */
    public String title;
    /**
     * Also read only in show(); what the user then types lives in the edit field, not here.
     */
    public String content;

    public SingleEditDialog(BaseActivity activity, Function3 callback) {
        super(activity, R.style.MessageDialogStyle);
        this.callback = callback;
        View inflate = getLayoutInflater().inflate(R.layout.dialog_single_edit, null, false);
        // Holds the id being looked up, so the exception below names the first view the layout
        // lacks.
        int missingId = R.id.btn_cancel;
        QMUIRoundButton _btn_cancel = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_cancel);
        if (_btn_cancel != null) {
            missingId = R.id.btn_refresh;
            QMUIAlphaImageButton _btn_refresh = (QMUIAlphaImageButton) ViewBindings.findChildViewById(inflate, R.id.btn_refresh);
            if (_btn_refresh != null) {
                missingId = R.id.btn_sure;
                QMUIRoundButton _btn_sure = (QMUIRoundButton) ViewBindings.findChildViewById(inflate, R.id.btn_sure);
                if (_btn_sure != null) {
                    missingId = R.id.content;
                    AppCompatEditText _content = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.content);
                    if (_content != null) {
                        missingId = R.id.privacy_container;
                        QMUIConstraintLayout _privacy_container = (QMUIConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.privacy_container);
                        if (_privacy_container != null) {
                            missingId = R.id.title;
                            AppCompatTextView _title = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.title);
                            if (_title != null) {
                                ConstraintLayout _root = (ConstraintLayout) inflate;
                                this.binding = new DialogSingleEditBinding(_root, _privacy_container, _btn_cancel, _btn_refresh, _btn_sure, _content, _title);

                                // The skin manager is attached before the content view is set.
                                setSkinManager(QMUISkinManager.defaultInstance(activity));
                                // The root fills the dialog window in both directions (-1 is
                                // MATCH_PARENT).
                                setContentView(_root, new ViewGroup.LayoutParams(-1, -1));

                                // Each button shares one listener class; the second argument (0
                                // refresh, 1 sure, 2 cancel) tells the listener which button
                                // fired.
                                OnClickKt.onClick(_btn_refresh, new SingleEditClickListener(this, 0));
                                OnClickKt.onClick(_btn_sure, new SingleEditClickListener(this, 1));

                                OnClickKt.onClick(_btn_cancel, new SingleEditClickListener(this, 2));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; the dialog is then never built and the binding never
        // assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void show() {
        DialogSingleEditBinding dialogBinding = this.binding;
        dialogBinding.title.setText(this.title);
        String text = this.content;
        AppCompatEditText _content = dialogBinding.content;
        _content.setText(text);
        String current = this.content;
        // For "photo.jpg" the last dot is at 5, so characters 0 to 5 ("photo") are selected; for
        // "README" no dot is found and all 6 characters are selected; null or empty content gets
        // no selection.
        if (current != null && current.length() != 0) {
            // Select the name part in front of the last dot, or the whole text when there is no dot
            int dot = StringsKt.lastIndexOf(current, ".", StringsKt.getLastIndex(current), false);
            _content.setSelection(0, dot < 0 ? current.length() : dot);
        }
        // The dialog must be showing before the field can take focus and the keyboard can attach
        // to it.
        super.show();

        _content.requestFocus();
        // The keyboard is shown after a 200 ms delay.
        QMUIKeyboardHelper.showKeyboard(_content, 200);
    }
}
