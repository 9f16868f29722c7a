/*
 * Lazily creates one shared holder of the device's default Bluetooth adapter and asks for the
 * adapter to be switched on at creation. It also offers starting and cancelling device discovery.
 * The Context from the first getInstance call is kept for toasts, and contexts passed later are
 * ignored. Discovery calls do nothing when the device has no adapter or the adapter is not
 * enabled.
 */
package qth.hh.com.carmanager.BluetoothPrinter;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/** * Description : 打印机连接器单例 */
public class BlueAdapterManager {
    private BluetoothAdapter bluetoothAdapter;//保持一个全局的adapter
    private Context context;//保持一个上下文
    /**
     * Written by setDiscoverySeconds and put on the discoverable-request intent as its duration.
     */
    private int defaultScanSeconds = 10;//默认的可被发现时长（秒）

    //保持一个类单例
    private static BlueAdapterManager ourInstance;
    //设置私有的构造器
    private BlueAdapterManager(Context context) {
        this.context = context;
        initBluetoothAdapter();
    }

    //获取一个单例
    public static BlueAdapterManager getInstance(Context context) {
        // Locking on the class makes creation happen once even when the first calls arrive
        // concurrently.
        synchronized (BlueAdapterManager.class){
            if(ourInstance == null){
                ourInstance = new BlueAdapterManager(context);
            }
        }
        return ourInstance;
    }

    //获取当前蓝牙的初始状态
    private void initBluetoothAdapter(){
        //获取默认的蓝牙
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter == null){
            showToast("当前设备不支持蓝牙");
        }else{
            // enable() reports whether the request to turn on started; on false the request is
            // made a second time.
            boolean enable = bluetoothAdapter.enable();
            if(!enable){
                bluetoothAdapter.enable();
            }
        }

        // Runs even without an adapter, because the stopDiscovery call inside it then returns
        // early.
        setDiscoverySeconds(defaultScanSeconds);
    }

    //提供给外部调用的方法集合


    /**
     * 启动发现
     */
    public void disCovery(){
        if(bluetoothAdapter == null) return;
        //当前可用时，先取消正在进行的发现，再启动发现设备
        if(bluetoothAdapter.isEnabled()){
            // An ongoing scan is cancelled first so that startDiscovery begins a fresh one.
            if(bluetoothAdapter.isDiscovering()){
                bluetoothAdapter.cancelDiscovery();
            }
            bluetoothAdapter.startDiscovery();
        }
    }
    /**
     * 停止发现设备
     */
    public void stopDiscovery(){
        if(bluetoothAdapter == null) {
            return;}
        //当前可用并且处于发现的状态的，就直接关闭
        if (bluetoothAdapter.isEnabled()) {
            if (bluetoothAdapter.isDiscovering()) {
                bluetoothAdapter.cancelDiscovery();
            }
        }
    }

    /**
     * 设置蓝牙可被发现的时长（秒）
     */
    public void setDiscoverySeconds(int seconds){
        // Stores the value, cancels any running scan, then builds a request-discoverable intent
        // carrying the stored seconds, which is 10 by default.
        this.defaultScanSeconds = seconds;
        stopDiscovery();
        Intent discoverableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE);
        discoverableIntent.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, defaultScanSeconds);
    }

    /**
     * Uses the Context kept from the first getInstance call.
     */
    private void showToast(String message){
        Toast.makeText(context,message, Toast.LENGTH_LONG).show();
    }
}
