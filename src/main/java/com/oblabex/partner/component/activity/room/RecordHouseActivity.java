/*
 * Hosts the second step of entering a listing. The intent's record_house_type picks a share-house
 * fragment (1) or an entire-home fragment (2) and a matching toolbar title, and the community from
 * residential_info is handed to that fragment as its arguments. Back presses ask for confirmation
 * before leaving.
 */
package com.oblabex.partner.component.activity.room;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.util.DialogUtils;
import com.oblabex.partner.model.room.CommunityInfo;

/**
 * <pre>
 *     description : 录入房源Activity
 * </pre>
 */

public class RecordHouseActivity extends BaseActivity {

  // region 成员变量

  @BindView(R.id.toolbar)
  Toolbar toolbar;

  /**
   * 录入房源类型
   */
  int recordType;

  /**
   * Toolbar标题
   */
  String toolbarTitle;

  /**
   * 小区信息
   */
  CommunityInfo communityInfo;

  // endregion

  // region 生命周期

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    recordType = getIntent().getIntExtra("record_house_type", -1);
    communityInfo = (CommunityInfo) getIntent().getSerializableExtra("residential_info");
    // A missing type yields -1, and any value below 1 throws before the layout is set.
    if (recordType < 1) {
      throw new IllegalArgumentException("录入小区类型没有传入");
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
    // 小区信息
    Bundle bundle = new Bundle();
    bundle.putSerializable("residential_info", communityInfo);
    fragment.setArguments(bundle);

    // The fragment is added only on a fresh start; after recreation the fragment manager restores
    // the one already added, and adding it again would stack a second copy.
    if (savedInstanceState == null) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      transaction.add(R.id.fl_record_house, fragment);
      transaction.commit();
    }
    setupToolbar();
  }

  // endregion

  // region 内部方法

  /**
   * 设置Toolbar
   */
  private void setupToolbar() {
    initToolbar(toolbarTitle, toolbar);
  }

  // endregion

  // region 事件处理

  @Override
  public void onBackPressed() {
    // The back action runs only through the "放弃" button's listener; "继续编辑" is given no listener.
    DialogUtils.showConfirmDialog(RecordHouseActivity.this, "提示", "是否放弃对页面的编辑", false,
            "继续编辑", null, "放弃", new View.OnClickListener() {
              @Override
              @Instrumented
              public void onClick(View v) {
                VdsAgent.onClick(this, v);
                RecordHouseActivity.super.onBackPressed();
              }
            });
  }

  // endregion

}
