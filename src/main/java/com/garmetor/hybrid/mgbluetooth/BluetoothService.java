/*
 * Keeps one shared instance whose public calls start Bluetooth work and whose per-device maps
 * remember the listener waiting for each kind of request. Results from the system arrive in
 * gattCallback, which posts to the main thread, takes the waiting listener out of its map and
 * calls it, so each request gets at most one answer. A search is tracked by scanCallback,
 * scanListener and scanPending, shared between the start call, the scan callback and stopScan.
 * Characteristic calls look up services the GATT has discovered, so they follow a connect and a
 * _getBLEDeviceServices call.
 */
package com.garmetor.hybrid.mgbluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.text.TextUtils;

import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicChangeListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicNotifyListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicReadListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleCharacteristicWriteListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDisConnectListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BleDiscoveredServiceListener;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.BluetoothOnOffStateCallBack;
import com.garmetor.hybrid.mgbluetooth.bluetoothcallback.ScanBluetoothCallBack;
import com.garmetor.hybrid.mgbluetooth.model.BleDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The page's Bluetooth LE: adapter state, device search, connections (one GATT per device id) and their
 * services and characteristics. Results go to the listener of each call; events (devices found, connection
 * changes, characteristic values) to the listeners registered with the _on... calls.
 */
@SuppressLint("MissingPermission")
public class BluetoothService {

    /** The descriptor through which a device is asked to notify a characteristic. */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Local error codes, passed through the same errorCode parameter that otherwise carries a raw
     * GATT status from the system.
     */
    private static final int ERROR_NOT_CONNECTED = 10006;
    private static final int ERROR_NO_SERVICE = 10004;
    private static final int ERROR_NO_CHARACTERISTIC = 10005;
    private static final int ERROR_FAILED = 10008;

    private static BluetoothService instance;

    /**
     * Runs the auto-stop timer and every posted GATT callback on the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by device address; insertion order keeps the order of discovery, and a later result
     * for the same address replaces the entry in place.
     */
    private final Map<String, BleDevice> foundDevices = new LinkedHashMap<>();
    /**
     * An entry is added as soon as a connection is requested, before it succeeds, and removed on
     * disconnect, failure or close.
     */
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();
    /**
     * These maps hold one waiting listener per device and kind of request; a second request before
     * the first answer replaces the first listener, which then hears nothing.
     */
    private final Map<String, BleConnectListener> connectListeners = new HashMap<>();
    private final Map<String, BleDiscoveredServiceListener> serviceListeners = new HashMap<>();
    private final Map<String, BleCharacteristicReadListener> readListeners = new HashMap<>();
    private final Map<String, BleCharacteristicWriteListener> writeListeners = new HashMap<>();
    private final Map<String, BleCharacteristicNotifyListener> notifyListeners = new HashMap<>();
    /**
     * The service id to filter by when the pending discovery for that device completes; empty or
     * null keeps all services.
     */
    private final Map<String, String> serviceFilters = new HashMap<>();

    private BroadcastReceiver stateReceiver;
    /**
     * Remembered so _onDestroyBluetooth can unregister without being given a context; set only
     * together with stateReceiver.
     */
    private Context stateContext;
    /**
     * Devices found but held back by the report interval; the scan callback adds to it and
     * stopScan delivers what is left.
     */
    private final ArrayList<BleDevice> scanPending = new ArrayList<>();
    /**
     * Hears found devices of every search, in addition to the callback passed to each start call.
     */
    private ScanBluetoothCallBack discoveryListener;
    private BleConnectListener connectionStateListener;
    private BleCharacteristicChangeListener characteristicChangeListener;
    /**
     * Non-null exactly while a search runs, so it doubles as the searching flag read by
     * _getBluetoothAdapterState.
     */
    private ScanCallback scanCallback;
    /**
     * The current search's own callback, kept so stopScan can give it the last held devices and
     * the finished event.
     */
    private ScanBluetoothCallBack scanListener;
    /**
     * A single runnable, so removeCallbacks in stopScan cancels whichever auto-stop timer is
     * pending.
     */
    private final Runnable autoStop = new Runnable() {
        @Override
        public void run() {
            stopScan();
        }
    };

    public static synchronized BluetoothService getInstance() {
        if (instance == null) {
            instance = new BluetoothService();
        }
        return instance;
    }

    /**
     * Null on hardware without Bluetooth; every caller checks for that.
     */
    private BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 0 no adapter, 1 on, 2 off, 3 on and searching.
     */
    public int _getBluetoothAdapterState() {
        BluetoothAdapter adapter = adapter();
        if (adapter == null) {
            return 0;
        }
        if (!adapter.isEnabled()) {
            return 2;
        }
        // Reads the searching flag, so once the auto-stop timer or a scan failure runs stopScan
        // this reports 1 again.
        return scanCallback != null ? 3 : 1;
    }

    public void _onBluetoothAdapterStateChange(Context context, final BluetoothOnOffStateCallBack callBack) {
        // Drops any earlier receiver first, so at most one is registered and each call replaces
        // the previous callback.
        _offBluetoothAdapterStateChange(context);
        stateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Only the final on and off states are passed on; the turning-on and turning-off
                // states are ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                if (state == BluetoothAdapter.STATE_ON) {
                    callBack.onStateOn();
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    callBack.onStateOff();
                }
            }
        };
        // Registered on the application context so the receiver is not tied to an activity, and
        // the unregister call, which also takes the application context, matches it.
        stateContext = context.getApplicationContext();
        context.getApplicationContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void _offBluetoothAdapterStateChange(Context context) {
        if (stateReceiver != null) {
            context.getApplicationContext().unregisterReceiver(stateReceiver);
            stateReceiver = null;
        }
    }

    /**
     * Whether the device has Bluetooth LE; the adapter is switched on if it is off.
     */
    public boolean _openBluetoothAdapter(Context context) {
        BluetoothAdapter adapter = adapter();
        // Needs both an adapter and the LE system feature; a device with classic Bluetooth only
        // gives false.
        if (adapter == null || !context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        if (!adapter.isEnabled()) {
            // Enabling is asynchronous, so true means LE is present, not that the adapter is
            // already on; the state-change callback reports when it is.
            adapter.enable();
        }
        return true;
    }

    /**
     * Stops searching and closes every connection.
     */
    public void _closeBluetoothAdapter() {
        // Stops the search first so its listener still gets held devices and the finished event
        // before the connections go.
        stopScan();
        for (BluetoothGatt gatt : gatts.values()) {
            gatt.disconnect();
            gatt.close();
        }
        // Per-device listener maps are left as they are; only _onDestroyBluetooth clears them.
        gatts.clear();
        foundDevices.clear();
    }

    /**
     * The devices found by the search so far.
     */
    public ArrayList<BleDevice> _getBluetoothDevices() {
        // A new list each call, so the caller can keep or change it while the search goes on.
        return new ArrayList<>(foundDevices.values());
    }

    /**
     * Set once, it receives found devices from every later search until turned off.
     */
    public void _onBluetoothAdapterDiscovery(ScanBluetoothCallBack callBack) {
        discoveryListener = callBack;
    }

    public void _offBluetoothAdapterDiscovery() {
        discoveryListener = null;
    }

    /**
     * Searches for LE devices (those offering serviceId, if given) for autoStopTime seconds. A device is
     * reported once unless allowDuplicates; with an interval (ms), found devices are reported at most that
     * often.
     */
    public void _startBluetoothDevicesDiscovery(Context context, String serviceId, Boolean allowDuplicates, Long interval,
                                                Long autoStopTime, final ScanBluetoothCallBack callBack) {
        BluetoothAdapter adapter = adapter();
        // getBluetoothLeScanner gives null while the adapter is off, so an off adapter and a
        // missing one end the same way.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            // Without a scanner only the finished event is sent, never the started one.
            callBack.onDiscoveryFinished();
            return;
        }
        // Ends any previous search first, which hands its held devices to its own callback, before
        // the lists are reset for this search.
        stopScan();
        foundDevices.clear();
        scanPending.clear();
        // A null allowDuplicates means each device is reported once; a null interval of 0 means
        // every new device is reported as it arrives.
        final boolean duplicates = allowDuplicates != null && allowDuplicates;
        final long every = interval != null ? interval : 0L;
        final ArrayList<BleDevice> pending = scanPending;
        // An array so the anonymous callback can update it; starting at 0 means the first device
        // is always reported at once, since the current time is far past 0. With interval 1000,
        // devices seen at t and t+300 ms give one report and then one held device, which goes out
        // with the next device at or after t+1000 or when the search stops.
        final long[] lastReport = {0L};
        scanListener = callBack;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                // The map is updated even for known devices so _getBluetoothDevices shows the
                // latest signal strength and scan record, but a known device is only reported
                // again when duplicates are allowed.
                boolean known = foundDevices.containsKey(address);
                BleDevice device = new BleDevice(result.getDevice(), result.getScanRecord(), result.getRssi());
                foundDevices.put(address, device);
                if (known && !duplicates) {
                    return;
                }
                pending.add(device);
                long now = System.currentTimeMillis();
                if (now - lastReport[0] >= every) {
                    lastReport[0] = now;
                    ArrayList<BleDevice> found = new ArrayList<>(pending);
                    pending.clear();
                    callBack.onFound(found);
                    // Skipped when the same object was registered both ways, so it is not told
                    // twice.
                    if (discoveryListener != null && discoveryListener != callBack) {
                        discoveryListener.onFound(found);
                    }
                }
            }

            @Override
            public void onScanFailed(int errorCode) {
                // A failed scan ends the search like a stop, so the callback still gets the
                // finished event.
                stopScan();
            }
        };
        // A null filter list makes the scanner report every device.
        List<ScanFilter> filters = null;
        if (!TextUtils.isEmpty(serviceId)) {
            filters = Collections.singletonList(new ScanFilter.Builder().setServiceUuid(ParcelUuid.fromString(serviceId)).build());
        }
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        callBack.onDiscoveryStarted();
        // Seconds, defaulting to 60 when missing, zero or negative; 5 gives a timer of 5000 ms.
        long stopAfter = autoStopTime != null && autoStopTime > 0 ? autoStopTime : 60L;
        mainHandler.postDelayed(autoStop, stopAfter * 1000L);
    }

    public void _stopBluetoothDevicesDiscovery(Context context) {
        stopScan();
    }

    private void stopScan() {
        // Cancelled even when no search is running, so a stale timer can never end a later search.
        mainHandler.removeCallbacks(autoStop);
        if (scanCallback == null) {
            return;
        }
        BluetoothAdapter adapter = adapter();
        // With the adapter off there is no scanner to stop; the local search state is still
        // cleared below.
        if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
        // Cleared before any listener runs, so the state reads as not searching and a search
        // started from onDiscoveryFinished keeps its own callback and listener.
        scanCallback = null;
        ScanBluetoothCallBack listener = scanListener;
        scanListener = null;
        if (listener != null) {
            // Held devices go out before the finished event so none are lost when the timer ends
            // the search.
            if (!scanPending.isEmpty()) {
                ArrayList<BleDevice> found = new ArrayList<>(scanPending);
                scanPending.clear();
                listener.onFound(found);
                if (discoveryListener != null && discoveryListener != listener) {
                    discoveryListener.onFound(found);
                }
            }
            listener.onDiscoveryFinished();
        }
    }

    public void _connectBLEDevice(Context context, String deviceId, BleConnectListener listener) {
        BluetoothAdapter adapter = adapter();
        // checkBluetoothAddress accepts only the colon-separated upper-case form, so
        // "00:11:22:AA:BB:CC" passes and the same address in lower case fails here.
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(deviceId)) {
            listener.onConnectionFail(ERROR_FAILED, "设备不可用");
            return;
        }
        // Any earlier GATT for this id is closed, keeping one per device; its late callbacks are
        // told apart in onConnectionStateChange.
        BluetoothGatt old = gatts.remove(deviceId);
        if (old != null) {
            old.close();
        }
        // Registered before connectGatt so the state callback finds it.
        connectListeners.put(deviceId, listener);
        BluetoothDevice device = adapter.getRemoteDevice(deviceId);
        // autoConnect false makes this a direct attempt that fails rather than waiting for the
        // device to appear.
        BluetoothGatt gatt = device.connectGatt(context.getApplicationContext(), false, gattCallback);
        if (gatt == null) {
            connectListeners.remove(deviceId);
            listener.onConnectionFail(ERROR_FAILED, "连接失败");
            return;
        }
        // Stored at once, so the device appears in the connected list and can be used by other
        // calls before the connection completes.
        gatts.put(deviceId, gatt);
    }

    public void _onBluetoothAdapterConnect(BleConnectListener listener) {
        connectionStateListener = listener;
    }

    public void _offBluetoothAdapterConnect() {
        connectionStateListener = null;
    }

    public void _disconnectBLEDevice(String deviceId, BleDisConnectListener listener) {
        // The listener is called whether or not a GATT was open for this id.
        BluetoothGatt gatt = gatts.remove(deviceId);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
        listener.disConnection();
    }

    /**
     * Finds the device's services (only serviceId's, if given).
     */
    public void _getBLEDeviceServices(String deviceId, String serviceId, BleDiscoveredServiceListener listener) {
        // Only needs a stored GATT; it does not check that the connection has completed.
        BluetoothGatt gatt = gatts.get(deviceId);
        if (gatt == null) {
            listener.onDescoveredFail(ERROR_NOT_CONNECTED, "未连接");
            return;
        }
        serviceListeners.put(deviceId, listener);
        // Stored for onServicesDiscovered, which applies it once the system reports the services.
        serviceFilters.put(deviceId, serviceId);
        // False means discovery did not start, so no callback will remove the listener and it is
        // removed here.
        if (!gatt.discoverServices()) {
            serviceListeners.remove(deviceId);
            listener.onDescoveredFail(ERROR_FAILED, "查找服务失败");
        }
    }

    public List<BluetoothDevice> _getConnectedBluetoothDevices() {
        List<BluetoothDevice> devices = new ArrayList<>();
        // Includes devices whose connection is still pending, since gatts is filled when the
        // attempt starts.
        for (BluetoothGatt gatt : gatts.values()) {
            devices.add(gatt.getDevice());
        }
        return devices;
    }

    public ArrayList<BluetoothGattCharacteristic> _getBLEDeviceCharacteristics(String deviceId, String serviceId) {
        BluetoothGatt gatt = gatts.get(deviceId);
        // Null when the device has no GATT or the service is not among those discovered, so this
        // gives null until _getBLEDeviceServices has run.
        BluetoothGattService service = gatt != null ? gatt.getService(UUID.fromString(serviceId)) : null;
        return service != null ? new ArrayList<>(service.getCharacteristics()) : null;
    }

    public void _notifyBLECharacteristicValueChange(String deviceId, String serviceId, String characteristicId, boolean enable,
                                                    BleCharacteristicNotifyListener listener) {
        BluetoothGatt gatt = gatts.get(deviceId);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceId, characteristicId);
        // The characteristic is non-null only when gatt is; setCharacteristicNotification changes
        // only the local side.
        if (characteristic == null || !gatt.setCharacteristicNotification(characteristic, enable)) {
            listener.onNotifyFail();
            return;
        }
        // Without the configuration descriptor there is nothing to write to the device, so success
        // is reported at once.
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG);
        if (descriptor == null) {
            listener.onNotifySuccess();
            return;
        }
        // Indication is chosen whenever the characteristic supports it; one that supports both
        // gets indications, not notifications.
        boolean indicate = (characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0;
        descriptor.setValue(!enable ? BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE
                : indicate ? BluetoothGattDescriptor.ENABLE_INDICATION_VALUE : BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        // Registered before the write so onDescriptorWrite finds it.
        notifyListeners.put(deviceId, listener);
        if (!gatt.writeDescriptor(descriptor)) {
            notifyListeners.remove(deviceId);
            listener.onNotifyFail();
        }
    }

    public void _onBLECharacteristicValueChange(BleCharacteristicChangeListener listener) {
        characteristicChangeListener = listener;
    }

    public void _offBLECharacteristicValueChange() {
        characteristicChangeListener = null;
    }

    /**
     * The value read is handed to the characteristic change listener.
     */
    public void _readBLECharacteristicValue(String deviceId, String serviceId, String characteristicId,
                                            BleCharacteristicReadListener listener) {
        BluetoothGatt gatt = gatts.get(deviceId);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceId, characteristicId);
        if (characteristic == null) {
            // Tells a missing connection apart from a missing service or characteristic, which
            // share one code.
            listener.onReadFail(gatt == null ? ERROR_NOT_CONNECTED : ERROR_NO_CHARACTERISTIC, "特征值不存在");
            return;
        }
        // put returns the listener already waiting; it is put back if this read cannot start, so a
        // read still in flight keeps its listener.
        BleCharacteristicReadListener previous = readListeners.put(deviceId, listener);
        if (!gatt.readCharacteristic(characteristic)) {
            if (previous != null) {
                readListeners.put(deviceId, previous);
            } else {
                readListeners.remove(deviceId);
            }
            listener.onReadFail(ERROR_FAILED, "读取失败");
        }
    }

    /**
     * value is hexadecimal, e.g. "0aff".
     */
    public void _writeBLECharacteristicValue(String deviceId, String serviceId, String characteristicId, String value,
                                             BleCharacteristicWriteListener listener) {
        BluetoothGatt gatt = gatts.get(deviceId);
        BluetoothGattCharacteristic characteristic = characteristic(gatt, serviceId, characteristicId);
        if (characteristic == null) {
            listener.onWriteFail(gatt == null ? ERROR_NOT_CONNECTED : ERROR_NO_CHARACTERISTIC, "特征值不存在");
            return;
        }
        // Two hex digits per byte: "0aff" writes two bytes, and "0af" writes only the byte 0x0a.
        characteristic.setValue(BluetoothUtils.hexStringToBytes(value));
        // Replaces any write still waiting for this device.
        writeListeners.put(deviceId, listener);
        if (!gatt.writeCharacteristic(characteristic)) {
            writeListeners.remove(deviceId);
            listener.onWriteFail(ERROR_FAILED, "写入失败");
        }
    }

    public void _onDestroyBluetooth() {
        // Closing first lets stopScan deliver its last events while the listeners still exist.
        _closeBluetoothAdapter();
        // stateContext is null only when no receiver was registered, and then the off call does
        // not use it.
        _offBluetoothAdapterStateChange(stateContext);
        discoveryListener = null;
        connectionStateListener = null;
        characteristicChangeListener = null;
        connectListeners.clear();
        serviceListeners.clear();
        readListeners.clear();
        writeListeners.clear();
        notifyListeners.clear();
    }

    /**
     * Null when there is no GATT, the service is not discovered or the characteristic is missing;
     * UUID.fromString throws on a malformed id.
     */
    private static BluetoothGattCharacteristic characteristic(BluetoothGatt gatt, String serviceId, String characteristicId) {
        if (gatt == null) {
            return null;
        }
        BluetoothGattService service = gatt.getService(UUID.fromString(serviceId));
        return service != null ? service.getCharacteristic(UUID.fromString(characteristicId)) : null;
    }

    /**
     * The system calls these off the main thread; each one posts its work so the shared maps and
     * listeners are only used on the main thread.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String deviceId = gatt.getDevice().getAddress();
                    // The per-call listener answers once; later drops of the same connection reach
                    // only connectionStateListener.
                    BleConnectListener listener = connectListeners.remove(deviceId);
                    // Anything but a successful change to connected counts as a failure, including
                    // a clean disconnect with a success status.
                    if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                        if (listener != null) {
                            listener.onConnectionSuccess();
                        }
                        if (connectionStateListener != null) {
                            connectionStateListener.onConnectionSuccess();
                        }
                    } else {
                        // Closes only if this is still the stored GATT, so a late callback from a
                        // replaced one leaves the new connection alone.
                        if (gatts.get(deviceId) == gatt) {
                            gatts.remove(deviceId);
                            gatt.close();
                        }
                        if (listener != null) {
                            listener.onConnectionFail(status, "连接失败");
                        }
                        if (connectionStateListener != null) {
                            connectionStateListener.onConnectionFail(status, "连接已断开");
                        }
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String deviceId = gatt.getDevice().getAddress();
                    // Both entries are taken out so the next discovery starts fresh; with no
                    // listener waiting, as after _onDestroyBluetooth, the result is dropped.
                    BleDiscoveredServiceListener listener = serviceListeners.remove(deviceId);
                    String serviceId = serviceFilters.remove(deviceId);
                    if (listener == null) {
                        return;
                    }
                    if (status != BluetoothGatt.GATT_SUCCESS) {
                        listener.onDescoveredFail(status, "查找服务失败");
                        return;
                    }
                    ArrayList<BluetoothGattService> services = new ArrayList<>();
                    for (BluetoothGattService service : gatt.getServices()) {
                        // Compared ignoring case, so an upper-case id still matches the lower-case
                        // text UUID.toString gives.
                        if (TextUtils.isEmpty(serviceId) || service.getUuid().toString().equalsIgnoreCase(serviceId)) {
                            services.add(service);
                        }
                    }
                    // A filter that matches nothing, or a device with no services, gives
                    // ERROR_NO_SERVICE rather than an empty list.
                    if (services.isEmpty()) {
                        listener.onDescoveredFail(ERROR_NO_SERVICE, "服务不存在");
                    } else {
                        listener.onDescoveredSuccess(services);
                    }
                }
            });
        }

        @Override
        public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
            // The value is taken on the callback's thread and put back just before delivery, so
            // the listener sees this event's value even if the characteristic changed meanwhile.
            final byte[] value = characteristic.getValue();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BleCharacteristicReadListener listener = readListeners.remove(gatt.getDevice().getAddress());
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        if (listener != null) {
                            listener.onReadSuccess();
                        }
                        // The read value itself goes only to the change listener; with none set it
                        // is dropped although the read succeeded.
                        if (characteristicChangeListener != null) {
                            characteristic.setValue(value);
                            characteristicChangeListener.characteristicChange(characteristic);
                        }
                    } else if (listener != null) {
                        listener.onReadFail(status, "读取失败");
                    }
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // One answer per write: the listener is removed whether the write succeeded or
                    // failed.
                    BleCharacteristicWriteListener listener = writeListeners.remove(gatt.getDevice().getAddress());
                    if (listener == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        listener.onWriteSuccess();
                    } else {
                        listener.onWriteFail(status, "写入失败");
                    }
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, BluetoothGattDescriptor descriptor, final int status) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Completion of the descriptor write started in
                    // _notifyBLECharacteristicValueChange decides the notify result.
                    BleCharacteristicNotifyListener listener = notifyListeners.remove(gatt.getDevice().getAddress());
                    if (listener == null) {
                        return;
                    }
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        listener.onNotifySuccess();
                    } else {
                        listener.onNotifyFail();
                    }
                }
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
            // Notified values have no per-call listener; they reach only the change listener, with
            // the value held as in onCharacteristicRead.
            final byte[] value = characteristic.getValue();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (characteristicChangeListener != null) {
                        characteristic.setValue(value);
                        characteristicChangeListener.characteristicChange(characteristic);
                    }
                }
            });
        }
    };
}
