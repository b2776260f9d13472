/*
 * Opens the app's generic routed screens from the signed-in home screen and checks what each one
 * shows or does. go() navigates to a URI and idles the looper briefly, so the started screen,
 * toast or dialog is in place before the asserts. The result page receives its buttons as a
 * URI-encoded JSON list, and the image preview receives a JSON object holding its images and a
 * start index.
 */
package com.oblabex.partner.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.widget.TextView;

import com.garmetor.router.core.Router;
import com.oblabex.partner.R;
import com.oblabex.partner.base.component.ImagePreviewActivity;
import com.oblabex.partner.base.component.ResultActivity;
import com.oblabex.partner.testing.AppTest;

import org.junit.Test;

/** The generic screens and route helpers that pages and screens open by route. */
public class GenericScreensTest extends AppTest {

    static void go(Activity from, String uri) {
        Router.getInstance().build(uri).navigate(from);
        idleFor(10);
    }

    @Test
    public void theResultPageOffersItsButtonsAndAnswersWithTheOneChosen() {
        Activity home = signIn();
        // Button 3 carries a redirect route that shows a toast, while button 4 has none; a
        // button's code becomes the page's result code.
        String items = "[{\"code\":3,\"name\":\"查看账单\",\"redirect\":\"mogopartner:///toast?text=" + Uri.encode("账单已打开") + "\"},{\"code\":4,\"name\":\"返回首页\"}]";
        go(home, "mogopartner:///result?title=" + Uri.encode("收款") + "&resultTitle=" + Uri.encode("收款成功")
                + "&resultMessage=" + Uri.encode("已记入账单") + "&items=" + Uri.encode(items));
        ResultActivity result = next(ResultActivity.class);
        assertTrue(texts(result.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("收款", "收款成功", "已记入账单", "查看账单", "返回首页")));
        // A single click follows the chosen button's redirect (the toast) and also finishes the
        // page with that button's code, 3.
        click(PaymentChannelsTest.find(result.findViewById(R.id.llMenuButtons), "查看账单"));
        assertEquals("账单已打开", lastToast());
        assertTrue(result.isFinishing());
        assertEquals(3, shadowOf(result).getResultCode());
    }

    @Test
    public void routesShowAToastADialogImagesAndCloseThePage() {
        Activity home = signIn();
        go(home, "mogopartner:///toast?text=" + Uri.encode("已保存"));
        assertEquals("已保存", lastToast());
        go(home, "mogopartner:///dialog?title=" + Uri.encode("提示") + "&text=" + Uri.encode("房源已下架"));
        assertTrue(texts(lastDialog().getWindow().getDecorView()).containsAll(java.util.Arrays.asList("提示", "房源已下架")));

        // Index 1 of two images: the counter is 1-based, so the preview shows "2/2".
        String params = "{\"index\":1,\"images\":[{\"imageUrl\":\"" + server.url() + "/ad/splash-ad.png\"},{\"imageUrl\":\"" + server.url() + "/ad/splash-ad.png\"}]}";
        go(home, "mogopartner:///preview/images?title=" + Uri.encode("房间照片") + "&params=" + Uri.encode(params));
        ImagePreviewActivity preview = next(ImagePreviewActivity.class);
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.sub_title)).getText().toString());
        assertTrue(texts(preview.getWindow().getDecorView()).contains("房间照片"));

        // The close route acts on the screen passed to navigate, here the preview.
        go(preview, "mogopartner:///page/close");
        assertTrue(preview.isFinishing());
    }
}
