/*
 * Holds the response listing the warehouses a user may browse. CheckShopActivity takes the first
 * entry as the default warehouse, shows its WarehouseNam in the title bar and offers all entries
 * in LocateDialog. Entries are the only part with setters.
 */
package qth.hh.com.carmanager.VO;

import java.util.List;

/**
 * 可选的仓库列表
 */
public class PlaceBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * This id is sent with each warehouse page request; 0 is the int default when the
             * server omits it.
             */
            private int WarehouseId;
            private String WarehouseNam;

            public int getWarehouseId() {
                return WarehouseId;
            }

            public void setWarehouseId(int warehouseId) {
                WarehouseId = warehouseId;
            }

            public String getWarehouseNam() {
                return WarehouseNam;
            }

            public void setWarehouseNam(String warehouseNam) {
                WarehouseNam = warehouseNam;
            }
        }
    }
}
