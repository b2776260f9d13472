/*
 * Decides how signing starts for a room: it asks the server whether the room can be signed through
 * the Mogobao channel. If it can, a dialog offers the normal or the Mogobao channel; if it cannot,
 * the normal sign activity opens directly. Callers create the fragment with newInstance(roomId)
 * and then call show or showWithRenterInfo, and the fragment adds itself to the activity only
 * after a positive reply. When a channel is clicked, a non-null listener receives 1 or 2. Without
 * a listener the fragment starts the matching sign activity itself, passing roomId and renterInfo,
 * and then dismisses 150 ms later.
 */
package com.oblabex.partner.business.sale.view.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.api.community.CommunityApi;
import com.oblabex.partner.base.constant.ActivityActions;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ResultTransformer;
import com.oblabex.partner.base.net.rx.RespBodyObserver;
import com.oblabex.partner.base.net.rx.SchedulerTransformer;
import com.oblabex.partner.model.room.req.ReqRoomId;
import com.oblabex.partner.model.sales.RespVerifyRoomIsCanMgbSignVo;
import com.oblabex.partner.base.business.data.model.RenterInfo;

public class SelectSignChannelDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * roomId belongs to each instance and is also kept in the arguments, so it is restored
     * together with the fragment.
     */
    private int roomId;
    private OnChannelSelectedListener listener;
    /**
     * Set by showWithRenterInfo and may be null; it is passed on as an intent extra. It is not
     * kept in the arguments, so a fragment recreated by the system has it as null.
     */
    private RenterInfo renterInfo;

    public static SelectSignChannelDialogFragment newInstance(int roomId) {
        SelectSignChannelDialogFragment dialogFragment = new SelectSignChannelDialogFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        dialogFragment.setArguments(args);
        // The field is assigned directly because show runs the server request before the fragment
        // is added, which means before onCreate reads the arguments.
        dialogFragment.roomId = roomId;
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // This brings back roomId when the system recreates the fragment with its arguments
            // but not with its fields.
            roomId = getArguments().getInt("roomId");
        }
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment_in_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_sign_channel, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.btn_close, R.id.rl_sign_channel_normal, R.id.rl_sign_channel_mogobao})
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.rl_sign_channel_normal:
                if (listener != null) {
                    // 1 selects the normal channel and 2 the Mogobao channel, matching the two row
                    // ids.
                    listener.onChannelSelected(1);
                } else {
                    Intent intent = new Intent(ActivityActions.RouteConstants.SIGN_NORMAL);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("renterInfo",renterInfo);
                    getActivity().startActivity(intent);
                }
                // Dismissal is posted to run 150 ms later on the current thread's looper, after
                // the listener call or startActivity has already returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 150);
                break;
            case R.id.rl_sign_channel_mogobao:
                if (listener != null) {
                    listener.onChannelSelected(2);
                } else {
                    Intent intent = new Intent(ActivityActions.RouteConstants.SIGN_MOGOBAO);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("renterInfo",renterInfo);
                    getActivity().startActivity(intent);
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                    }
                }, 150);
                break;
            default:
                break;
        }
    }

    public void show(Activity act) {
        // The same as showWithRenterInfo with no renter info, so the sign activity receives a null
        // renterInfo extra.
        showWithRenterInfo(act,null);
    }

    public void showWithRenterInfo(Activity act,RenterInfo renterInfo) {
        this.renterInfo=renterInfo;
        // Nothing appears until the request completes, because the fragment is not attached at
        // this point.
        queryCanMgbSign(act);
    }

    // Shows the channel choice only if the room can be signed via Mogobao; otherwise opens the normal sign page directly
    private void queryCanMgbSign(final Activity activity) {
        // onSuccess runs only for a successful result; on failure RespBodyObserver handles the
        // error, and neither the dialog nor the sign page is opened.
        ApiClient.getService(CommunityApi.class).verifyRoomIsCanMgbSign(new ReqRoomId(roomId))
                .map(new ResultTransformer<RespVerifyRoomIsCanMgbSignVo>())
                .compose(new SchedulerTransformer())
                .subscribe(new RespBodyObserver<RespVerifyRoomIsCanMgbSignVo>(activity) {
                    @Override
                    public void onSuccess(RespVerifyRoomIsCanMgbSignVo respObj) {
                        handleVerifyResult(respObj);
                    }

                    public void handleVerifyResult(RespVerifyRoomIsCanMgbSignVo resultVo){
                        // When the flag is false this instance is never added, and the normal sign
                        // activity opens without a channel choice.
                        if (resultVo.isCanMgbSign){
                            showFragment(activity);
                        } else {
                            Intent intent = new Intent(ActivityActions.RouteConstants.SIGN_NORMAL);
                            intent.putExtra("roomId", roomId);
                            intent.putExtra("renterInfo",renterInfo);
                            // This uses the activity passed in rather than getActivity(), which
                            // would return null because the fragment has not been attached.
                            activity.startActivity(intent);
                        }
                    }
                });
    }

    private void showFragment(Activity activity) {
        // The activity comes in as a parameter because getActivity() is still null before the add
        // is committed.
        FragmentManager fragmentManager = activity.getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, "");
        // commitAllowingStateLoss does not throw if the activity has already saved its state, such
        // as when the response arrives after the activity went to the background.
        transaction.commitAllowingStateLoss();
        transaction.show(this);
    }
    public interface OnChannelSelectedListener {
        void onChannelSelected(int type);
    }
}
