/*
 * Tests the app's React Native layer without a working JS engine. One test starts an RNActivity
 * until the native library load stops it; the rest build the MGReactPackage modules with modules()
 * and call their methods directly. Calls pass the shared js callback, which appends each answer's
 * arguments to answers in call order, so each index a test reads counts the callbacks fired before
 * it. modules() stores a new ReactApplicationContext in the context field, with the given activity
 * resumed as its host. Tests then pass screen results through context.onActivityResult to reach
 * the callback RouteNativeModule holds. hostPackages reads, by reflection, the package list of the
 * host that MGReactDelegate supplies.
 */
package com.oblabex.partner.rn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.shell.MainReactPackage;
import com.garmetor.partner.mgreactnative.module.AuthControlNativeModule;
import com.garmetor.partner.mgreactnative.module.ActivityFinishNativeModule;
import com.garmetor.partner.mgreactnative.module.RequestHeaderModule;
import com.garmetor.partner.mgreactnative.module.RouteNativeModule;
import com.garmetor.partner.rct.mgcalendar.ReactDatePickerDialogModule;
import com.garmetor.partner.rct.mgdialog.RNRctDialogModule;
import com.garmetor.router.core.Router;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.oblabex.partner.R;
import com.oblabex.partner.base.AppInfo;
import com.oblabex.partner.base.business.data.model.RoomVo;
import com.oblabex.partner.base.session.UserManager;
import com.oblabex.partner.bill.view.BillDetailActivity;
import com.oblabex.partner.business.reactnative.RNActivity;
import com.oblabex.partner.rct.MGReactDelegate;
import com.oblabex.partner.rct.MGReactPackage;
import com.oblabex.partner.rct.module.MGDeviceInfo;
import com.oblabex.partner.rct.module.MGHttp;
import com.oblabex.partner.rct.module.MGToast;
import com.oblabex.partner.testing.AppTest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * React Native. The JS engine and the bridge are native code that can't run here: a React Native
 * screen starts as far as that allows, and the test plays the host for the modules (creates them through
 * the program's own package, which its delegate's host lists, and calls their @ReactMethods as JS would).
 * As the React Native screen can't be created, the signed-in home screen is the modules' current activity.
 */
@Config(shadows = ShadowArguments.class)
public class ReactNativeTest extends AppTest {

    /**
     * Set by each modules() call; tests call modules() before using it, and screen results passed
     * through it reach the listeners that the modules registered on it.
     */
    private ReactApplicationContext context;

    /** What JS callbacks received, one list of arguments an invocation. */
    private final List<Object[]> answers = new ArrayList<>();
    /**
     * Most calls pass this one callback for both success and failure, so answers alone cannot tell
     * which path fired; the test of server module errors passes a separate failure callback where
     * that matters.
     */
    private final Callback js = args -> answers.add(args);

    /**
     * Android gives every installed app a folder for its native libraries (Robolectric gives none, and
     * React Native's SoLoader needs one): this app's holds none that this machine can load.
     */
    @Before
    public void nativeLibraryFolder() {
        // Points nativeLibraryDir at a lib folder under the data dir so SoLoader has a path to
        // search; loading the bridge library still fails, which the screen test expects.
        app().getApplicationInfo().nativeLibraryDir = new File(app().getApplicationInfo().dataDir, "lib").getPath();
    }

    @Test
    public void aReactNativeScreenOpensByItsComponentName() {
        Activity home = signIn();
        Router.getInstance().build("mogopartner:///react?component=BossViewList").navigate(home);
        // The react route must start RNActivity; the same intent is then used to build the screen.
        Intent intent = nextIntent();
        assertEquals(RNActivity.class.getName(), intent.getComponent().getClassName());
        // The controller builds the activity but does not create it yet, so the failing create can
        // be caught below.
        ActivityController<RNActivity> controller = Robolectric.buildActivity(RNActivity.class, intent);
        // the screen hands its component to the shared host, whose instance manager starts the JS context:
        // its first step loads the bridge's native library, and there it stops
        UnsatisfiedLinkError stop = assertThrows(UnsatisfiedLinkError.class, controller::create);
        // The error must name reactnativejni, so a failure anywhere else in create does not pass.
        assertTrue(stop.getMessage(), stop.getMessage().contains("reactnativejni"));
        // The activity object exists even though create threw, so its state up to the failure can
        // be read.
        RNActivity screen = controller.get();
        assertEquals("BossViewList", screen.getMainComponentName());
        ReactInstanceManager manager = screen.getReactInstanceManager();
        // The manager has begun creating its context but holds none, the state the failed native
        // load leaves it in.
        assertTrue(manager.hasStartedCreatingInitialContext());
        assertNull(manager.getCurrentReactContext());
        List<ReactPackage> packages = hostPackages(screen);
        assertTrue(packages.get(0) instanceof MainReactPackage);
        // The stock MainReactPackage comes first and the program's MGReactPackage second;
        // modules() uses only the latter.
        assertTrue(packages.get(1) instanceof MGReactPackage);
    }

    @Test
    public void jsOpensANativeRouteAndClosesItsScreen() {
        Activity home = signIn();
        Map<String, NativeModule> modules = modules(home);
        // Modules are keyed by their getName, which here differs from the class name.
        RouteNativeModule route = (RouteNativeModule) modules.get("RouteNativeModule");
        // Starts the bill detail screen for a result and holds js until one comes; billId arrives
        // as a string extra.
        route.intent("mogopartner:///bill/detail?billId=1", js);
        Intent started = nextIntent();
        assertEquals(BillDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("billId"));
        assertEquals(0, answers.size());   // JS hears back when the screen returns
        // the host hands the screen's result on (here a picked room, as the room search returns it)
        RoomVo picked = new RoomVo();
        picked.itemName = "阳光花园1栋101";
        // Request code 1 with RESULT_OK answers the held callback once; the RoomVo under the
        // result extra reaches JS as a JSON string, as the itemName round trip shows.
        context.onActivityResult(home, 1, Activity.RESULT_OK, new Intent().putExtra("result", picked));
        assertEquals(1, answers.size());
        assertEquals("阳光花园1栋101", JsonParser.parseString((String) answers.get(0)[0]).getAsJsonObject().get("itemName").getAsString());

        ((ActivityFinishNativeModule) modules.get("FinishNativeModule")).finish();
        // FinishNativeModule finishes the modules' current activity, here home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void aRouteJsGetsWrongIsAnsweredOnce() {
        Activity home = signIn();
        RouteNativeModule route = (RouteNativeModule) modules(home).get("RouteNativeModule");
        route.intent("mogopartner:///no/such/screen", js);
        route.intent("", js);
        // An unknown route answers lost! and an empty one Invalid URL: straight away, one answer
        // each, so indexes 0 and 1 follow the order of the calls.
        assertEquals("lost!", answers.get(0)[0]);
        assertEquals("Invalid URL:", answers.get(1)[0]);
        // a screen closed without a result leaves JS unanswered
        route.intent("mogopartner:///bill/detail?billId=1", js);
        // A canceled result with no data fires nothing, so the count stays at the two error
        // answers.
        context.onActivityResult(home, 1, Activity.RESULT_CANCELED, null);
        assertEquals(2, answers.size());
    }

    @Test
    public void aScreenResultAnswersTheRouteJsOnce() {
        Activity home = signIn();
        RouteNativeModule route = (RouteNativeModule) modules(home).get("RouteNativeModule");
        // a result while JS waits for none is let go
        context.onActivityResult(home, 1, Activity.RESULT_OK, new Intent());
        route.intent("mogopartner:///bill/detail?billId=1", js);
        // Only the first of these two results answers; an intent with no extras reaches JS as {}.
        context.onActivityResult(home, 1, Activity.RESULT_OK, new Intent());
        context.onActivityResult(home, 1, Activity.RESULT_OK, new Intent());
        assertEquals(1, answers.size());
        assertEquals("{}", answers.get(0)[0]);
    }

    @Test
    public void aLostRouteIsNotAnsweredAgainByALaterResult() {
        Activity home = signIn();
        RouteNativeModule route = (RouteNativeModule) modules(home).get("RouteNativeModule");
        route.intent("mogopartner:///no/such/screen", js);
        // another screen's result under the same request code
        context.onActivityResult(home, 1, Activity.RESULT_OK, new Intent());
        assertEquals(1, answers.size());
        assertEquals("lost!", answers.get(0)[0]);
    }

    @Test
    public void jsReadsTheSessionAndCallsTheServer() {
        Activity home = signIn();
        Map<String, NativeModule> modules = modules(home);
        ((AuthControlNativeModule) modules.get("AuthControlNativeModule")).getAuthCodes("manager", js);
        // Auth codes come back as a ReadableMap: the user type as an int, and codes as an array
        // the size of the user's function list, with 4100000 first for this account.
        ReadableMap auth = (ReadableMap) answers.get(0)[0];
        assertEquals((int) UserManager.getInstance().userType, auth.getInt("userType"));
        assertEquals("4100000", auth.getArray("codes").getString(0));
        assertEquals(UserManager.getInstance().user.functionList.size(), auth.getArray("codes").size());

        ((RequestHeaderModule) modules.get("RequestHeaderModule")).getReqestHeader(js);
        // The header arrives as a JSON string under the RequestHeader key, with the session token
        // under head and an api path built from the version name.
        JsonObject header = JsonParser.parseString(((ReadableMap) answers.get(1)[0]).getString("RequestHeader")).getAsJsonObject();
        assertEquals(UserManager.getInstance().token, header.getAsJsonObject("head").get("token").getAsString());
        assertEquals("https://api.partner-api.example/papp/" + AppInfo.getInstance().getVersionName() + "/", header.get("apiPath").getAsString());

        MGHttp http = (MGHttp) modules.get("MGHttp");
        // GET with no parameters; success and failure both go to js, so answers reaches three
        // either way, and the code check below tells the paths apart.
        http.get("/papp-host/index/v1/findIndexBossReportV2", new JavaOnlyMap(), js, js);
        waitUntil("the boss report", () -> answers.size() == 3);
        JsonObject report = JsonParser.parseString((String) answers.get(2)[0]).getAsJsonObject();
        assertEquals("10000", report.get("code").getAsString());
        assertTrue(report.toString(), report.getAsJsonObject("content").has("bossData"));

        // billId is passed as 1.0 because numbers from JS arrive as doubles; the remark must land
        // on bill 1 in the server store.
        http.post("/papp-sale/financialBill/v1/editBillremark", JavaOnlyMap.of("billId", 1.0, "remark", "已电话催缴"), js, js);
        waitUntil("the remark", () -> answers.size() == 4);
        assertEquals("已电话催缴", server.store().table("bills").get("1").get("remark").getAsString());

        // postJson sends the string body unchanged and takes only one callback.
        http.postJson("/papp-sale/financialBill/v1/editBillremark", "{\"billId\":\"2\",\"remark\":\"月底前付清\"}", js);
        waitUntil("the JSON remark", () -> answers.size() == 5);
        // the body reaches JS as a JSON string literal
        String body = JsonParser.parseString((String) answers.get(4)[0]).getAsString();
        // The parsed body must be the server's reply with code 10000.
        assertEquals("10000", JsonParser.parseString(body).getAsJsonObject().get("code").getAsString());
        assertEquals("月底前付清", server.store().table("bills").get("2").get("remark").getAsString());
    }

    @Test
    public void theServerModulesAnswerJsMistakes() {
        Activity home = signIn();
        Map<String, NativeModule> modules = modules(home);
        MGHttp http = (MGHttp) modules.get("MGHttp");
        List<Object[]> failures = new ArrayList<>();
        // An empty url fails on the failure callback with a JSON message and never calls js.
        http.post("", new JavaOnlyMap(), js, args -> failures.add(args));
        waitUntil("the refusal", () -> failures.size() == 1);
        assertEquals("请求地址为空", JsonParser.parseString((String) failures.get(0)[0]).getAsJsonObject().get("message").getAsString());
        assertEquals(0, answers.size());

        // a parameter of a kind the module can't send is left out, with a word to the user
        http.post("/papp-sale/financialBill/v1/editBillremark", JavaOnlyMap.of("billId", "3", "remark", "补", "images", new JavaOnlyMap()), js, js);
        // The nested map under images gives the toast, while billId and remark are still sent, as
        // bill 3's remark shows.
        assertTrue(lastToast(), lastToast().startsWith("不支持的参数类型"));
        waitUntil("the remark", () -> answers.size() == 1);
        assertEquals("补", server.store().table("bills").get("3").get("remark").getAsString());

        ((AuthControlNativeModule) modules.get("AuthControlNativeModule")).getAuthCodes("renter", js);
        // A renter type is refused with a plain string, not a map.
        assertEquals("unsupported user type", answers.get(1)[0]);
        // Resuming with a null activity clears the current activity, so the next auth call finds
        // none and says so.
        context.onHostResume(null);
        ((AuthControlNativeModule) modules.get("AuthControlNativeModule")).getAuthCodes("manager", js);
        assertEquals("can't find current Activity", answers.get(2)[0]);
    }

    @Test
    public void jsUsesDeviceInfoToastDatePickerAndDialogs() {
        Activity home = signIn();
        Map<String, NativeModule> modules = modules(home);
        MGDeviceInfo device = (MGDeviceInfo) modules.get("MGDeviceInfo");
        assertEquals(AppInfo.getInstance().getVersionName(), device.getVersionName());
        assertEquals(UserManager.getInstance().token, device.getToken());
        // The token is the signed-in session's and the OS is always the fixed string Android.
        assertEquals("Android", device.getOS());
        ((MGToast) modules.get("MGToast")).show("已保存");
        assertEquals("已保存", lastToast());

        ReactDatePickerDialogModule dates = (ReactDatePickerDialogModule) modules.get("DatePickerDialog");
        // Dates are yyyy-MM-dd strings; the picker's last day, 31, comes from maxDate.
        dates.show(JavaOnlyMap.of("date", "2025-05-10", "minDate", "2025-05-01", "maxDate", "2025-05-31"), js);
        waitUntil("the date picker", () -> home.getFragmentManager().findFragmentByTag("Datepickerdialog") != null);
        DatePickerDialog picker = (DatePickerDialog) home.getFragmentManager().findFragmentByTag("Datepickerdialog");
        assertEquals(31, picker.getMaxDate().get(Calendar.DAY_OF_MONTH));
        // Calendar months count from zero, so 4 is May; picking the 20th and pressing OK answers
        // 2025-05-20.
        picker.onDayOfMonthSelected(2025, 4, 20);
        click(picker.getDialog().findViewById(R.id.mdtp_ok));
        assertEquals("2025-05-20", answers.get(0)[0]);

        RNRctDialogModule dialogs = (RNRctDialogModule) modules.get("Dialog");
        // A confirm dialog whose positive button shows sureText; no cancel text is passed, so the
        // negative button shows a default label.
        dialogs.show(JavaOnlyMap.of("TYPE", "confirm", "title", "删除账单", "content", "确定删除吗？", "sureText", "删除"), js);
        waitUntil("the confirm dialog", () -> lastDialog() != null && lastDialog().isShowing());
        AlertDialog confirm = (AlertDialog) lastDialog();
        assertEquals("删除", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("取消", confirm.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        // Cancel answers onCancel and closes the dialog.
        assertEquals("onCancel", answers.get(1)[0]);
        assertTrue(!confirm.isShowing());
    }

    @Test
    public void theDialogKindsAnswerWhatTheUserChose() {
        Activity home = signIn();
        RNRctDialogModule dialogs = (RNRctDialogModule) modules(home).get("Dialog");
        // Without TYPE the module answers typeError straight away and shows nothing.
        dialogs.show(JavaOnlyMap.of("title", "无类型"), js);
        assertEquals("typeError", answers.get(0)[0]);

        dialogs.show(JavaOnlyMap.of("TYPE", "password", "title", "请输入支付密码"), js);
        waitUntil("the password dialog", () -> lastDialog() != null && lastDialog().isShowing());
        AlertDialog password = (AlertDialog) lastDialog();
        // The password field has no known id, so it is found by walking the dialog's views.
        EditText input = findEditText(password.getWindow().getDecorView());
        assertNotNull(input);
        input.setText("135790");
        click(password.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("135790", answers.get(1)[0]);

        // The list items are passed as a JSON array string; clicking position 1 answers that
        // item's text.
        dialogs.show(JavaOnlyMap.of("TYPE", "list", "list", "[\"拍照\",\"从相册选择\"]"), js);
        // Waits for a dialog other than the password one, which lastDialog could still return.
        waitUntil("the list dialog", () -> lastDialog() != password && lastDialog().isShowing());
        AlertDialog list = (AlertDialog) lastDialog();
        list.getListView().performItemClick(null, 1, 1);
        assertEquals("从相册选择", answers.get(2)[0]);
    }

    /**
     * Depth-first search that returns the first EditText in child order, or null when the tree
     * holds none.
     */
    private static EditText findEditText(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = findEditText(g.getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /**
     * The program's modules as the React Native host makes them for a screen: MGReactPackage (from the
     * packages of MGReactDelegate's host) creates them on a React context whose current activity is the screen.
     */
    private Map<String, NativeModule> modules(Activity screen) {
        // Each call replaces the field with a new context, so results sent through it reach only
        // the latest modules.
        context = new ReactApplicationContext(app());
        // Resuming with the screen makes it the current activity that the modules use to start
        // screens, show dialogs and finish.
        context.onHostResume(screen);
        Map<String, NativeModule> modules = new HashMap<>();
        for (ReactPackage p : hostPackages(screen)) {
            // Only MGReactPackage's modules are kept, keyed by getName; a later module with the
            // same name would replace an earlier one.
            if (p instanceof MGReactPackage) {
                for (NativeModule m : p.createNativeModules(context)) modules.put(m.getName(), m);
            }
        }
        return modules;
    }

    /** The packages React Native's instance manager takes from the delegate's host (both calls are the host's own, protected). */
    @SuppressWarnings("unchecked")
    private static List<ReactPackage> hostPackages(Activity screen) {
        try {
            Method getHost = ReactActivityDelegate.class.getDeclaredMethod("getReactNativeHost");
            getHost.setAccessible(true);
            Method getPackages = ReactNativeHost.class.getDeclaredMethod("getPackages");
            getPackages.setAccessible(true);
            // Both methods are protected, so setAccessible is needed; a new MGReactDelegate for
            // the screen, with a null component name, supplies the host.
            return (List<ReactPackage>) getPackages.invoke(getHost.invoke(new MGReactDelegate(screen, null)));
        } catch (ReflectiveOperationException e) {
            // A missing or failing method fails the test as an assertion instead of surfacing a
            // checked exception.
            throw new AssertionError(e);
        }
    }
}
