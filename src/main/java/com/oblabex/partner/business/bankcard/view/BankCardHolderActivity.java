/*
 * Shows the card holders handed in by the caller and returns the one the user taps as the activity
 * result. onCreate binds the views, then Router.inject fills holders and selectedName from the
 * extras, and only then runs init. init therefore relies on holders already being set. Each row is
 * a MyHolder that labels the holder type and checks the row whose name equals selectedName. A tap
 * stores that holder under "holder" in the result and finishes; callers read it back through
 * getHolder.
 */
package com.oblabex.partner.business.bankcard.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.widget.DividerItemDecoration;
import com.oblabex.partner.business.bankcard.data.model.HolderBean;
import com.oblabex.partner.bankcard.contract.BranchSearchPresenter;
import com.oblabex.partner.bankcard.contract.BranchSearchView;
import com.oblabex.partner.bankcard.presenter.LifecyclePresenterImpl;

import java.util.ArrayList;

public class BankCardHolderActivity extends BaseActivity implements BranchSearchView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcvBackUser)
    RecyclerView rcvBackUser;
    @BindView(R.id.tvTips)
    TextView tvTips;
    /**
     * Name of the holder shown as checked. It is compared with holderName in bind and overwritten
     * when a row is tapped.
     */
    String selectedName;
    /**
     * Filled by the router from a JSON extra. It must be non-null before init, because init loops
     * over it and the adapter takes its size from it.
     */
    ArrayList<HolderBean> holders;

    HolderAdapter adapter;


    /**
     * Reads the HolderBean that this activity put into its result intent under "holder", for use
     * in the caller's result handling.
     */
    public static HolderBean getHolder(Intent data) {
        return (HolderBean) data.getSerializableExtra("holder");
    }
    BranchSearchPresenter presenter;
    @Override
    public void setPresenter(BranchSearchPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Only sets the result. onItemClick calls finish right after, so the caller receives it when
     * this screen closes.
     */
    public void returnHolder(HolderBean bean) {
        Intent intent = new Intent();
        intent.putExtra("holder", bean);
        setResult(RESULT_OK, intent);
    }

    @Override
    public void init() {
        setupToolbar(getString(R.string.bc_holder_title), toolbar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvBackUser.setLayoutManager(layoutManager);
        rcvBackUser.setHasFixedSize(true);
        rcvBackUser.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.divider_vertical));
        adapter = new HolderAdapter();
        rcvBackUser.setAdapter(adapter);

        // The tips are shown only when no holder of type 2 is in the list
        boolean hasOperator = false;
        for (HolderBean outHolder: holders) {
            // Comparing through Integer.valueOf(2).equals lets a null holderType count as no match
            // instead of failing. For example, types [1, 3] leave hasOperator false, so the tips
            // stay visible.
            if (Integer.valueOf(2).equals(outHolder.holderType)) {
                hasOperator = true;
                break;
            }
        }
        tvTips.setVisibility(hasOperator ? View.GONE : View.VISIBLE);
        // The presenter is created here, which runs from onCreate, so it is non-null by the time
        // onDestroy calls destroy.
        presenter = new LifecyclePresenterImpl(this);
        presenter.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_holder);
        ButterKnife.bind(this);
        Router.inject(this);

        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Reads straight from the activity's holders list, one row per element with a single view
     * type. Changing the list needs a notify call to redraw.
     */
    private class HolderAdapter extends RecyclerView.Adapter<MyHolder> {

        @Override
        public void onBindViewHolder(MyHolder holder, int position) {
            holder.bind(holders.get(position));
        }

        @Override
        public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bank_holder, parent, false);
            return new MyHolder(v);
        }

        @Override
        public int getItemCount() {
            return holders.size();
        }
    }

    class MyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvHolderTypeName)
        TextView tvHolderTypeName;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvIdCard)
        TextView tvIdCard;
        @BindView(R.id.tvMobileNumber)
        TextView tvMobileNumber;
        @BindView(R.id.cbSelect)
        CheckBox cbSelect;
        HolderBean bean;

        MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(HolderBean bean) {
            this.bean = bean;
            // Types 1, 2 and 3 each get their own fixed label. Any other value, including null,
            // gets the fallback label.
            if (Integer.valueOf(1).equals(bean.holderType)) {
                tvHolderTypeName.setText("房东");
            } else if (Integer.valueOf(2).equals(bean.holderType)) {
                tvHolderTypeName.setText("授权人");
            } else if (Integer.valueOf(3).equals(bean.holderType)) {
                tvHolderTypeName.setText("法人");
            } else {
                tvHolderTypeName.setText("未知");
            }
            tvName.setText(bean.holderName);
            tvIdCard.setText(bean.idCard);
            tvMobileNumber.setText(bean.mobile);
            // A row is checked when its name equals selectedName. A null selectedName leaves every
            // row unchecked, and two holders with the same name would both show as checked.
            cbSelect.setChecked(bean.holderName.equals(selectedName));
        }

        @OnClick({R.id.cbSelect, R.id.llBodyView})
        void onItemClick() {
            selectedName = bean.holderName;
            // The redraw only shows the new check briefly, because the result is set and the
            // activity closes right after.
            adapter.notifyDataSetChanged();
            returnHolder(bean);
            finish();
        }
    }
}
