/*
 * Base for fee-editing form fragments that act as a CustomFeeView. It adds removable "other cost"
 * rows that write typed amounts straight into their CustomFeeListBean, capped at 15 rows. It
 * detects unsaved edits by walking the view tree for visible FormTextProvider texts and comparing
 * them with a stored baseline. Subclasses plug in through init, which runs on every onStart, and
 * through the selectPayType hook.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.app.Dialog;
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

import androidx.core.content.ContextCompat;

import com.garmetor.partner.util.Logger;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.business.roomdetails.data.model.CustomFeeListBean;
import com.oblabex.partner.business.roomdetails.data.model.TmplValBean;
import com.oblabex.partner.roomdetails.edit.DecimalDigitsInputFilter;
import com.oblabex.partner.roomdetails.contract.CustomFeePresenter;
import com.oblabex.partner.roomdetails.contract.CustomFeeView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public abstract class RoomFeeFormFragment extends BaseFragment implements CustomFeeView {

    protected Dialog loadingDialog;
    /**
     * Baseline texts that hasUnsavedChanges compares against index by index, so they must be
     * collected in the same view-tree order as collectFormTexts produces.
     */
    protected List<CharSequence> originalTexts = new ArrayList<>();
    protected List<CharSequence> currentTexts = new ArrayList<>();
    protected CustomFeePresenter presenter;



    /**
     * Beans backing the cost rows currently shown. A bean is added when its row is added and
     * removed when that row is deleted.
     */
    protected ArrayList<CustomFeeListBean> costItems = new ArrayList<>();

    /**
     * Number of cost rows on screen. addOtherCost increments it and row deletion decrements it,
     * and addOtherCost checks it against the cap of 15.
     */
    private int itemCount;

    /**
     * Lists that are null or differ in size are never equal. A null entry in originalTexts matches
     * anything, so ["a", null] vs ["a", "b"] returns true. A non-null original entry against a
     * null current entry returns false, because equals(null) is false.
     */
    protected boolean isSameTexts(List<CharSequence> originalTexts, List<CharSequence> currentTexts) {
        if (originalTexts == null
                || currentTexts == null
                || originalTexts.size() != currentTexts.size())
            return false;
        int length = originalTexts.size();
        for (int i = 0; i < length; i++) {
            CharSequence el1 = originalTexts.get(i);
            CharSequence el2 = currentTexts.get(i);
            if (el1 != null && !el1.toString().equals(el2))
                return false;
        }

        return true;
    }

    /**
     * True as soon as any non-null entry has val above zero. An empty list yields false.
     */
    protected boolean hasCheckedValue(List<TmplValBean> tmplVal) {
        for (TmplValBean tmplValBean : tmplVal) {
            if (tmplValBean != null && tmplValBean.val > 0)
                return true;
        }
        return false;
    }

    /**
     * Re-collects the current texts from the fragment's root view before comparing. When they
     * differ, it shows a confirm dialog and returns true so the caller can hold back its own exit.
     * Only the "放弃" button finishes the activity, and "继续编辑" has no listener, so it just closes
     * the dialog.
     */
    public boolean hasUnsavedChanges() {
        if (currentTexts != null)
            currentTexts.clear();
        collectFormTexts(currentTexts, getView());
        if (!isSameTexts(originalTexts, currentTexts)) {
            AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", "是否要放弃编辑？若放弃，已输入内容不会被保存", false, "继续编辑", null, "放弃", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
            return true;
        }
        return false;
    }

    @Override
    public void setPresenter(CustomFeePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Appends one cost row plus a divider to layoutContainer and records the bean. With 15 rows
     * already present, it only shows a toast and adds nothing.
     */
    protected void addOtherCost(final ViewGroup layoutContainer, final CustomFeeListBean bean) {
        Logger.logDebug(mTag, "addOtherCost: " + itemCount);
        if (itemCount >= 15) {
            ToastUtils.showToast(String.format("最多添加%d条", 15));
            return;
        }
        costItems.add(bean);
        final View costView = View.inflate(getContext(), R.layout.item_other_cost, null);
        final View divider = new View(getContext());
        final TextView txtName = costView.findViewById(R.id.txt_name);
        ImageView imgRemove = costView.findViewById(R.id.img_remove);
        final EditText edtMoney = costView.findViewById(R.id.edit_money);
        final ViewGroup layout_pay_type_name = costView.findViewById(R.id.layout_pay_type_name);
        layout_pay_type_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayType(txtName, bean);
            }
        });

        // Prefills the amount only when the bean already carries one.
        if (bean.itemMoney != null && !TextUtils.isEmpty(bean.itemMoney.toString())) {
            edtMoney.setText(bean.itemMoney.toString());
        }

        txtName.setText(bean.itemName);
        imgRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting removes both the row and its divider, then drops the bean from
                // costItems through List.remove, which matches by equals.
                AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", "确定删除此费用?", false, "删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutContainer.removeView(costView);
                        layoutContainer.removeView(divider);
                        itemCount--;
                        if (costItems != null && costItems.size() > 0)
                            costItems.remove(bean);
                    }
                }, "取消", null);
            }
        });

        // Caps input at 10 characters and applies DecimalDigitsInputFilter with argument 2.
        edtMoney.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10), new DecimalDigitsInputFilter(2)});

        edtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Keeps bean.itemMoney in step with the field. Empty text or text starting with "."
            // clears it to null. Anything else is parsed, so "12.5" becomes BigDecimal 12.5.
            @Override
            public void afterTextChanged(Editable s) {
                String moneyStr = edtMoney.getText().toString();
                if (TextUtils.isEmpty(moneyStr) || s.toString().startsWith(".")) {
                    bean.itemMoney = null;
                } else {
                    bean.itemMoney = new BigDecimal(moneyStr);
                }
            }
        });


        divider.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.divider_size));
        params.setMarginStart(getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        divider.setLayoutParams(params);
        layoutContainer.addView(costView);
        layoutContainer.addView(divider);
        itemCount++;


        // The row starts collapsed and transparent, then grows and fades in after a 100 ms delay.
        costView.setScaleY(0.0f);
        costView.setAlpha(0.0f);
        costView.animate()
                .alpha(1.0f)
                .scaleY(1.0f)
                .setStartDelay(100)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    @Override
    public void close() {
        getActivity().finish();
    }

    /**
     * The loading dialog is created on first use and reused afterwards. true shows it, false
     * dismisses it.
     */
    @Override
    public void setSubmitEnabled(boolean enabled) {
        if (loadingDialog == null) {
            loadingDialog = AlertDialogs.showLoadingDialog(getContext());
        }
        if (enabled)
            loadingDialog.show();
        else
            loadingDialog.dismiss();
    }

    @Override
    public void init() {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so init must tolerate repeated calls.
        init();
    }


    /**
     * Depth-first walk in child order. A non-visible ViewGroup skips its whole subtree. Only
     * visible non-group views implementing FormTextProvider contribute a text. A ViewGroup that
     * implements FormTextProvider is recursed into rather than read.
     */
    protected void collectFormTexts(List<CharSequence> texts, View v) {
        if (texts == null || v == null)
            return;

        if (v instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) v;
            if (v.getVisibility() != View.VISIBLE)
                return;
            int count = parent.getChildCount();
            for (int i = 0; i < count; i++) {
                collectFormTexts(texts, parent.getChildAt(i));
            }
        } else if (v instanceof FormTextProvider) {
            if (v.getVisibility() != View.VISIBLE)
                return;
            FormTextProvider formTextProvider = (FormTextProvider) v;
            CharSequence formText = formTextProvider.getFormTxt();
            texts.add(formText);
        }
    }

    /**
     * Empty hook, invoked when a row's name area is tapped. It receives the row's name TextView
     * and its bean.
     */
    protected void selectPayType(TextView payType, CustomFeeListBean payTypeItem) {

    }



}
