package qth.hh.com.carmanager.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qth.hh.com.carmanager.JobTestSupport.open;
import static qth.hh.com.carmanager.JobTestSupport.settlement;
import static qth.hh.com.carmanager.JobTestSupport.text;
import static qth.hh.com.carmanager.TestBackend.idleUntil;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.DataInputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothSocket;

import qth.hh.com.carmanager.JobTestSupport;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.util.SharedPreferencesUtil;

/** A captain prints a settlement on a Bluetooth receipt printer chosen in the device list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrintJobsTest {
    @Rule
    public final JobTestSupport.FreshApp app = new JobTestSupport.FreshApp();

    private static final String PRINTER = "00:11:22:33:44:55";

    @Before
    public void device() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    private static PrintTestActivity receipt(String id) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrintTestActivity.class).putExtra("settlementId", id);
        PrintTestActivity print = open(PrintTestActivity.class, intent);
        TextView count = print.findViewById(R.id.printcount);
        idleUntil(() -> count.getText().toString().startsWith("第"));
        // The receipt is padded with empty rows half a second after it is filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return print;
    }

    /** The N of "第 N 次打印". */
    private static int printed(PrintTestActivity print) {
        return Integer.parseInt(((TextView) print.findViewById(R.id.printcount)).getText().toString().replaceAll("\\D", ""));
    }

    /** Where the view sits on the receipt image (the scroll view's content), in pixels. */
    private static int[] rect(View v, View content) {
        int x = 0, y = 0;
        for (View p = v; p != content; p = (View) p.getParent()) {
            x += p.getLeft();
            y += p.getTop();
        }
        return new int[]{x, y, x + v.getWidth(), y + v.getHeight()};
    }

    /** Black dots of the raster inside the view's place, scaled as the raster was. */
    private static int ink(byte[] raster, int bytesPerRow, float scale, int[] r) {
        int n = 0;
        for (int y = (int) (r[1] * scale) + 1; y < (int) (r[3] * scale) - 1; y++) {
            for (int x = (int) (r[0] * scale) + 1; x < (int) (r[2] * scale) - 1; x++) {
                if ((raster[y * bytesPerRow + x / 8] & (0x80 >> (x % 8))) != 0) n++;
            }
        }
        return n;
    }

    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.name);
            if (t.getText().toString().equals(name)) return t;
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void captainPrintsTheSettlementOnTheChosenPrinter() throws Exception {
        JobTestSupport.login("13800000003");
        BillDetailActivity bill = settlement("104", "JS20240410104");
        View printButton = bill.findViewById(R.id.print);
        assertTrue(printButton.isEnabled());
        printButton.performClick();
        Intent next = shadowOf(bill).getNextStartedActivity();
        assertEquals("104", next.getStringExtra("settlementId"));
        PrintTestActivity print = receipt("104");
        // The server has counted two prints of this settlement, so this one is the third.
        assertEquals(3, printed(print));
        // The labour total stands beside the lower amount received for it.
        idleUntil(() -> !text(print, R.id.repairfare).isEmpty());
        assertEquals("50.00", text(print, R.id.repairfare));
        assertEquals("40.00", text(print, R.id.repairpayfare));

        // The printer is chosen in the Bluetooth list, where it shows up as a paired device.
        print.findViewById(R.id.menuicon).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(print).getNextStartedActivityForResult();
        BluetoothListActivity list = open(BluetoothListActivity.class, pick.intent);
        BluetoothDevice printer = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(PRINTER);
        shadowOf(printer).setName("GP-58MB");
        shadowOf(printer).setBondState(BluetoothDevice.BOND_BONDED);
        list.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, printer));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView paired = list.findViewById(R.id.paired_list);
        paired.getChildAt(0).performClick();
        assertTrue(list.isFinishing());
        assertEquals(PRINTER, SharedPreferencesUtil.get(list, "bt_add", ""));
        shadowOf(print).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());

        // What reaches the printer: one ESC/POS job, the receipt as a raster image, then a status query.
        ShadowBluetoothSocket socket = Shadow.extract(printer.createRfcommSocketToServiceRecord(UUID.randomUUID()));
        DataInputStream in = new DataInputStream(socket.getOutputStreamSink());
        byte[] head = new byte[22];
        idleUntil(() -> in.available() >= head.length);
        in.readFully(head);
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x45, 0, 0x1B, 0x47, 0, 0x1B, 0x64, 3, 0x1B, 0x61, 1, 0x1D, 0x76, 0x30, 0},
                Arrays.copyOf(head, 18));
        int bytesPerRow = (head[18] & 0xFF) | (head[19] & 0xFF) << 8, rows = (head[20] & 0xFF) | (head[21] & 0xFF) << 8;
        byte[] raster = new byte[bytesPerRow * rows];
        in.readFully(raster);
        byte[] tail = new byte[11];
        in.readFully(tail);
        assertArrayEquals(new byte[]{0x1B, 0x70, 1, -1, -1, 0x1B, 0x64, 3, 0x10, 0x04, 0x02}, tail);

        View content = ((ViewGroup) print.findViewById(R.id.nestedscrollview)).getChildAt(0);
        float scale = bytesPerRow * 8f / content.getWidth();
        assertEquals(504, bytesPerRow * 8);
        assertEquals((int) (content.getHeight() * scale), rows);
        // The settlement's lines are printed where the receipt shows them; a padding row stays blank.
        assertTrue(ink(raster, bytesPerRow, scale, rect(print.findViewById(R.id.ordernum), content)) > 20);
        RecyclerView repairs = print.findViewById(R.id.repairs), parts = print.findViewById(R.id.parts);
        assertTrue(ink(raster, bytesPerRow, scale, rect(row(repairs, "常规保养"), content)) > 20);
        assertTrue(ink(raster, bytesPerRow, scale, rect(row(parts, "机油滤芯"), content)) > 20);
        assertEquals(0, ink(raster, bytesPerRow, scale, rect(row(parts, ""), content)));

        // The printer answers the status query: the job is done, the count goes up and the screen closes.
        socket.getInputStreamFeeder().write(0);
        idleUntil(print::isFinishing);
        assertEquals(4, printed(receipt("104")));
    }

    @Test
    public void nothingPrintsWithoutAPrinter() throws Exception {
        JobTestSupport.login("13800000003");
        // Before the customer has confirmed, the settlement cannot be printed.
        assertFalse(settlement("101", "JS20240501101").findViewById(R.id.print).isEnabled());

        PrintTestActivity print = receipt("104");
        TextView button = print.findViewById(R.id.print);
        assertEquals("没有配置打印机", button.getText().toString());
        button.performClick();
        assertNull(shadowOf(print).getNextStartedActivity());
        assertFalse(print.isFinishing());

        // A saved printer that the scan does not find cannot be printed on either.
        SharedPreferencesUtil.put(print, "bt_name", "GP-58MB");
        SharedPreferencesUtil.put(print, "bt_add", PRINTER);
        PrintTestActivity again = receipt("104");
        TextView button2 = again.findViewById(R.id.print);
        assertEquals("连接中", button2.getText().toString());
        again.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法连接到打印机", button2.getText().toString());
        button2.performClick();
        assertEquals("无法连接到打印机", button2.getText().toString());
    }
}
