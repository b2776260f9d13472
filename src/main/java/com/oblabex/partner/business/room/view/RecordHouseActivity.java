/*
 * Hosts the second step of recording a listing. It reads the record type and community from the
 * intent, picks the share-house fragment for type 1 or the entire-house fragment for type 2, hands
 * it the community under "residential_info", and sets a matching toolbar title. The fragment is
 * added only on a fresh start, since after recreation the fragment manager restores the existing
 * one.
 */
package com.oblabex.partner.business.room.view;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.model.room.CommunityInfo;

public class RecordHouseActivity extends BaseActivity {
    //region argument
    //录入小区信息
    CommunityInfo residentialInfo;

    //录入类型 【1,合租;2，整租】
    int recordType;
    //endregion

    //region views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    //endregion

    //region 属性
    String toolbarTitle;
    //endregion


    //region private methods
    private void setupToolbar() {
        setupToolbar(toolbarTitle, toolbar);
    }
    //endregion


    //region lifecycle
    @Override
    public void onBackPressed() {
        // Back goes through the discard dialog instead of the default handling.
        showDiscardEditDialog();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to -1 when the extra is absent.
        recordType = getIntent().getIntExtra("record_house_type", -1);
        residentialInfo = (CommunityInfo) getIntent().getSerializableExtra("residential_info");
        if (recordType < 1) {
            new IllegalArgumentException("录入小区类型没有传入");
        }

        setContentView(R.layout.activity_record_house);
        ButterKnife.bind(this);
        Fragment fragment = null;
        if (recordType == 1) {
            toolbarTitle = "合租录入（2/2）";
            fragment = new RecordShareHouseFragment();

        } else if (recordType == 2) {
            toolbarTitle = "整租录入（2/2）";
            fragment = new RecordEntireHouseFragment();
        }
        // The fragment reads this bundle in onAttach, so it must be set before the transaction
        // commits.
        Bundle bundle = new Bundle();
        bundle.putSerializable("residential_info", residentialInfo);
        fragment.setArguments(bundle);
        // Skipped on recreation so a second copy is not stacked on the restored fragment.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.fl_record_house, fragment);
            fragmentTransaction.commit();
        }

        // Runs last because the title is chosen above.
        setupToolbar();
    }

    //endregion


}
