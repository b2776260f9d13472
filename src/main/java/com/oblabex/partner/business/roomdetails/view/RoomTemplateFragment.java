/*
 * Base fragment for the room template editing pages. Most of the view callbacks are empty hooks
 * for subclasses to fill, and loadData runs on every onStart. The shared logic detects unsaved
 * edits by collecting the text of visible FormTextProvider views in depth-first order and
 * comparing it with originalValues, which this class reads but never fills. It also adds and
 * removes other-fee rows, with otherCostCount and otherCosts kept in step with the rows on screen,
 * and shows a loading dialog that is created once and reused.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Dialog;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.roomdetails.edit.DecimalDigitsInputFilter;
import com.oblabex.partner.business.roomdetails.contract.template.RoomTemplatePresenter;
import com.oblabex.partner.business.roomdetails.contract.template.RoomTemplateView;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.RespEditRoomDetails;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.lease.info.data.model.LandlordFeeVo;
import com.oblabex.partner.model.sales.PayTypeVo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 房源标准化模板Fragment基础类
 */

public class RoomTemplateFragment extends BaseFragment implements RoomTemplateView {

    /**
     * Assigned only through setPresenter, which this class never calls itself.
     */
    protected RoomTemplatePresenter presenter;

    /**
     * 其他费用数量
     */
    private int otherCostCount;

    /**
     * Baseline snapshot for checkUnsavedChanges. Its order and size must match what
     * collectFormValues produces from the same layout.
     */
    protected List<CharSequence> originalValues = new ArrayList<>();
    /**
     * Scratch list that checkUnsavedChanges clears and refills on every call.
     */
    protected List<CharSequence> currentValues = new ArrayList<>();

    /**
     * Holds the same bean objects as the displayed fee rows, so the price typed into a row is
     * written straight into its entry here.
     */
    protected ArrayList<CustomFeeListBean> otherCosts = new ArrayList<>();

    /**
     * Created on the first showLoading call and reused after that, so dismissing it never throws
     * it away.
     */
    protected Dialog loadingDialog;

    @Override
    public void setPresenter(RoomTemplatePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reloads each time the fragment starts, so returning from another screen fetches the data
     * again.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    /**
     * The hide branch dismisses the dialog that the first lines just ensured exists, so hiding
     * before any show still works.
     */
    @Override
    public void showLoading(boolean show) {
        if (loadingDialog == null) {
            loadingDialog = AlertDialogs.showLoadingDialog(getContext());
        }
        if (show) {
            Dialog dialog = loadingDialog;
            if (!(dialog instanceof Dialog)) {
                dialog.show();
            } else {
                VdsAgent.showDialog(dialog);
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载数据
     */
    public void loadData() {

    }

    @Override
    public void showRoomDetails(RespEditRoomDetails vo) {

    }

    @Override
    public RespEditRoomDetails getRoomDetails() {
        return null;
    }

    @Override
    public void showLandlordFees(List<LandlordFeeVo> fees) {

    }

    @Override
    public void onFeeSelected(List<LandlordFeeVo> fees, TextView tvLandlordFee, CustomFeeListBean vo) {

    }

    @Override
    public void showPayTypes(List<PayTypeVo> payTypes) {

    }

    @Override
    public void closePage() {
        getActivity().finish();
    }

    /**
     * 检查未保存的变更
     *
     * @return 有未保存的变更 / 无变更
     */
    public boolean checkUnsavedChanges() {
        // Clearing first stops values from piling up across repeated checks.
        if (currentValues != null) {
            currentValues.clear();
        }
        collectFormValues(currentValues, getView());
        // The discard button finishes the activity, while the continue button has no listener and
        // only closes the dialog.
        if (!isSameValues(originalValues, currentValues)) {
            AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", "是否要放弃编辑？若放弃，已输入内容不会被保存", false, "继续编辑", null, "放弃",
                    new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            getActivity().finish();
                        }
                    });
            // A return of true means the dialog took over. The caller should not close the page
            // itself.
            return true;
        }

        return false;
    }

    /***
     * 验证原始输入值与当前输入值是否一致
     *
     * @param originalValues 原始值
     * @param currentValues  当前输入值
     * @return  逐字段判断，一个字段与原始值不一致就返回false
     */
    protected boolean isSameValues(List<CharSequence> originalValues, List<CharSequence> currentValues) {
        // A size difference counts as changed. Showing or hiding a FormTextProvider changes how many
        // values are collected.
        if (originalValues == null || currentValues == null || originalValues.size() != currentValues.size()) {
            return false;
        }
        // For example, original ["A", null] against current ["A", "B"] is the same, because a null
        // original is skipped. Original ["A"] against ["A", "B"] differs by size.
        int size = originalValues.size();
        for (int i = 0; i < size; i++) {
            CharSequence originalValue = originalValues.get(i);
            CharSequence currentValue = currentValues.get(i);
            // A non-null original is compared through toString and String.equals, so a current
            // value must be a String with the same text to count as unchanged.
            if (originalValue != null && !originalValue.toString().equals(currentValue)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 收集表单输入值
     *
     * @param values 用于接收表单值，一个字段对应一个CharSequence，便于做值判断
     * @param root   收集自该控件下的控件值
     */
    protected void collectFormValues(List<CharSequence> values, View root) {
        // A null list or root adds nothing and leaves the list unchanged.
        if (values == null || root == null) {
            return;
        }
        // Depth-first in child order. A hidden ViewGroup skips its whole subtree, and a hidden
        // FormTextProvider contributes nothing.
        if (root instanceof ViewGroup) {
            // A view that is a ViewGroup is only walked into and is never read as a
            // FormTextProvider itself.
            ViewGroup container = (ViewGroup) root;
            if (root.getVisibility() == View.VISIBLE) {
                int childCount = container.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = container.getChildAt(i);
                    collectFormValues(values, child);
                }
            }
        } else if (root instanceof FormTextProvider) {
            if (root.getVisibility() == View.VISIBLE) {
                FormTextProvider child = (FormTextProvider) root;
                values.add(child.getFormTxt());
            }
        }
    }

    /**
     * 添加其它收费项
     *
     * @param container     添加到的容器
     * @param feeListBean   bean
     */
    protected void addOtherCost(ViewGroup container, CustomFeeListBean feeListBean) {
        // Rows added past the cap are rejected with a toast before anything changes, so otherCosts
        // and the layout stay untouched.
        Logger.logDebug(mTag, "addOtherCost: " + otherCostCount);
        // The cap is 15 items. otherCostCount is incremented on add and reduced on delete, so
        // only rows still on screen count toward it.
        if (otherCostCount >= 15) {
            ToastUtils.showToast(String.format("最多添加%d条", 15));
            return;
        }

        // The bean is listed before its row is built. The listeners below keep editing this same
        // object.
        otherCosts.add(feeListBean);

        final View view = View.inflate(getContext(), R.layout.item_other_cost, null);
        View divider = new View(getContext());
        final TextView tvPayTypeName = (TextView) view.findViewById(R.id.txt_name);
        ImageView btnDelete = (ImageView) view.findViewById(R.id.img_remove);
        final EditText editPrice = (EditText) view.findViewById(R.id.edit_money);
        ViewGroup itemOtherCost = (ViewGroup) view.findViewById(R.id.layout_pay_type_name);
        // Tapping the name area passes the row's label and bean to showPayTypeSelector, which
        // subclasses fill in.
        itemOtherCost.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showPayTypeSelector(tvPayTypeName, feeListBean);
            }
        });

        // A bean with no amount leaves the price field empty, and a stored amount is shown through
        // BigDecimal.toString.
        if (feeListBean.itemMoney != null && !TextUtils.isEmpty(feeListBean.itemMoney.toString())) {
            editPrice.setText(feeListBean.itemMoney.toString());
        }

        tvPayTypeName.setText(feeListBean.itemName);//根据传入的对象重新设置item的payTypeName
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", "确定删除此费用?", false, "删除", new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        // The row and its divider are removed together, and the count drops so
                        // that a new row can take the freed place under the cap.
                        container.removeView(view);
                        container.removeView(divider);
                        otherCostCount--;
                        if (otherCosts != null && otherCosts.size() > 0) {
                            otherCosts.remove(feeListBean);
                        }

                    }
                }, "取消", null);
            }
        });

        //对EditText输入的数字进行限制
        editPrice.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new DecimalDigitsInputFilter(2)});
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String priceStr = editPrice.getText().toString();
                // An empty field or text that starts with "." clears the amount. For example,
                // "12.5" stores 12.5 and ".5" stores null.
                if (TextUtils.isEmpty(priceStr) || s.toString().startsWith(".")) {
                    feeListBean.itemMoney = null;
                } else {
                    feeListBean.itemMoney = new BigDecimal(priceStr);
                }
            }
        });

        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        // The divider spans the full width at the divider_size height and is indented at the start
        // by activity_vertical_margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_size));
        params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        divider.setLayoutParams(params);
        container.addView(view);
        container.addView(divider);
        // The count rises only after both views are added, and the delete handler lowers it again.
        otherCostCount++;

        // The new row starts flat and invisible, then grows and fades in after a 100 ms delay.
        view.setScaleY(0);
        view.setAlpha(0);
        view.animate().alpha(1).scaleY(1).setStartDelay(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    /**
     * 选择收款类型
     *
     * @param tvLandlordFee 显示TextView
     * @param vo              选中的数据
     */
    protected void showPayTypeSelector(TextView tvLandlordFee, CustomFeeListBean vo) {

    }

    /**
     * 是否有正向的费用
     *
     * @param values 费用
     * @return true/false
     */
    protected boolean hasPositiveValue(List<TmplValBean> values) {
        // The list itself must not be null, but null entries are skipped.
        for (TmplValBean vo : values) {
            if (vo == null) {
                continue;
            }
            // The check is strict, so a zero value does not count. Values 0, -1, 2 return true
            // when the third one is reached.
            if (vo.val > 0) {
                return true;
            }
        }
        return false;
    }
}
