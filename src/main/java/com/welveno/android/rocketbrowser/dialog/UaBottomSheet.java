/*
 * A bottom sheet for choosing the browser's user agent. It lists the given agents, marks the one
 * flagged preferred, and keeps the chosen agent in a field that the sure button hands to the
 * caller. A second button closes the sheet and runs the caller's custom-agent action instead.
 */
package com.welveno.android.rocketbrowser.dialog;

import android.annotation.SuppressLint;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.dialog.click.ItemClickHandler;
import com.jsddx.cfspeedbrowser.R;
import com.welveno.android.rocketbrowser.ui.browser.adapter.UaSetCenterAdapter;
import extensions.OnClickKt;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

import model.UserAgent;

/**
 * The suppressed lint warning concerns notifyDataSetChanged, which does not appear in this class.
 */
@SuppressLint({"NotifyDataSetChanged"})
public final class UaBottomSheet extends QMUIBottomSheet {
    // Holds the chosen agent; it starts as the preferred one, or stays null when none is flagged.
    public UserAgent adapter;

    protected UaBottomSheet() {
        super(null, 0);
    }

    @Override
    public final void show() {
        super.show();
    }

    /**
     * The UA set center: the agents listed with a check on the marked one (UaSetCenterAdapter; a
     * tap marks a row through ItemClickHandler), a button for the user's own agent, cancel, and
     * sure, which closes the sheet and hands the marked agent (adapter) to onPick.
     */
    public UaBottomSheet(Context context, List<UserAgent> userAgents, Function1<Object, Unit> onPick, Function0<Unit> onCustom) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ua_bottom_sheet, null, false);
        UaSetCenterAdapter uaAdapter = new UaSetCenterAdapter();
        // The adapter is wrapped in a Ref so the click handler can reach the same adapter
        // instance.
        Ref.ObjectRef<UaSetCenterAdapter> adapterRef = new Ref.ObjectRef<>();
        adapterRef.element = uaAdapter;
        // The sheet opens with the preferred agent marked.
        uaAdapter.selectedPosition = -1;
        // The loop does not stop at the first match, so if agents 1 and 3 are both preferred, row
        // 3 is marked and kept.
        for (int i = 0; i < userAgents.size(); i++) {
            if (userAgents.get(i).preferred) {
                uaAdapter.selectedPosition = i;
                adapter = userAgents.get(i);
            }
        }
        // Taps on the row view with this id go to the child-click listener rather than a plain
        // item click.
        uaAdapter.addChildClickViewIds(R.id.item_us_set_center);
        uaAdapter.setOnItemChildClickListener(new ItemClickHandler(3, this, userAgents, adapterRef));
        RecyclerView list = view.findViewById(R.id.ua_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(uaAdapter);
        // The data list is set only after the adapter is attached to the RecyclerView.
        uaAdapter.setList(userAgents);
        OnClickKt.onClick(view.findViewById(R.id.btn_ua_custom), v -> {
            dismiss();
            onCustom.invoke();
            return Unit.INSTANCE;
        });
        OnClickKt.onClick(view.findViewById(R.id.btn_ua_cancel), v -> {
            dismiss();
            return Unit.INSTANCE;
        });
        OnClickKt.onClick(view.findViewById(R.id.btn_ua_sure), v -> {
            dismiss();
            // onPick gets the field as it stands at the tap, which can be null if no agent was
            // preferred.
            onPick.invoke(adapter);
            return Unit.INSTANCE;
        });
        addContentView(view);
    }
}
