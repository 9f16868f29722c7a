/*
 * Holds the response to a warehouse part listing or a fuzzy part query. It carries a code, a
 * message and a page of part rows. CheckShopActivity treats code 0 with non-null data as success
 * and shows msg otherwise. Every field has a getter only, with no setter.
 */
package qth.hh.com.carmanager.VO;

import java.io.Serializable;
import java.util.List;

/**
 * 仓库配件列表（选点仓库、模糊查询、配件明细的返回）
 */
public class CheckShopBean {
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
        /**
         * CheckShopActivity enables load-more only when this list has exactly ten rows, the page
         * size.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * Serializable, so a whole row can be put into an Intent or a Bundle.
         */
        public static class ListBean implements Serializable {
            /**
             * Typed as Object rather than String, so a caller must check its type before using it
             * as a path.
             */
            private Object pic_path;  //图片地址
            private String pjbh;      //配件编号
            private String pjmc;      //配件名称
            private String pjcw;      //仓位
            /**
             * The quantity and the cost are kept as strings, so any arithmetic needs parsing
             * first.
             */
            private String sl;        //数量
            private String cbje;      //成本金额
            private String dw;        //单位
            private String cpcm;      //车型

            public Object getPic_path() {
                return pic_path;
            }

            public String getPjbh() {
                return pjbh;
            }

            public String getPjmc() {
                return pjmc;
            }

            public String getPjcw() {
                return pjcw;
            }

            public String getSl() {
                return sl;
            }

            public String getCbje() {
                return cbje;
            }

            public String getDw() {
                return dw;
            }

            public String getCpcm() {
                return cpcm;
            }
        }
    }
}
