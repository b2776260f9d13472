/*
 * Shows a welcome screen whose text ends in a tappable link to the CA intro route, plus a button
 * that opens the sign route. onCreate reads the ca_sign, online_date and end_date intent extras
 * before the options menu is built. caSigned then decides whether onCreateOptionsMenu adds a skip
 * item, and endDate fills the text of the skip confirmation dialog. Confirming that dialog opens
 * the home route and finishes this activity.
 */
package com.oblabex.partner.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.config.route.RouteConstants;
import com.oblabex.partner.base.util.AlertDialogUtils;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_knowCa)
    TextView tv_KnowCa;

    @BindView(R.id.btn_sign)
    Button btn_Sign;

    @BindString(R.string.title_activity_welcome)
    String title;

    /**
     * Set from the ca_sign extra in onCreate; it stays false when the extra is absent, and false
     * is the case that shows the skip item.
     */
    private boolean caSigned = false;

    /**
     * Both values are replaced in onCreate by intent extras, so they become null if those extras
     * are missing; only endDate is read later, in the skip dialog.
     */
    private String onlineDate = "2016-06-21";
    private String endDate = "2016-06-21";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        initToolbar(title, toolbar);
        // Clears the toolbar's navigation icon so this screen shows no back arrow.
        toolbar.setNavigationIcon(null);

        caSigned = getIntent().getBooleanExtra("ca_sign", false);
        onlineDate = getIntent().getStringExtra("online_date");
        endDate = getIntent().getStringExtra("end_date");

        // Runs after the extras are read; besides the link, it also makes this activity the sign
        // button's click listener.
        setupKnowCaLink();
    }

    private void setupKnowCaLink() {
        final SpannableString spannableString = new SpannableString(getString(R.string.click_knowCA));

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                startActivity(new Intent(RouteConstants.CA_INTRO_ROUTE));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link is drawn underlined in the primary color rather than in the default
                // link style.
                ds.setColor(getResources().getColor(R.color.colorPrimary));
                ds.setUnderlineText(true);
            }
        };

        // The link covers the last 8 characters of the text
        spannableString.setSpan(clickableSpan, spannableString.length() - 8, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A highlight color of 0 is fully transparent, so tapping the link does not flash a
        // background behind it.
        tv_KnowCa.setHighlightColor(0);
        tv_KnowCa.setText(spannableString);
        // LinkMovementMethod passes touches on to the ClickableSpan; without it the span would
        // still be drawn but would not respond to taps.
        tv_KnowCa.setMovementMethod(LinkMovementMethod.getInstance());

        btn_Sign.setOnClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!caSigned) { //未签署CA
            getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
            MenuItem btnSkip = menu.findItem(R.id.action_operate);
            // Reuses the shared right-side menu item and renames it "跳过" (Skip).
            btnSkip.setTitle("跳过");
        }

        // Returns true even when nothing was inflated, so a signed user gets an empty menu.
        return true;
    }


    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_operate) {
            // endDate is passed twice as format arguments to the tip text. The home route opens
            // only when the dialog's confirm button is clicked, not when the item itself is
            // tapped.
            AlertDialogUtils.showAlertDialog(this, null, String.format(getString(R.string.caskip_tips), endDate, endDate), getString(R.string.caskip_sure), new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    startActivity(new Intent(RouteConstants.HOME_ROUTE));
                    finish();
                }
            });
        }
        // The result comes from the base class for every item, including skip, and is reported to
        // VdsAgent before it is returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the sign button is registered with this listener, so every click here opens the
        // sign route.
        Intent activityIntent = new Intent(RouteConstants.SIGN_ROUTE);
        startActivity(activityIntent);
    }

}
