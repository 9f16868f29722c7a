package qth.hh.com.carmanager;

public interface Api {
    /**
     * Can be overridden with the carmanager.server system property; otherwise the built-in default
     * is used.
     */
    String BASE_URL=System.getProperty("carmanager.server", "http://203.0.113.10:9999");     //主地址


   String CHECKSHOP_IDS="/Choose/getWarehousAllIds";            //获取默认点仓库
   String CHECKSHOP_URL="/Choose/getwarehouseAll";      //获取仓库

    String FUZZ_QUERY="/Choose/fuzzyQuery"; //模糊查询

    String PJDETAILS_URL = "/Choose/accessoriesDetails";

    String CHOSEEIMG_ONE = "/Choose/pubChooseImgOne";
}
