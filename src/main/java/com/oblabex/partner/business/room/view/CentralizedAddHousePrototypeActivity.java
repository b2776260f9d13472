/*
 * Lets the user define room templates for a multi-layout apartment and passes them on to the
 * matching step. On start it reads the community and per-floor match data from the intent, then
 * fetches pay-type options and default configs in one zipped request. Once both arrive, the first
 * template is added to the AddHousePrototypeView, which holds the templates from then on. The add
 * button appends a template only after the last one validates, and the save button validates them
 * all, numbers them and starts HouseTypeMatchActivity with the list. The credit-rent banner is
 * recomputed whenever a prefilled template is built or a pay type changes.
 */
package com.oblabex.partner.business.room.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.partner.util.StringValidator;
import com.oblabex.partner.R;
import com.oblabex.partner.base.ServerConfig;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.model.net.ReqBase;
import com.oblabex.partner.base.model.net.RespBase;
import com.oblabex.partner.base.net.ApiClient;
import com.oblabex.partner.base.net.rx.ContentMapper;
import com.oblabex.partner.base.net.rx.DialogRequestObserver;
import com.oblabex.partner.base.net.rx.IoMainTransformer;
import com.oblabex.partner.base.session.ToastUtils;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.business.room.api.RoomApi;
import com.oblabex.partner.business.room.api.RoomHttpApi;
import com.oblabex.partner.business.webkit.WebPageActivity_Router;
import com.oblabex.partner.model.room.CommunityInfo;
import com.oblabex.partner.model.room.HouseTypeMatchInfo;
import com.oblabex.partner.model.room.req.PayTypeListVo;
import com.oblabex.partner.model.room.req.PrototypeInfo;
import com.oblabex.partner.model.sales.RespForegiftPeriods;
import com.oblabex.partner.model.sales.RespHousePrototypeDefaultConfigsVo;
import com.oblabex.partner.widget.AddHousePrototypeView;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多户型公寓-房型设置
 */
public class CentralizedAddHousePrototypeActivity extends BaseActivity implements View.OnClickListener, AddHousePrototypeView.OnPayTypeChangeListener {


	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.tv_community_tag)
	TextView tvCommunityTag;
	@BindView(R.id.ahttv)
	AddHousePrototypeView ahttv;

	@BindView(R.id.ll_xyz_credit)
	LinearLayout llxyzCredit;
	@BindView(R.id.tv_prompt)
	TextView tvPrompt;
	@BindView(R.id.tv_xyzCredit)
	TextView tvxyzCredit;
	@BindView(R.id.iv_xyzClose)
	ImageView ivxyzClose;
	/**
	 * Community and floor match data arrive through the intent and are put back into the intent
	 * for the next screen when saving.
	 */
	private CommunityInfo communityInfo;

	/**
	 * 房型匹配信息
	 */
	private ArrayList<HouseTypeMatchInfo> houseTypeMatchInfos;
	/**
	 * 房型信息列表
	 */
	private ArrayList<PrototypeInfo> prototypeInfos;
	/**
	 * 房型设置默认配置（签约期限，定金）
	 */
	private RespHousePrototypeDefaultConfigsVo defaultConfigs;
	/**
	 * Set to false for good once the user closes the credit banner, so later pay-type changes keep
	 * it hidden on this screen.
	 */
	private boolean creditBannerEnabled;

	/**
	 * Numbers templates by their position in the list, so three templates get ids 0, 1 and 2.
	 */
	private void assignPrototypeIds() {
		for (int i = 0; i < prototypeInfos.size(); i++) {
			prototypeInfos.get(i).id = i;
		}
	}

	/**
	 * Builds a layout label such as 2室1厅1卫 from counts 2, 1 and 1. It returns null only when all
	 * three counts are null; a single null count is printed as the text null in its place.
	 */
	private String formatRoomLayout(Integer bedroomCount, Integer parlorCount, Integer toiletCount) {
		if (bedroomCount == null && parlorCount == null && toiletCount == null) {
			return null;
		}
		return bedroomCount + "室" + parlorCount + "厅" + toiletCount + "卫";
	}

	/**
	 * Creates a template prefilled from the default configs once they have loaded. It gets one
	 * pay-type entry carrying the default front money and, if a default pay type exists, that
	 * type's id, a label made from its rent and deposit period words, and its deposit period
	 * count. Without defaults the template comes back bare and the banner is not refreshed. The
	 * flag is passed straight to the constructor.
	 */
	private PrototypeInfo buildPrototypeInfo(boolean exit) {
		PrototypeInfo info = new PrototypeInfo(exit);
		if (defaultConfigs == null) {
			return info;
		}

		info.payTypeList = new ArrayList<>();
		PayTypeListVo typeVo = new PayTypeListVo();
		info.payTypeList.add(typeVo);
		typeVo.frontMoneyAmount = defaultConfigs.bookingPrice;
		if (defaultConfigs.paytype != null) {
			typeVo.id = defaultConfigs.paytype.id;
			info.payTypeItem = "付" + defaultConfigs.paytype.rentPeriodsZh + "押" + defaultConfigs.paytype.foregiftPeriodsZh;
			info.foregiftPeriodsNum = defaultConfigs.paytype.foregiftPeriods;
		}
		updateCreditBanner();
		return info;
	}

	//是否有信用租的权限 0没有 1有
	private boolean isCreditRentEnabled() {
		// Reads the flag from the logged-in user's fixed info; any value other than 1 counts as no
		// access.
		return UserManager.getInstance().user.fixedInfo.hasCreditRent == 1;
	}

	/**
	 * Must run after ButterKnife binding, since it writes to the tag text and to the template
	 * view. The room count falls back to 0 when the extra is absent. Registering this activity as
	 * the pay-type listener makes banner visibility follow the user's choices.
	 */
	private void readIntentData() {
		Intent intent = getIntent();
		communityInfo = (CommunityInfo) intent.getSerializableExtra("CommunityInfo");
		houseTypeMatchInfos = (ArrayList<HouseTypeMatchInfo>) intent.getSerializableExtra("HouseTypeMatchInfoList");

		int totalRoomNum = intent.getIntExtra("totalRoomNum", 0);
		if (communityInfo != null) {
			tvCommunityTag.setText(communityInfo.name + " (已为您生成" + totalRoomNum + "间房间，请先建立模板)");
		}
		// The request is asynchronous, so the first template appears only after it succeeds.
		loadDefaultConfigs();
		creditBannerEnabled = true;
		ahttv.setOnPayTypeChangeListener(this);
	}

	/**
	 * Stops at the first validation error, which has already been shown as a toast. Ids are
	 * assigned before the list goes into the intent so that the next screen receives them.
	 */
	private void submitPrototypes() {
		if (!validateAllPrototypes()) {
			return;
		}
		assignPrototypeIds();

		Intent intent = new Intent(this, HouseTypeMatchActivity.class);
		intent.putExtra("CommunityInfo", communityInfo);
		intent.putExtra("HouseTypeMatchInfoList", houseTypeMatchInfos);
		intent.putExtra("PrototypeInfoList", prototypeInfos);
		startActivity(intent);
	}

	/**
	 * True when any template's pay-type label contains 付一, the case in which the credit banner
	 * applies.
	 */
	private boolean hasFirstPayType() {
		for (PrototypeInfo info : ahttv.getItemList()) {
			if (info.payTypeItem.contains("付一")) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Zips the pay-type request with the default-config request, so nothing happens until both
	 * have answered. The combiner packs the two results into a map under the keys payTypeList and
	 * defaultConfigs, unwrapping the config response with ContentMapper.
	 */
	private void loadDefaultConfigs() {
		Observable.zip(RoomHttpApi.getInstance().getForegiftPeriods(), ApiClient.getService(RoomApi.class).findDefaultConfigs(new ReqBase()), new BiFunction<RespForegiftPeriods, RespBase<RespHousePrototypeDefaultConfigsVo>, Map<String, Object>>() {
			@Override
			public Map<String, Object> apply(RespForegiftPeriods respForegiftPeriods, RespBase<RespHousePrototypeDefaultConfigsVo> respHousePrototypeDefaultConfigsVoRespBase) throws Exception {
				Map<String, Object> map = new HashMap<>();
				map.put("payTypeList", respForegiftPeriods);
				RespHousePrototypeDefaultConfigsVo respHousePrototypeDefaultConfigsVo = new ContentMapper<RespHousePrototypeDefaultConfigsVo>().extractContent(respHousePrototypeDefaultConfigsVoRespBase);
				map.put("defaultConfigs", respHousePrototypeDefaultConfigsVo);
				return map;
			}
		}).compose(new IoMainTransformer()).subscribe(new DialogRequestObserver<Map<String, Object>>(this) {

			@Override
			public void onSuccess(Map<String, Object> respAddHousePrototypeVo) {
				if (respAddHousePrototypeVo != null) {
					// defaultConfigs must be set before buildPrototypeInfo below, which reads it
					// to prefill the first template. If the pay-type list is missing or empty, no
					// template is added and the list starts empty.
					defaultConfigs = (RespHousePrototypeDefaultConfigsVo) respAddHousePrototypeVo.get("defaultConfigs");
					RespForegiftPeriods respForegiftPeriods = (RespForegiftPeriods) respAddHousePrototypeVo.get("payTypeList");
					if (respForegiftPeriods != null && respForegiftPeriods.listPayType != null && respForegiftPeriods.listPayType.size() > 0) {
						ahttv.setPayTypeList(respForegiftPeriods.listPayType);

						ahttv.addPrototype(buildPrototypeInfo(false));
					}
				}
			}
		});
	}

	/**
	 * Shows the banner and hides the plain prompt only when the user has credit rent, some
	 * template uses a 付一 pay type and the banner has not been closed. In every other case the
	 * prompt shows instead. The click listeners are set again each time the banner is shown.
	 */
	private void updateCreditBanner() {
		if (isCreditRentEnabled() && hasFirstPayType() && creditBannerEnabled) {
			llxyzCredit.setVisibility(View.VISIBLE);
			tvPrompt.setVisibility(View.GONE);
			String text = String.format(getString(R.string.credit_recommend));

			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				tvxyzCredit.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
			} else {
				tvxyzCredit.setText(Html.fromHtml(text));
			}
			//跳转到信用租案例页
			tvxyzCredit.setOnClickListener(v -> {
				// Opens a web page whose address is built from the configured H5 and asset hosts.
				WebPageActivity_Router.intent(this).setUrl(ServerConfig.h5Host + "/minisite/commonPage/imageUrlPage.html?imageUrl=" + ServerConfig.assetsHost + "/h5img/2d4394ac62a8f23652bd17b3c61f10ff.jpeg&title=%E4%BF%A1%E7%94%A8%E7%A7%9F%E6%A1%88%E4%BE%8B").navigate();
			});
			//声明关闭整个布局
			ivxyzClose.setOnClickListener(v -> {
				creditBannerEnabled = false;
				llxyzCredit.setVisibility(View.GONE);
				tvPrompt.setVisibility(View.VISIBLE);
			});
		} else {
			llxyzCredit.setVisibility(View.GONE);
			tvPrompt.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Allows adding when the list is null or empty, and blocks with a toast at 30 or more.
	 * Otherwise the last template must pass validatePrototype, so templates are completed one at a
	 * time. Only that last one is checked here.
	 */
	private boolean canAddPrototype() {
		List<PrototypeInfo> prototypeInfos = ahttv.getItemList();
		if (prototypeInfos == null || prototypeInfos.size() == 0) {
			return true;
		}
		int maxCount = 30;
		if (prototypeInfos.size() >= maxCount) {
			ToastUtils.showToast(String.format(getString(R.string.tip_house_prototype_max_count), maxCount));
			return false;
		}
		PrototypeInfo lastElement = prototypeInfos.get(prototypeInfos.size() - 1);
		if (validatePrototype(lastElement)) {
			return true;
		}
		return false;
	}

	/**
	 * Reads the current templates back from the view and keeps them in prototypeInfos for
	 * submitPrototypes. Each template must pass validatePrototype, and the trimmed name plus the
	 * layout label must be unique. For example, two templates named A with 1室1厅1卫 both give the
	 * key A-1室1厅1卫, so the set holds 1 key against a list of 2, and the save is rejected.
	 */
	private boolean validateAllPrototypes() {
		prototypeInfos = (ArrayList<PrototypeInfo>) ahttv.getItemList();
		if (prototypeInfos == null || prototypeInfos.size() < 1) {
			ToastUtils.showToast("请添加房型");
			return false;
		}

		//检查房型重复
		Set<String> stringSet = new HashSet<>();
		for (PrototypeInfo prototypeInfo : prototypeInfos) {
			if (!validatePrototype(prototypeInfo)) return false;
			String check = prototypeInfo.prototypeName.trim() + "-" + formatRoomLayout(prototypeInfo.bedroomCount, prototypeInfo.parlorCount, prototypeInfo.toiletCount);

			stringSet.add(check);
		}
		List<String> prototypeList = new ArrayList<>();
		for (PrototypeInfo prototypeInfo : prototypeInfos) {
			String check = prototypeInfo.prototypeName.trim() + "-" + formatRoomLayout(prototypeInfo.bedroomCount, prototypeInfo.parlorCount, prototypeInfo.toiletCount);
			prototypeList.add(check);
		}
		if (stringSet.size() < prototypeList.size()) {
			ToastUtils.showToast("房型名称不能重复");
			return false;
		}


		// Exactly 30 is allowed; canAddPrototype already stops a 31st add.
		int maxCount = 30;
		if (prototypeInfos.size() > maxCount) {
			ToastUtils.showToast(String.format(getString(R.string.tip_house_prototype_max_count), maxCount));
			return false;
		}
		return true;
	}

	/**
	 * Checks fields in a fixed order and toasts only the first problem found. All limits are
	 * inclusive: area 5 to 300, rent 100 to 999999.99, and deposit 0.01 to 999999.99. Only the
	 * first pay-type entry is examined, so payTypeList must hold at least one entry.
	 */
	private boolean validatePrototype(PrototypeInfo info) {
		if (TextUtils.isEmpty(info.prototypeName)) {
			ToastUtils.showToast("房型名未填写");
			return false;
		}
		if (!StringValidator.isValidNickname(info.prototypeName)) {
			ToastUtils.showToast("模板名称仅支持中英文和数字，且不能为纯数字");
			return false;
		}
		if (info.bedroomCount == null) {
			ToastUtils.showToast("户型未填写");
			return false;
		}
		if (info.area == null) {
			ToastUtils.showToast("面积未填写");
			return false;
		}
		if (info.area.doubleValue() < 5 || info.area.doubleValue() > 300) {
			ToastUtils.showToast("面积范围必须为5-300m²");
			return false;
		}
		if (info.payTypeList.get(0).frontMoneyAmount == null) {
			ToastUtils.showToast("定金未填写");
			return false;
		}
		// compareTo ignores scale, so 0.00 is rejected just like 0.
		if (info.payTypeList.get(0).frontMoneyAmount.compareTo(BigDecimal.ZERO) == 0) {
			ToastUtils.showToast("定金不能为0");
			return false;
		}
		if (info.payTypeList.get(0).salePrice == null) {
			ToastUtils.showToast("房租未填写");
			return false;
		}
		if (info.payTypeList.get(0).salePrice.doubleValue() < 100 || info.payTypeList.get(0).salePrice.doubleValue() > 999999.99) {
			ToastUtils.showToast("租金范围在100~999999.99之间！");
			return false;
		}
		if (info.payTypeList.get(0).id == null) {
			ToastUtils.showToast("请选择付款方式");
			return false;
		}
		if (info.payTypeList.get(0).foregiftAmount == null) {
			ToastUtils.showToast("押金未填写");
			return false;
		}

		if (info.payTypeList.get(0).foregiftAmount.doubleValue() < 0.01 || info.payTypeList.get(0).foregiftAmount.doubleValue() > 999999.99) {
			ToastUtils.showToast("押金范围在0.01~999999.99之间！");
			return false;
		}
		return true;


	}

	/**
	 * 付款方式发生变化时回调
	 * 根据是否选择付一的付款方式来判断是否显示信用租横幅
	 */
	@Override
	public void onPayTypeChanged() {
		updateCreditBanner();
	}

	public void init() {
		setupToolbar("房间模板设置(3/4)", toolbar);
	}

	@Override
	public void onBackPressed() {
		// Back goes through showDiscardEditDialog rather than finishing the screen directly.
		showDiscardEditDialog();
	}

	/**
	 * The first template, added after loading, is built with false; every template added here is
	 * built with true. Save runs the full check before moving on.
	 */
	@OnClick({R.id.btn_add, R.id.btn_save})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_add:
				if (!canAddPrototype()) {
					return;
				}
				ahttv.addPrototype(buildPrototypeInfo(true));
				break;
			case R.id.btn_save:
				submitPrototypes();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Binding must come before init and readIntentData, because both use bound views.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_centralized_add_house_prototype);
		ButterKnife.bind(this);
		init();
		readIntentData();
	}


}
