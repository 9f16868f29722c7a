package qth.hh.com.carmanager.BluetoothPrinter;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

/** * Description : 蓝牙配对（反射调用） */
public final class ClsUtils {

    /**
     * Starts pairing with the device; the result comes later as ACTION_BOND_STATE_CHANGED.
     */
    public static boolean createBond(Class<?> btClass, BluetoothDevice device) throws Exception {
        // Looked up by name at run time, so a missing method throws NoSuchMethodException to the
        // caller.
        Method createBondMethod = btClass.getMethod("createBond");
        return (Boolean) createBondMethod.invoke(device);
    }
}
