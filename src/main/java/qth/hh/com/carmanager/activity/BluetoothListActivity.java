/*
 * Lets the user pick a Bluetooth device, pairing it first if needed, then returns the device
 * address to the caller as an activity result and also saves its name and address in shared
 * preferences. initView builds two lists, one for bonded and one for unbonded devices, registers a
 * broadcast receiver, and either starts discovery or asks the system to turn Bluetooth on, in
 * which case the receiver starts discovery once the adapter reports STATE_ON. Found devices are
 * sorted into one of the two lists and deduplicated by address through addressMap. The tapped
 * device is held in selectDevice: a bonded one finishes the screen at once, while an unbonded one
 * gets a bond request and the receiver finishes the screen when bonding completes.
 */
package qth.hh.com.carmanager.activity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

import qth.hh.com.carmanager.BluetoothPrinter.ClsUtils;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.BlueDeviceAdapter;
import qth.hh.com.carmanager.base.AppManager;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

public class BluetoothListActivity extends BaseActivity {

	/**
	 * Intent extra key under which the chosen device's hardware address is returned to the caller.
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "address";
	public static final int REQUEST_CONNECT_DEVICE = 3;
	public static final int REQUEST_ENABLE_BT = 2;

	/**
	 * Null on hardware without Bluetooth, which initBluetooth checks before starting any scan.
	 */
	private final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

	@BindView(R.id.connect_bt)
	TextView connectBt;
	@BindView(R.id.fade_view)
	View fadeView;
	@BindView(R.id.title)
	TextView title;
	@BindView(R.id.menuicon)
	ImageView menuicon;
	@BindView(R.id.right)
	TextView right;
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.pairedTxt)
	TextView pairedTxt;
	@BindView(R.id.paired_list)
	RecyclerView pairedList;
	@BindView(R.id.newTxt)
	TextView newTxt;
	@BindView(R.id.news_list)
	RecyclerView newsList;
	/**
	 * Filled in initView with findViewById, so each refers to the same view as the bound newTxt
	 * and connectBt fields.
	 */
	private TextView newsTitle;
	private TextView connect_bt;

	/**
	 * thAdapter lists bonded devices and mNewDevicesAdapter lists unbonded ones, and the receiver
	 * decides which list each found device joins.
	 */
	private BlueDeviceAdapter thAdapter;
	private BlueDeviceAdapter mNewDevicesAdapter;
	/**
	 * The last device the user tapped; the bond-state branch of the receiver reads it, so it has
	 * to be set before a bond request is made.
	 */
	private BluetoothDevice selectDevice;

	/**
	 * Maps device address to device for the current scan, so a device reported several times by
	 * ACTION_FOUND is added to a list only once; discoveryDevice empties it before each scan.
	 */
	volatile HashMap<String, BluetoothDevice> addressMap = new HashMap<>();

	/**
	 * Runs on the main thread for every action registered in initView and updates the lists, the
	 * header text and the activity result.
	 */
	private final BroadcastReceiver mFindBlueToothReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {//发现设备
				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				Logger.e("发现新设备"+device.getName() + "----------" + device.getAddress());
				//防止重复添加
				if (!addressMap.containsKey(device.getAddress())) {
					// For example, a phone already paired in system settings reports BOND_BONDED
					// and goes to the paired list, while an unknown printer goes to the new-device
					// list.
					if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
						//这里是搜索到的新设备
						mNewDevicesAdapter.addData(device);
					} else {
						//这里是绑定过的设备
						thAdapter.addData(device);
					}
					addressMap.put(device.getAddress(), device);
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {//搜索完毕
				// Replaces the scanning text that discoveryDevice put in the header.
				newsTitle.setText("新设备");
				Toast.makeText(BluetoothListActivity.this, "扫描完毕", 1000).show();
			} else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {//绑定状态改变

				BluetoothDevice device = intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				// Fires for bond changes of any device, but a result is produced only once the
				// user has selected a device, and that result carries selectDevice's address.
				switch (device.getBondState()) {
				case BluetoothDevice.BOND_NONE:
					Log.e("BlueToothTestActivity", "取消配对");
					break;
				case BluetoothDevice.BOND_BONDING:
					Log.e("BlueToothTestActivity", "正在配对......");
					break;
				case BluetoothDevice.BOND_BONDED:
					Log.e("BlueToothTestActivity", "完成配对");
					if (selectDevice == null) {
						break;
					}
					Intent intent1= new Intent();
					intent1.putExtra(EXTRA_DEVICE_ADDRESS, selectDevice.getAddress());
					BluetoothListActivity.this.setResult(RESULT_OK, intent1);
                    // The same two keys, bt_name and bt_add, are written on every path that
                    // finishes this screen with a result.
                    SharedPreferencesUtil.put(getApplicationContext(),"bt_name",selectDevice.getName());
                    SharedPreferencesUtil.put(getApplicationContext(),"bt_add",selectDevice.getAddress());
					AppManager.finishActivity(BluetoothListActivity.this);
					break;
				}
			}else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {//蓝牙自己变化广播
				// Falls back to 0 when the extra is missing, which matches none of the cases
				// below.
				int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
				switch (state) {
					case BluetoothAdapter.STATE_TURNING_ON:
						Toast.makeText(BluetoothListActivity.this, "蓝牙开启成功", Toast.LENGTH_LONG).show();
						break;
					case BluetoothAdapter.STATE_ON:
						// This is how the first scan starts after the user accepts the enable
						// request from initBluetooth, because onActivityResult does nothing on
						// RESULT_OK.
						discoveryDevice();
						break;
					case BluetoothAdapter.STATE_CONNECTED:
						Toast.makeText(BluetoothListActivity.this, "蓝牙连接成功", Toast.LENGTH_LONG).show();
						break;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// size the placeholder view to the status bar height
		fadeView.post(new Runnable() {
			@Override
			public void run() {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) fadeView.getLayoutParams();
				layoutParams.height = getStateBar3();
				fadeView.setLayoutParams(layoutParams);
			}
		});
	}

	@Override
	protected int setLayoutId() {
		return R.layout.bluetooth_layout;
	}

	@Override
	protected void getData() {
		
	}

	@Override
	protected void loadData() {
		
	}

	@Override
	protected void initView() {
		// Both adapters start with no data, and the list views get them only in discoveryDevice.
		thAdapter = new BlueDeviceAdapter(null);
		mNewDevicesAdapter = new BlueDeviceAdapter(null);
		mNewDevicesAdapter.setOnItemClickListener(newDeviceClickListener);
		thAdapter.setOnItemClickListener(pairedDeviceClickListener);
		//动态注册receiver，注册action
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

		// Registered once per activity instance here and unregistered in onDestroy.
		registerReceiver(mFindBlueToothReceiver, filter);
		connect_bt = this.findViewById(R.id.connect_bt);
		pairedList= findViewById(R.id.paired_list);
		pairedList.setNestedScrollingEnabled(false);
		newsList= findViewById(R.id.news_list);
		newsList.setNestedScrollingEnabled(false);
		pairedList.setLayoutManager(new LinearLayoutManager(this));
		newsList.setLayoutManager(new LinearLayoutManager(this));

		newsTitle = this.findViewById(R.id.newTxt);
		title.setText("蓝牙列表");
		// Does nothing without a selection. An unbonded device gets a bond request and the
		// receiver finishes the screen later, a bonded one finishes it now, and a device that is
		// still bonding is left alone.
		connect_bt.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if(selectDevice != null){
					try {
						Boolean returnValue = false;
						if(selectDevice.getBondState() == BluetoothDevice.BOND_NONE){
							//开始配对
							Toast.makeText(BluetoothListActivity.this, "远程设备发送蓝牙配对请求",5000).show();
							ClsUtils.createBond(selectDevice.getClass(),selectDevice);
						}else if(selectDevice.getBondState() == BluetoothDevice.BOND_BONDED){
							Intent intent= new Intent();
							intent.putExtra(EXTRA_DEVICE_ADDRESS, selectDevice.getAddress());
							setResult(RESULT_OK, intent);
							SharedPreferencesUtil.put(getApplicationContext(),"bt_name",selectDevice.getName());
							SharedPreferencesUtil.put(getApplicationContext(),"bt_add",selectDevice.getAddress());
							AppManager.finishActivity(BluetoothListActivity.this);
						}
					} catch (Exception e) {
						// Errors from the bond request are only printed, so the screen stays open
						// with the selection unchanged.
						e.printStackTrace();
					}

				}
			}
		});
		initBluetooth();
	}

	/**
	 * Every call starts from empty lists: the address map and both adapters are cleared and
	 * reattached before the scan begins, so devices from an earlier scan do not linger.
	 */
	private void discoveryDevice() {
		setProgressBarIndeterminateVisibility(true);
		newsTitle.setText(R.string.scaning);
		newsList.setVisibility(View.VISIBLE);

		addressMap.clear();
		mNewDevicesAdapter.setNewData(null);
		thAdapter.setNewData(null);
		pairedList.setAdapter(thAdapter);
		newsList.setAdapter(mNewDevicesAdapter);
		bluetoothAdapter.startDiscovery();
	}


	/**
	 * Tapping an unbonded device stops the scan before asking for a bond. Result and preferences
	 * are written later by the receiver once the bond state reaches BOND_BONDED.
	 */
	private BaseQuickAdapter.OnItemClickListener newDeviceClickListener = new BaseQuickAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			bluetoothAdapter.cancelDiscovery();
			// Passes -1 to the paired list and the tapped position to this list, then reads the
			// selected device back through getDevice.
			thAdapter.select(-1);
			mNewDevicesAdapter.select(position);
			selectDevice = mNewDevicesAdapter.getDevice();
			Toast.makeText(BluetoothListActivity.this, "远程设备发送蓝牙配对请求",5000).show();
			try {
				ClsUtils.createBond(selectDevice.getClass(),selectDevice);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	};
	/**
	 * A paired device needs no bond step, so a tap returns its address and closes the screen at
	 * once.
	 */
	private BaseQuickAdapter.OnItemClickListener pairedDeviceClickListener = new BaseQuickAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
			bluetoothAdapter.cancelDiscovery();

			thAdapter.select(position);
			selectDevice = thAdapter.getDevice();
			mNewDevicesAdapter.select(-1);
			Intent intent= new Intent();
			intent.putExtra(EXTRA_DEVICE_ADDRESS, selectDevice.getAddress());
			setResult(RESULT_OK, intent);
			SharedPreferencesUtil.put(getApplicationContext(),"bt_name",selectDevice.getName());
			SharedPreferencesUtil.put(getApplicationContext(),"bt_add",selectDevice.getAddress());
			AppManager.finishActivity(BluetoothListActivity.this);
		}

	};


	/**
	 * Without an adapter it shows a message and stops, leaving both lists empty. With Bluetooth
	 * off it asks the system to enable it and leaves the scan to the STATE_ON broadcast; otherwise
	 * it scans at once.
	 */
	private void initBluetooth() {
		if (bluetoothAdapter == null) {
			Toast.makeText(this, "此设备不支持蓝牙", 1000).show();
			return;
		}
		// If BT is not on, request that it be enabled.
		if (!bluetoothAdapter.isEnabled()) {
			Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
		} else {
			discoveryDevice();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case REQUEST_ENABLE_BT:
				// When the request to enable Bluetooth returns
				if (resultCode == RESULT_OK) {
				} else {
					// User did not enable Bluetooth or an error occurred
					Toast.makeText(this, R.string.bluetooth_is_not_enabled, Toast.LENGTH_SHORT).show();
				}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in initView, so the receiver never outlives the activity.
		unregisterReceiver(mFindBlueToothReceiver);
	}
}
