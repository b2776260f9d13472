/*
 * Shows a room's details by hosting either FlatRoomFragment or SeperateRoomFragment, built from
 * route fields in init. It forwards activity results, back presses and the save button to
 * whichever fragment exists. It also fills a tip banner with messages fetched from PartnerApi.
 */
package com.oblabex.partner.business.roomdetails.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.partner.R;
import com.oblabex.partner.base.business.data.model.TipMessage;
import com.oblabex.partner.base.business.data.model.TipMessageList;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config2.MetadataCache;
import com.oblabex.partner.base.data.whitelist.PartnerApi;
import com.oblabex.partner.base.util.AlertDialogs;

/**
 * Hosts exactly one fragment, chosen by isFlat. Only init assigns the fragment fields, so
 * the other field stays null.
 */
@Route("/room/detail/edit")
public class EditRoomDetailsActivity extends BaseActivity implements View.OnClickListener {
    int roomId;

    int flatsId;

    int rentType;

    boolean isFlat;

    boolean isUncomplete;

    boolean isRented;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_page_tips)
    TextView tvPageTips;

    FlatRoomFragment flatRoomFragment;
    SeperateRoomFragment separateRoomFragment;

    private void loadTipMessages() {
        // Tips are requested under the fixed key PappRoomDetail. onError does nothing, so after a
        // failure the banner keeps the text it already had.
        PartnerApi.getInstance().getTipMessages("PappRoomDetail", new SimpleCallBack<TipMessageList>() {
            @Override
            public void onSuccess(TipMessageList tipMessageList) {
                // Both the list and its mesgList must be non-null, or nothing changes.
                if (tipMessageList != null && tipMessageList.mesgList != null) {
                    // Only a non-empty redirectUrl makes the banner clickable. A tap routes to
                    // that URL from this activity.
                    if (!TextUtils.isEmpty(tipMessageList.redirectUrl)) {
                        tvPageTips.setOnClickListener(view -> {
                            Router.getInstance().build(tipMessageList.redirectUrl).navigate(EditRoomDetailsActivity.this);
                        });
                    }
                    StringBuilder stringBuilder = new StringBuilder();
                    // Messages are joined in order, each followed by a run of spaces, so A and B
                    // give A, spaces, B, spaces. StringBuilder writes a null content as the text
                    // null.
                    for (TipMessage tipMessage : tipMessageList.mesgList) {
                        stringBuilder.append(tipMessage.content);
                        stringBuilder.append("              ");
                    }
                    String strMsg = stringBuilder.toString();
                    // An empty mesgList yields an empty string, and the banner keeps its existing
                    // text.
                    if (!TextUtils.isEmpty(strMsg)) {
                        tvPageTips.setText(strMsg);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
            }
        });
    }

    public void init() {
        setupToolbar("房源信息", toolbar);
        // isUncomplete goes to both fragments. isRented goes only to FlatRoomFragment, and
        // rentType and flatsId only to SeperateRoomFragment.
        if (isFlat) {
            flatRoomFragment = FlatRoomFragment.newInstance(roomId, isUncomplete, isRented);
        } else {
            separateRoomFragment = SeperateRoomFragment.newInstance(rentType, roomId, flatsId, isUncomplete);
        }
        showFragment(isFlat ? flatRoomFragment : separateRoomFragment);
        loadTipMessages();
    }

    void showFragment(Fragment fragment) {
        // replace removes any fragment already in layout_container. commit schedules the change
        // rather than running it immediately.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.layout_container, fragment);
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded unfiltered by request code, so the fragment has to ignore codes it
        // did not start.
        if (flatRoomFragment != null) {
            flatRoomFragment.onActivityResult(requestCode, resultCode, data);
        } else if (separateRoomFragment != null) {
            separateRoomFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // A fragment may consume the back press itself
        if (flatRoomFragment != null && flatRoomFragment.hasUnsavedChanges()) return;
        if (separateRoomFragment != null && separateRoomFragment.hasUnsavedChanges()) return;
        // Reached only when no hosted fragment reports unsaved changes.
        super.onBackPressed();
    }

    @OnClick({R.id.tv_tip})
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_tip) {
            // Shows a dialog the user cannot cancel, with the message and confirm text taken from
            // MetadataCache's language strings.
            AlertDialogs.showNonCancelableTipDialog(this, null, MetadataCache.getLanguage().room_info_real_notice_dialog_msg,
                    MetadataCache.getLanguage().room_info_real_notice_dialog_sure, null, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_room_details);
        ButterKnife.bind(this);
        Router.inject(this);
        // init runs last because it reads the route fields and uses toolbar and tvPageTips, which
        // ButterKnife.bind assigns.
        init();
    }

    @OnClick(R.id.btn_save)
    void save() {
        // Saving runs requestRoomDetails on the flat fragment, or refreshPresenterData on the
        // separate one.
        if (flatRoomFragment != null) {
            flatRoomFragment.requestRoomDetails();
        } else if (separateRoomFragment != null) {
            separateRoomFragment.refreshPresenterData();
        }
    }
}
