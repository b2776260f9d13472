package com.oblabex.partner.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.business.home.view.HomeActivity;

import java.util.stream.Collectors;

import org.junit.Test;

/** Home #1: the shell – bottom tabs, the quick-action menu, the unread dot. */
public class HomeShellTest extends HomeTest {

    @Test
    public void bottomTabsSwitchThePages() {
        HomeActivity home = home();
        View bar = home.findViewById(R.id.bottom_navigation);
        // (a badge on a tab is a blank text)
        assertEquals("[首页, 房态, 快捷, 消息, 我的]", texts(bar).stream().filter(t -> !t.trim().isEmpty()).collect(Collectors.toList()).toString());
        ViewPager pager = home.findViewById(R.id.view_pager);

        clickText(bar, "我的");
        assertEquals(3, pager.getCurrentItem());
        assertTrue(shows(pager, "王建国"));
        clickText(bar, "房态");
        assertEquals(1, pager.getCurrentItem());
        clickText(bar, "首页");
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void quickActionMenuOpensTheChosenScreen() {
        HomeActivity home = home();
        click(home, R.id.btn_shortcut);
        View menu = home.findViewById(R.id.popMemu);
        assertEquals(View.VISIBLE, menu.getVisibility());
        clickText(menu, "租约");
        Intent next = nextIntent();
        assertEquals(Router.getInstance().findRouteMeta("/lease/list").getTargetClass().getName(), next.getComponent().getClassName());
        assertEquals(View.GONE, menu.getVisibility());
    }

    @Test
    public void unreadMessagesShowTheDot() {
        store("messages", "{\"userId\": \"10001\", \"kind\": \"finance\", \"read\": false}");
        HomeActivity home = home();
        View dot = home.findViewById(R.id.round);
        waitUntil("the unread count", () -> server.calls().contains("POST /papp-repo/tianyi/gateway"));
        waitUntil("the dot", () -> {
            idleFor(1000);
            return dot.getVisibility() == View.VISIBLE;
        });
    }
}
