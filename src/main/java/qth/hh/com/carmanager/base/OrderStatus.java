package qth.hh.com.carmanager.base;

import qth.hh.com.carmanager.R;

/**
 * Status stamp of a parts (delivery) order.
 */
public class OrderStatus {

    /**
     * Returns the stamp image of the status, or 0 (no image) for an unknown status.
     */
    public static int getResFromStatus(int orderStatus) {
        // Codes 1 to 5 follow the order from pending to finished, and 6 is cancelled. Any other
        // code gets 0.
        switch (orderStatus) {
            case 1://待处理
                return R.mipmap.status_pending;
            case 2://待确认
                return R.mipmap.status_confirm;
            case 3://待发货
                return R.mipmap.status_deliver;
            case 4://待收货
                return R.mipmap.status_receive;
            case 5://已完成
                return R.mipmap.status_finish;
            case 6://已取消
                return R.mipmap.status_cancel;
            default:
                return 0;
        }
    }
}
