/*
 * Shows the renter list in a RecyclerView with a switch above it, and a status layout that moves
 * between content, empty and error states. The presenter given through setPresenter drives the
 * screen: onResume asks it to load renters, and it calls back into showRenters, updateContentView,
 * setSwitchChecked and removeRenter. A delete first asks for confirmation in a dialog and only
 * then reaches the presenter. ButterKnife binds the views in onCreateView before init uses them,
 * and unbinds them in onDestroyView.
 */
package com.oblabex.parnter.lease.view.fragment;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.partner.statusview.MGStatusLayout;
import com.garmetor.partner.statusview.view.ExceptionView;
import com.oblabex.parnter.lease.R;
import com.oblabex.parnter.lease.R2;
import com.oblabex.parnter.lease.constant.LeaseKeys;
import com.oblabex.parnter.lease.presenter.RenterListPresenter;
import com.oblabex.parnter.lease.contract.RenterListView;
import com.oblabex.parnter.lease.data.model.RenterEntity;
import com.oblabex.parnter.lease.view.adapter.RenterMangeAdapter;
import com.oblabex.partner.base.component.BaseFragment;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.util.AlertDialogs;
import com.oblabex.partner.base.util.ErrorMessageUtils;
import com.oblabex.partner.base.widget.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 入住人管理
 */

public class RenterMangeFragment extends BaseFragment implements RenterListView {
    @BindView(R2.id.switchCompat)
    SwitchCompat switchCompat;
    @BindView(R2.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R2.id.statusView)
    MGStatusLayout statusView;

    /**
     * Holds the binding made in onCreateView so that onDestroyView can release it.
     */
    Unbinder unbinder;

    /**
     * Created in init, so showRenters and removeRenter depend on init having run.
     */
    private RenterMangeAdapter adapter;
    /**
     * Must be set before onCreateView runs, because init calls presenter.start() and wires
     * listeners to it straight away.
     */
    RenterListPresenter presenter;

    public RenterMangeFragment() {
    }

    public static RenterMangeFragment newInstance() {
        return new RenterMangeFragment();
    }

    @Override
    public void setPresenter(RenterListPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Detaches the listener before setting the state so that a state pushed from the presenter is
     * not reported back to presenter.toggleRenter. It is reattached afterwards so that
     * user toggles still reach the presenter.
     */
    @Override
    public void setSwitchChecked(boolean checked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isChecked) -> {
            presenter.toggleRenter(isChecked);
        });
    }

    // status: 0 = content, 1 = error, 2 = empty
    @Override
    public void updateContentView(int status, Throwable e) {
        Log.d(mTag, "updateContentView: " + status);
        switch (status) {
            case 0:
                statusView.showContent();
                break;
            case 2:
                statusView.showEmpty();
                break;
            // The retry button reloads the whole list through the presenter, and the shown message
            // comes from ErrorMessageUtils for the given throwable.
            case 1: {
                ExceptionView.ExceptionViewConfig config = new ExceptionView.ExceptionViewConfig();
                config.setMessage(ErrorMessageUtils.getErrorMessage(e));
                config.setListener(new ExceptionView.ExceptionViewListener() {
                    @Override
                    public void onRetry() {
                        presenter.loadRenters();
                    }
                });
                statusView.showExceptionWith(config);
                break;
            }
            // Any other code, for example 5, falls back to showing the content.
            default:
                statusView.showContent();
        }
    }

    @Override
    public void showRenters(List<RenterEntity> list, boolean isLoadMore) {
        // A load-more page is appended to the rows already shown, while any other load replaces
        // the whole list.
        if (isLoadMore) {
            adapter.addRenters(list);
        } else {
            adapter.setRenters(list);
        }
    }

    @Override
    public void removeRenter(int position) {
        ToastUtils.showToast("删除入住人成功");
        adapter.removeRenter(position);
        // When the last row is deleted, the count drops to 0 and the empty state is shown; null is
        // passed because the empty branch never reads the throwable.
        if (adapter.getItemCount() == 0) {
            updateContentView(2, null);
        }
    }

    @Override
    public void init() {
        presenter.start();

        // The adapter starts with an empty list, and it is told whether the delete and edit
        // functions are granted, as reported by hasFunction.
        adapter = new RenterMangeAdapter(getContext(), new ArrayList<>(),
                hasFunction(LeaseKeys.FUNC_RENTER_DELETE), hasFunction(LeaseKeys.FUNC_RENTER_EDIT));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(getContext()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
        // Builds the prompt from a string resource filled with the renter's name and parses it as
        // HTML, using FROM_HTML_MODE_LEGACY on API 24 and above and the older single-argument call
        // before that. Only the confirm button calls presenter.removeRenter with the renter and
        // its position, and cancel has no listener.
        adapter.setOnItemDeleteListener((renter, delpos) -> {
            String message = String.format(getActivity().getResources().getString(R.string.lease_text_delete_renter_info), renter.name);
            Spanned text = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(message);
            AlertDialogs.showConfirmOrCancelDialog(getContext(), "提示", text, false, "确定", v -> {
                presenter.removeRenter(renter, delpos);
            }, "取消", null);
        });
        // This is the first listener; setSwitchChecked later swaps it for one that behaves the
        // same way.
        switchCompat.setOnCheckedChangeListener((CompoundButton compoundButton, boolean isChecked) -> {
            presenter.toggleRenter(isChecked);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_renter_mange, container, false);
        unbinder = ButterKnife.bind(this, view);
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and the tv_right listener, so no view field may be used
        // after this point.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is fresh again when the user comes back to this
        // screen.
        presenter.loadRenters();
    }

    @OnClick(R2.id.tv_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_right) {
            // tv_right leaves the screen through the activity's normal back handling.
            getActivity().onBackPressed();
        }
    }
}
