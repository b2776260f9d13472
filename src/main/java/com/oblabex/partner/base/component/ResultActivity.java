/*
 * Result page reached by the "/result" route or by createIntent. It shows a title, an optional
 * message and a column of buttons built from the extras. ButterKnife binds the views and
 * Router.inject fills the fields through ResultActivity_Router before anything is drawn. Tapping a
 * button can first navigate to its redirect route, then finishes with the button's code as the
 * result code and the button itself in the "result" extra.
 */
package com.oblabex.partner.base.component;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.partner.util.DensityUtil;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.core.Router;
import com.oblabex.partner.base.R;
import com.oblabex.partner.base.R2;
import com.oblabex.partner.base.model.params.ResultParams;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

@Route("/result")
public class ResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R2.id.toolbar)
    Toolbar toolbar;

    //Toolbar title
    String title;

    /**
     * Stays true unless the launch extras contain "back".
     */
    boolean showBack = true;

    //结果内容title
    String resultTitle;

    //结果内容message
    String resultMessage;

    //默认按钮索引
    int defaultBtnIndex;

    /**
     * Parsed from JSON; null when no items extra was passed, which yields no buttons.
     */
    ArrayList<ResultButtonItem> items;

    @BindView(R2.id.tvTitle)
    TextView tvTitle;

    @BindView(R2.id.tvMessage)
    TextView tvMessage;

    @BindView(R2.id.llMenuButtons)
    LinearLayout llMenuButtons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.base_activity_result);
        // Views must be bound and extras injected before the toolbar and texts below use them.
        ButterKnife.bind(this);
        Router.inject(this);

        setupToolbarWithBack(title, toolbar, showBack);

        tvTitle.setText(resultTitle);
        if (TextUtils.isEmpty(resultMessage)) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setVisibility(View.VISIBLE);
            tvMessage.setText(resultMessage);
        }

        // A single LayoutParams instance (150 x 40 dp, 20 dp top margin, centered) is shared by
        // all buttons.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(DensityUtil.dpToPx(this, 150), DensityUtil.dpToPx(this, 40));
        param.gravity = Gravity.CENTER;
        param.topMargin = DensityUtil.dpToPx(this, 20);

        // Removes whatever the container holds in the layout before adding these buttons.
        llMenuButtons.removeAllViews();
        for (int i = 0; items != null && i < items.size(); i++) {
            ResultButtonItem item = items.get(i);
            Button button = new Button(this);
            button.setLayoutParams(param);
            button.setGravity(Gravity.CENTER);
            button.setText(item.name);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            // Example: three items with defaultBtnIndex 1 give a filled, white-text middle button
            // with outlined buttons above and below it.
            if (defaultBtnIndex == i) {
                button.setBackgroundResource(R.drawable.selector_bg_button_common);
                button.setTextColor(getResources().getColor(R.color.white));
            } else {
                button.setBackgroundResource(R.drawable.selector_bg_button_common_circle_white);
                button.setTextColor(getResources().getColor(R.color.font_result_button));
            }
            button.setTag(item);
            button.setOnClickListener(this);
            llMenuButtons.addView(button);
        }
    }

    @Override
    public void onClick(View v) {
        // Each button's tag is the ResultButtonItem it was built from.
        ResultButtonItem item = (ResultButtonItem) v.getTag();
        // Navigation to redirect starts before finish, and the result below is still set for the
        // caller.
        if (!TextUtils.isEmpty(item.redirect)) {
            Router.getInstance().build(item.redirect).navigate(this);
        }
        Intent intent = new Intent();
        intent.putExtra("result", item);
        // item.code becomes the result code that the caller receives in onActivityResult.
        setResult(item.code, intent);
        finish();
    }

    /**
     * The intent that opens the result page for these parameters, with the extras its router
     * binds ("items" as JSON text).
     */
    public static Intent createIntent(Context context, ResultParams params) {
        Intent intent = new Intent(context, ResultActivity.class);
        intent.putExtra(ResultActivity_Router.EXTRA_TITLE, params.title);
        intent.putExtra(ResultActivity_Router.EXTRA_BACK, params.isBack);
        intent.putExtra(ResultActivity_Router.EXTRA_RESULTTITLE, params.resultTitle);
        intent.putExtra(ResultActivity_Router.EXTRA_RESULTMESSAGE, params.resultMessage);
        intent.putExtra(ResultActivity_Router.EXTRA_DEFAULTBTNINDEX, params.defaultBtnIndex);
        // Without items no extra is written, and the page shows no buttons.
        if (params.items != null) {
            ArrayList<ResultButtonItem> buttons = new ArrayList<>();
            for (ResultParams.Item item : params.items) {
                buttons.add(new ResultButtonItem(item.code, item.name, item.redirect));
            }
            intent.putExtra(ResultActivity_Router.EXTRA_ITEMS, new Gson().toJson(buttons));
        }
        return intent;
    }

    /**
     * Serializable so that it can travel in the "result" extra; Gson also creates instances from
     * JSON without a no-argument constructor.
     */
    public static class ResultButtonItem implements Serializable {

        public ResultButtonItem(int code, String name, String redirect) {
            this.code = code;
            this.name = name;
            this.redirect = redirect;
        }

        public int code;
        public String name;
        public String redirect;
    }
}
