/*
 * Keeps up to four Bluetooth printer connections in a static array indexed by id, and sends print
 * jobs over them. Build collects the id, connection method and MAC address, and build() puts a new
 * manager in that slot after closing the old one. openPort opens an RFCOMM socket on the serial
 * port profile and connects it on a worker thread. sendDataImmediately waits for that thread,
 * writes the job, reads one status byte and broadcasts ACTION_QUERY_PRINTER_STATE. The socket is
 * closed after every job, so each job needs its own openPort first. All failures are logged and
 * shown as a toast on the main thread.
 */
package qth.hh.com.carmanager.BluetoothPrinter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;
import java.util.Vector;

import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.util.LogUtil;

/** * Description : 打印机连接管理，按 id 保存每台打印机的连接 */
public class DeviceConnFactoryManager {
    /** Sent when the printer has answered the status query that ends each job. */
    public static final String ACTION_QUERY_PRINTER_STATE = "action_query_printer_state";
    /** The serial port profile, which receipt printers offer. */
    private static final UUID SERIAL_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Four slots, so only ids 0 to 3 work; any other id makes build() throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final DeviceConnFactoryManager[] deviceConnFactoryManagers = new DeviceConnFactoryManager[4];

    private final CONN_METHOD connMethod;
    private final String macAddress;
    private BluetoothSocket socket;
    private Thread connectThread;

    public enum CONN_METHOD {
        BLUETOOTH
    }

    private DeviceConnFactoryManager(Build build) {
        this.connMethod = build.connMethod;
        this.macAddress = build.macAddress;
    }

    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return deviceConnFactoryManagers;
    }

    /**
     * Connects to the printer on a worker thread, so this returns at once; sendDataImmediately
     * waits for the connection.
     */
    public void openPort() {
        // Releases any socket this instance still holds before the field is replaced.
        closePort();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A connMethod left unset by the builder is null, which also takes this branch.
        if (adapter == null || connMethod != CONN_METHOD.BLUETOOTH) {
            fail("此设备不支持蓝牙");
            return;
        }
        try {
            // getRemoteDevice throws IllegalArgumentException for a malformed address; creating
            // the socket can throw IOException.
            socket = adapter.getRemoteDevice(macAddress).createRfcommSocketToServiceRecord(SERIAL_UUID);
        } catch (IOException | IllegalArgumentException e) {
            fail("打印机地址无效");
            return;
        }
        // The thread captures this local copy, so it connects the socket made by this call even if
        // the field is later closed and set to null.
        final BluetoothSocket s = socket;
        connectThread = new Thread(() -> {
            // Discovery is stopped because a running discovery slows down a connection attempt.
            adapter.cancelDiscovery();
            try {
                s.connect();
            } catch (IOException e) {
                // A failed connect is only logged here; sendDataImmediately then finds the socket
                // unconnected and shows the message.
                LogUtil.d("打印机连接失败" + e.getMessage());
            }
        });
        connectThread.start();
    }

    /**
     * Writes the job to the printer, then reads the printer's answer to the status query the job
     * ends with and broadcasts ACTION_QUERY_PRINTER_STATE. Call it off the main thread.
     */
    public void sendDataImmediately(Vector<Byte> data) {
        try {
            // join blocks until the connect attempt has ended, which is why this method must not
            // run on the main thread.
            if (connectThread != null) connectThread.join();
            if (socket == null || !socket.isConnected()) {
                fail("无法连接到打印机");
                return;
            }
            byte[] bytes = new byte[data.size()];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = data.get(i);
            }
            OutputStream out = socket.getOutputStream();
            out.write(bytes);
            out.flush();
            InputStream in = socket.getInputStream();
            // Blocks until the printer sends one byte; -1 means the stream has ended.
            int state = in.read();
            LogUtil.d("打印机状态" + state);
            if (state < 0) {
                fail("打印机已断开");
                return;
            }
            Context context = BaseApplication.getApp();
            // setPackage limits the broadcast to receivers in this app.
            context.sendBroadcast(new Intent(ACTION_QUERY_PRINTER_STATE).setPackage(context.getPackageName()));
        } catch (IOException | InterruptedException e) {
            fail("打印失败");
        } finally {
            // Runs on success, on early return and on error, so the next job always needs openPort
            // again.
            closePort();
        }
    }

    private void closePort() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    private void fail(String msg) {
        LogUtil.d(msg);
        // The toast is posted to the main looper because fail is also called from the connect and
        // send threads.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BaseApplication.getApp(), msg, Toast.LENGTH_LONG).show());
    }

    public static final class Build {
        private int id;
        private CONN_METHOD connMethod;
        private String macAddress;

        public Build setId(int id) {
            this.id = id;
            return this;
        }

        public Build setConnMethod(CONN_METHOD connMethod) {
            this.connMethod = connMethod;
            return this;
        }

        public Build setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        /** Replaces, and disconnects, the connection kept under the same id. */
        public DeviceConnFactoryManager build() {
            // If setId was never called, the id is 0, so slot 0 is replaced.
            if (deviceConnFactoryManagers[id] != null) {
                deviceConnFactoryManagers[id].closePort();
            }
            deviceConnFactoryManagers[id] = new DeviceConnFactoryManager(this);
            return deviceConnFactoryManagers[id];
        }
    }
}
