/*
 * Opens the hardware binding page in the web kit with location permissions granted and the BLE
 * feature on, then plays both the page and the lock. The page's side is a JSON message posted with
 * pageCallsBluetooth. Each reply is read back with bluetoothReply and matched by the success, fail
 * or complete callback id the message carried. The lock's side is driven through Robolectric
 * shadows: scan results are pushed to the registered scan callbacks, and GATT events are raised on
 * the connection's callback. Some replies are sent only after the main looper runs, hence the
 * idles between steps.
 */
package com.oblabex.partner.web;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.oblabex.partner.widget.hybrid.MGWebViewActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * A page drives a Bluetooth LE device (a smart lock) through the kit's 22 Bluetooth calls. The phone's Bluetooth
 * is Robolectric's (its adapter, LE scanner and GATT connections); the test plays the lock: it advertises, accepts
 * the connection, offers a service with one characteristic, and notifies a value.
 */
public class BluetoothTest extends WebTest {
    /**
     * The lock's address, used both as the device to fake and as the deviceId the page sends.
     */
    private static final String LOCK = "AA:BB:CC:DD:EE:01";
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /**
     * The descriptor that enabling notifications is expected to write to.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * fields are name/value pairs and must come in even number, or fields[i + 1] throws. Every
     * value is added as a string, including flags such as "true" and numbers such as "5000".
     */
    private static JsonObject call(String handler, String... fields) {
        JsonObject m = new JsonObject();
        m.addProperty("handlerName", handler);
        for (int i = 0; i < fields.length; i += 2) m.addProperty(fields[i], fields[i + 1]);
        return m;
    }

    private WebView openPage() {
        MGWebViewActivity kit = openInKit(signedIn(), page("hardware/bindHardware?roomId=5"));
        // Permissions and the BLE feature are set after the page opens but before any Bluetooth
        // call, since the kit checks them when it handles each call.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        return webView(kit);
    }

    @Test
    public void pageFindsConnectsAndTalksToALock() {
        WebView view = openPage();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Starting with the adapter off lets the state call report it unavailable, and the open
        // call is shown to turn it on.
        shadowOf(adapter).setEnabled(false);

        pageCallsBluetooth(view, call("wkGetBluetoothAdapterState", "successCallBackId", "s0"));
        assertFalse(bluetoothReply(view).getAsJsonObject("success").get("available").getAsBoolean());
        pageCallsBluetooth(view, call("wkOpenBluetoothAdapter", "successCallBackId", "s1", "failCallBackId", "f1"));
        JsonObject opened = bluetoothReply(view);
        assertEquals("s1", opened.get("successCallBackId").getAsString());
        assertTrue(adapter.isEnabled());

        pageCallsBluetooth(view, call("wkStartBluetoothDevicesDiscovery", "completeCallBackId", "c1"));
        BluetoothDevice lock = adapter.getRemoteDevice(LOCK);
        shadowOf(lock).setName("Lock");
        byte[] advert = {5, 0x09, 'L', 'o', 'c', 'k'};
        ScanResult heard = new ScanResult(lock, ScanRecord.parseFromBytes(advert), -60, 0L);
        // Every scan callback the kit registered hears the same result. The completion reply lists
        // the device by address, with the name set on the device shadow.
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
        }
        JsonObject found = bluetoothReply(view);
        assertEquals("c1", found.get("completeCallBackId").getAsString());
        JsonObject device = found.getAsJsonObject("callback").getAsJsonArray("devices").get(0).getAsJsonObject();
        assertEquals(LOCK, device.get("deviceId").getAsString());
        assertEquals("Lock", device.get("deviceName").getAsString());
        // The devices found so far can also be queried: exactly one has been heard.
        pageCallsBluetooth(view, call("wkGetBluetoothDevices", "successCallBackId", "s2"));
        assertEquals(1, bluetoothReply(view).getAsJsonObject("success").getAsJsonArray("devices").size());

        pageCallsBluetooth(view, call("wkConnectBLEDevice", "deviceId", LOCK, "successCallBackId", "s3", "failCallBackId", "f3"));
        // The connect reply comes only once the connection change is raised and the main looper
        // idles.
        shadowOf(lock).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idleFor(10);
        assertEquals("s3", bluetoothReply(view).get("successCallBackId").getAsString());

        // the lock's service: one characteristic the page may read, write and be notified of
        BluetoothGatt gatt = shadowOf(lock).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic state = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        state.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(state);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(gatt).allowCharacteristicNotification(state);

        pageCallsBluetooth(view, call("wkGetBLEDeviceServices", "deviceId", LOCK, "successCallBackId", "s4"));
        idleFor(10);
        assertEquals(SERVICE.toString(), bluetoothReply(view).getAsJsonObject("success").getAsJsonArray("services").get(0).getAsJsonObject().get("serviceId").getAsString());
        pageCallsBluetooth(view, call("wkGetBLEDeviceCharacteristics", "deviceId", LOCK, "serviceId", SERVICE.toString(), "successCallBackId", "s5"));
        JsonObject characteristic = bluetoothReply(view).getAsJsonObject("success").getAsJsonArray("characteristics").get(0).getAsJsonObject();
        assertEquals(CHARACTERISTIC.toString(), characteristic.get("characteristicId").getAsString());
        assertTrue(characteristic.getAsJsonObject("properties").get("notify").getAsBoolean());

        // The change listener is registered before notifications are turned on. Its callback id,
        // c2, is the one the later notified value comes back with.
        pageCallsBluetooth(view, call("wkOnBLECharacteristicValueChange", "completeCallBackId", "c2"));
        pageCallsBluetooth(view, call("wkNotifyBLECharacteristicValueChange", "deviceId", LOCK, "serviceId", SERVICE.toString(),
                "characteristicId", CHARACTERISTIC.toString(), "state", "true", "successCallBackId", "s6", "failCallBackId", "f6"));
        idleFor(10);
        assertEquals("s6", bluetoothReply(view).get("successCallBackId").getAsString());
        // Turning notifications on writes the enable value to the client configuration descriptor.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, state.getDescriptor(CLIENT_CONFIG).getValue());

        pageCallsBluetooth(view, call("wkWriteBLECharacteristicValue", "deviceId", LOCK, "serviceId", SERVICE.toString(),
                "characteristicId", CHARACTERISTIC.toString(), "value", "0aff", "successCallBackId", "s7", "failCallBackId", "f7"));
        idleFor(10);
        assertEquals("s7", bluetoothReply(view).get("successCallBackId").getAsString());
        // The hex text 0aff is written to the lock as the two bytes 0x0a and 0xff.
        assertArrayEquals(new byte[]{0x0a, (byte) 0xff}, shadowOf(gatt).getLatestWrittenBytes());

        // the lock reports that it opened
        state.setValue(new byte[]{0x01});
        // Raising the change directly on the GATT callback mimics a notification. After the idle,
        // the value reaches the page as the hex text 01 under c2.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, state);
        idleFor(10);
        JsonObject changed = bluetoothReply(view);
        assertEquals("c2", changed.get("completeCallBackId").getAsString());
        assertEquals("01", changed.getAsJsonObject("callback").get("value").getAsString());

        pageCallsBluetooth(view, call("wkDisconnectBLEDevice", "deviceId", LOCK, "successCallBackId", "s8"));
        assertEquals("s8", bluetoothReply(view).get("successCallBackId").getAsString());
        // Disconnecting closes the GATT connection, so a later read on the same device is answered
        // on its fail callback.
        assertTrue(shadowOf(gatt).isClosed());
        // no longer connected: the read fails
        pageCallsBluetooth(view, call("wkReadBLECharacteristicValue", "deviceId", LOCK, "serviceId", SERVICE.toString(),
                "characteristicId", CHARACTERISTIC.toString(), "successCallBackId", "s9", "failCallBackId", "f9"));
        assertEquals("f9", bluetoothReply(view).get("failCallBackId").getAsString());
    }

    /** A read answered and notifications that follow at once reach the page each with its own value. */
    @Test
    public void valuesInQuickSuccessionReachThePageEachWithItsOwn() {
        WebView view = openPage();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter is on from the start, so the page can connect without first opening it.
        shadowOf(adapter).setEnabled(true);
        pageCallsBluetooth(view, call("wkConnectBLEDevice", "deviceId", LOCK, "successCallBackId", "s1", "failCallBackId", "f1"));
        BluetoothGatt gatt = shadowOf(adapter.getRemoteDevice(LOCK)).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic state = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(state);
        pageCallsBluetooth(view, call("wkOnBLECharacteristicValueChange", "completeCallBackId", "c1"));
        // the lock answers a read with 01 and notifies 02 and 03 before the phone's main thread gets to the first
        BluetoothGattCallback lock = shadowOf(gatt).getGattCallback();
        state.setValue(new byte[]{0x01});
        // The same characteristic object is reused, and its value changes before the main thread
        // runs. The page gets 01, 02 and 03 only if each value is taken at callback time.
        lock.onCharacteristicRead(gatt, state, BluetoothGatt.GATT_SUCCESS);
        state.setValue(new byte[]{0x02});
        lock.onCharacteristicChanged(gatt, state);
        state.setValue(new byte[]{0x03});
        lock.onCharacteristicChanged(gatt, state);
        assertEquals(Arrays.asList("01", "02", "03"), valuesHanded(view));
    }

    /** Runs the main thread's tasks one at a time; the value of each answer the page is given, in order. */
    private static List<String> valuesHanded(WebView view) {
        List<String> values = new ArrayList<>();
        // The last-loaded URL is compared by identity, so a new load with the same text still
        // counts as another answer.
        String last = shadowOf(view).getLastLoadedUrl();
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            if (shadowOf(view).getLastLoadedUrl() != last) {        // another answer loaded (the same text may come twice)
                last = shadowOf(view).getLastLoadedUrl();
                // Keeps the word characters of the value field. If no value field is present,
                // replaceAll leaves the whole script unchanged.
                values.add(lastScript(view).replaceAll(".*\"value\":\"(\\w*)\".*", "$1"));
            }
        }
        return values;
    }

    /** With a report interval, the devices heard since the last report are reported when the search stops by itself. */
    @Test
    public void devicesHeardWithinTheIntervalAreReportedWhenTheSearchStops() {
        WebView view = openPage();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // interval is 5000 and autoStopTime is 2. After the two devices are heard, idleFor(2000)
        // lets the search stop by itself, and the stop's reply carries the devices heard since the
        // last report.
        pageCallsBluetooth(view, call("wkStartBluetoothDevicesDiscovery", "interval", "5000", "autoStopTime", "2", "completeCallBackId", "c1"));
        for (String address : new String[]{LOCK, "AA:BB:CC:DD:EE:02"}) {
            ScanResult heard = new ScanResult(adapter.getRemoteDevice(address), ScanRecord.parseFromBytes(new byte[]{5, 0x09, 'L', 'o', 'c', 'k'}), -60, 0L);
            for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, heard);
            }
        }
        idleFor(2000);
        JsonObject last = bluetoothReply(view);
        assertEquals("c1", last.get("completeCallBackId").getAsString());
        // The second address proves that devices heard after the first are part of the final
        // report.
        assertTrue(last.getAsJsonObject("callback").getAsJsonArray("devices").toString().contains("AA:BB:CC:DD:EE:02"));
    }

    @Test
    public void aPhoneWithoutBluetoothLeIsRefused() {
        WebView view = openPage();
        // The feature is switched off after openPage turned it on, so the open call is refused on
        // f1 with error 10001.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        pageCallsBluetooth(view, call("wkOpenBluetoothAdapter", "successCallBackId", "s1", "failCallBackId", "f1"));
        JsonObject refused = bluetoothReply(view);
        assertEquals("f1", refused.get("failCallBackId").getAsString());
        assertEquals(10001, refused.getAsJsonObject("fail").get("error").getAsInt());
    }
}
