package com.welveno.android.rocketbrowser.dialog;

import android.annotation.SuppressLint;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import s1.UserAgent;

/**
 * Bottom sheet holding a UserAgent adapter; show() adds nothing beyond the base class.
 */
@SuppressLint({"NotifyDataSetChanged"})
public final class UaBottomSheet extends QMUIBottomSheet {
    public UserAgent adapter;

    protected UaBottomSheet() {
        super(null, 0);
    }

    @Override
    public final void show() {
        super.show();
    }
}
