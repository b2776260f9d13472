/*
 * Lets the user pick a signing channel for a room, but only after a server check. showIn or
 * showWithRenterInfo first asks the sales service whether the room allows the second channel, and
 * only then adds this fragment to the activity; otherwise it opens the normal signing screen
 * directly and shows nothing. roomId comes from the arguments and renterInfo from the show call,
 * and both are forwarded to whichever signing screen opens. A channel click either reports the
 * channel to the listener or starts that channel's screen, then closes the dialog after a short
 * delay.
 */
package com.oblabex.partner.component.dialog.sales;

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
import com.oblabex.partner.api.sales.SalesService;
import com.oblabex.partner.base.router.constants.RouteConstants;
import com.oblabex.partner.base.net.rx.ActivitySubscriber;
import com.oblabex.partner.base.net.rx.RequestTransformer;
import com.oblabex.partner.base.net.rx.ResponseTransformer;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.model.room.req.ReqRoomId;
import com.oblabex.partner.model.sales.RespVerifyRoomIsCanMgbSignVo;
import com.oblabex.partner.model.user.RenterInfo;

/**
 * Description：选择签约渠道
 */
public class SelectSignChannelDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * roomId belongs to each instance and is kept in the arguments, so it is restored together
     * with the fragment.
     */
    public static SelectSignChannelDialogFragment newInstance(int roomId) {
        SelectSignChannelDialogFragment fragment = new SelectSignChannelDialogFragment();
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        fragment.roomId = roomId;
        return fragment;
    }

    /**
     * Stays 0 only if the fragment has no arguments, and Bundle.getInt also yields 0 when the key
     * is absent.
     */
    private int roomId = 0;
    /**
     * Private and set only by the show methods, not saved in the arguments, so a fragment rebuilt
     * from its arguments has it null.
     */
    private RenterInfo renterInfo;

    /**
     * When non-null it takes the place of the activity start in onClick; 1 means the normal
     * channel and 2 the other one.
     */
    private OnChannelSelectedListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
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

    @Override
    @OnClick({2131690192, 2131690337, 2131690338})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.rl_sign_channel_normal:
                if (listener != null) {
                    listener.onChannelSelected(1);
                } else {
                    Intent intent = new Intent(RouteConstants.ROUTE_SIGN_NORMAL);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("renterInfo", renterInfo);
                    getActivity().startActivity(intent);
                }

                // The Handler uses the looper of the thread handling the click, so dismiss runs
                // there 150 ms later, after the listener call or startActivity has been issued.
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
                    Intent intent = new Intent(RouteConstants.ROUTE_SIGN_MOGOBAO);
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("renterInfo", renterInfo);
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

    public void showIn(Activity context) {
        showWithRenterInfo(context, null);
    }

    public void showWithRenterInfo(Activity context, RenterInfo renterInfo) {
        this.renterInfo = renterInfo;
        // The dialog is not shown at this point; it is added only if the server check succeeds and
        // allows the second channel.
        checkRoomCanMgbSign(context);
    }

    private void checkRoomCanMgbSign(final Activity activity) {
        // The request and response pass through the project's transformers, and ActivitySubscriber
        // ties the call to the given activity; a successful result reaches onSuccess, which casts
        // it to the verify response.
        ApiClient.create(SalesService.class)
                .verifyRoomIsCanMgbSign(new ReqRoomId(roomId))
                .d(new RequestTransformer())
                .a(new ResponseTransformer())
                .b(new ActivitySubscriber(activity) {
                    @Override
                    public void onSuccess(Object o) {
                        handleVerifyResult((RespVerifyRoomIsCanMgbSignVo) o);
                    }

                    public void handleVerifyResult(RespVerifyRoomIsCanMgbSignVo vo) {
                        // True shows this fragment so the user can choose; false skips the dialog
                        // and opens the normal signing screen with the same roomId and renterInfo.
                        if (vo.isCanMgbSign) {
                            addToActivity(activity);
                        } else {
                            Intent intent = new Intent(RouteConstants.ROUTE_SIGN_NORMAL);
                            intent.putExtra("roomId", roomId);
                            intent.putExtra("renterInfo", renterInfo);
                            activity.startActivity(intent);
                        }
                    }
                });
    }

    private void addToActivity(Activity context) {
        FragmentManager fm = context.getFragmentManager();
        FragmentTransaction trasection = fm.beginTransaction();
        trasection.add(this, "");
        // commitAllowingStateLoss does not throw when the activity has already saved its state.
        trasection.commitAllowingStateLoss();
        trasection.show(this);
    }

    public interface OnChannelSelectedListener {
        void onChannelSelected(int channel);
    }
}
