/*
 * Shows a bottom-anchored dialog with a title and a multi-select list of BillLevel items, and
 * reports the chosen items through LevelSelectListener. newInstance packs the title and the list
 * into the arguments. onCreateDialog reads them back and builds a new Dialog from
 * fragment_bill_date, where initViews wires the buttons and fills the list. Sure passes the
 * selection to the listener and dismisses; cancel only dismisses.
 */
package com.oblabex.partner.bill.view.popup;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.oblabex.partner.bill.R;
import com.oblabex.partner.bill.data.model.BillLevel;
import com.oblabex.partner.bill.widget.linkedmutil.LinkedMutilListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级选择器
 */
public class LevelSelectDialog extends DialogFragment implements View.OnClickListener {

    private Activity activity;
    private TextView titleView;
    private Button cancelButton;
    private Button sureButton;
    private LinkedMutilListView<BillLevel> linksView;

    private String title;
    private ArrayList<BillLevel> levels;
    private LevelSelectListener listener;

    /**
     * 确认选择回调
     */
    private void confirmSelection() {
        // Without a listener, sure still dismisses but the selection is dropped.
        if (listener != null) {
            List<BillLevel> values = linksView.getMultiSelect();

            listener.onSelected(values);
        }
        dismiss();
    }

    public static final LevelSelectDialog newInstance(String title, ArrayList<BillLevel> values) {
        LevelSelectDialog fragment = new LevelSelectDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Stored under the key "value", which onCreateDialog reads back with the same key.
        args.putSerializable("value", values);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View contentView) {
        titleView = (TextView) contentView.findViewById(R.id.title);
        cancelButton = (Button) contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        sureButton = (Button) contentView.findViewById(R.id.sure);
        sureButton.setOnClickListener(this);
        linksView = (LinkedMutilListView<BillLevel>) contentView.findViewById(R.id.links);
        titleView.setText(title);
        // title and levels must already be read from the arguments, which onCreateDialog does
        // before calling createBottomDialog.
        linksView.setItems(levels);
    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }

    // 每次调用都新建一个底部弹出的对话框
    private Dialog createBottomDialog() {
        // Relies on activity, which onCreateDialog assigns before calling this method.
        View contentView = activity.getLayoutInflater().inflate(R.layout.fragment_bill_date, null);
        initViews(contentView);

        Dialog dialog = new Dialog(getActivity(), R.style.customDialogBottom);
        dialog.setContentView(contentView);


        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams lp = window.getAttributes();
            // Full width with zero margins; together with the BOTTOM gravity, the dialog spans the
            // bottom edge of the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0f;
            lp.verticalMargin = 0f;

            window.setAttributes(lp);
        }

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // activity, title and levels are all set here before createBottomDialog, which reads each
        // of them.
        activity = getActivity();
        // 绑定数据
        Bundle args = getArguments();
        title = args.getString("title");
        levels = (ArrayList<BillLevel>) args.getSerializable("value");

        return createBottomDialog();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // sure hands the selection to the listener, while cancel only calls dismiss().
        if (id == R.id.sure) {
            confirmSelection();

        } else if (id == R.id.cancel) {
            this.dismiss();

        }
    }

    public interface LevelSelectListener {
        void onSelected(List<BillLevel> selectItems);
    }

    public void setListener(LevelSelectListener listener) {
        this.listener = listener;
    }
}
