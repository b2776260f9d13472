/*
 * Offers two signing channels in a dialog. A tap reports mode 1 or 2 to an
 * OnChannelSelectedListener when one is set; otherwise it opens the matching signing screen with
 * roomId and renterInfo. Either way the dialog dismisses 150 ms later. newInstance stores roomId
 * in the arguments, and onCreate reads it back. startSign and startSignOrder open the normal
 * signing screen directly without showing the dialog.
 */
package com.oblabex.partner.lease.sign.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblabex.partner.base.business.data.model.RenterInfo;
import com.oblabex.partner.lease.sign.R;

public class SignChannelDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Per instance, also kept in the arguments so it survives recreation.
     */
    private int roomId;
    private OnChannelSelectedListener listener;
    /**
     * Set only by startSignOrder and null otherwise; passed on unchanged to whichever screen
     * opens.
     */
    private RenterInfo renterInfo;

    /**
     * The field is set directly, but the argument copy is what onCreate restores after the
     * fragment is recreated.
     */
    public static SignChannelDialogFragment newInstance(int roomId) {
        SignChannelDialogFragment fragment = new SignChannelDialogFragment();
        fragment.roomId = roomId;
        Bundle args = new Bundle();
        args.putInt("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    public void startSign(Activity activity) {
        startSignOrder(activity, null);
    }

    /**
     * Stores the renter first so that a later tap in onClick passes the same renter on.
     */
    public void startSignOrder(Activity activity, RenterInfo renter) {
        this.renterInfo = renter;
        SignOrder_BaseInfoActivity_Router.intent(activity).withRoomId(roomId).withRenterInfo(renterInfo).navigate();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 普通签约
            case R.id.rl_sign_channel_normal:
                if (listener != null) {
                    listener.onChannelSelected(1);
                } else {
                    SignOrder_BaseInfoActivity_Router.intent(getActivity()).withRoomId(roomId).withRenterInfo(renterInfo).navigate();
                }
                // Posted on a new Handler so the dialog closes 150 ms after the tap instead of at
                // once.
                new Handler().postDelayed(SignChannelDialogFragment.this::dismiss, 150);
                break;

            // 麻薯签约
            case R.id.rl_sign_channel_mogobao:
                if (listener != null) {
                    listener.onChannelSelected(2);
                } else {
                    // An implicit intent built from an action string, so the target screen is
                    // resolved by the system rather than named here.
                    Intent intent = new Intent("com.oblabex.partner.intent.action.sale.sign.SignOrderMogobao");
                    intent.putExtra("roomId", roomId);
                    intent.putExtra("renterInfo", renterInfo);
                    getActivity().startActivity(intent);
                }
                new Handler().postDelayed(SignChannelDialogFragment.this::dismiss, 150);
                break;


            // 关闭
            case R.id.btn_close:
                // Closes at once without calling the listener.
                dismiss();
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores roomId from the arguments, which keeps it correct after recreation, when the
        // field set in newInstance is lost.
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
        }
        // Called in onCreate so the style is in place before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog_fragment_in_out);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All three clickable views share the onClick handler, which switches on the view id.
        View rootView = inflater.inflate(R.layout.fragment_select_sign_channel, container, false);
        rootView.findViewById(R.id.btn_close).setOnClickListener(this);
        rootView.findViewById(R.id.rl_sign_channel_normal).setOnClickListener(this);
        rootView.findViewById(R.id.rl_sign_channel_mogobao).setOnClickListener(this);
        return rootView;
    }

    public interface OnChannelSelectedListener {
        /**
         * Mode 1 comes from rl_sign_channel_normal and mode 2 from rl_sign_channel_mogobao.
         */
        void onChannelSelected(int mode);
    }
}
