/*
 * Lists Bluetooth devices by name and address and tracks one selected row, drawn in a highlight
 * color while the others use grey.
 */
package qth.hh.com.carmanager.adapter;

import android.bluetooth.BluetoothDevice;
import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;

import qth.hh.com.carmanager.R;

public class BlueDeviceAdapter extends BaseQuickAdapter<BluetoothDevice,BaseViewHolder> {


    private ArrayList<BluetoothDevice> datas;

    public BlueDeviceAdapter(ArrayList<BluetoothDevice> datas){
        super(R.layout.blueth_item);
        this.datas = datas;
    }
    @Override
    protected void convert(final BaseViewHolder helper, BluetoothDevice item) {


        if(select==helper.getLayoutPosition())
            helper.setTextColor(R.id.item0, Color.parseColor("#627FD2"));
        else
            helper.setTextColor(R.id.item0,Color.parseColor("#666666"));

        helper.setText(R.id.item0,item.getName());
        helper.setText(R.id.item1,item.getAddress());

    }

    /**
     * Layout position of the selected row, or -1 when nothing is selected.
     */
    int select = -1;

    /**
     * Redraws all rows so the previously selected one loses its highlight.
     */
    public void select(int position){
        select = position;
        notifyDataSetChanged();

    }

    /**
     * Returns null until select has been called with a real position; that position is used
     * directly as an index into the adapter's data.
     */
    public BluetoothDevice getDevice() {
        if(select!=-1)
        return getData().get(select);
        else
            return null;
    }

}
