package qth.hh.com.carmanager;

import io.reactivex.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.VO.PlaceBean;
import qth.hh.com.carmanager.VO.SubmitBean;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths are relative and come from Api. Field and query names go to the server exactly as written,
 * including case.
 */
public interface ApiService {

//    接口
    //      获取默认选点仓库
    @POST(Api.CHECKSHOP_IDS)
    @FormUrlEncoded
    Observable<PlaceBean> showplaceids(@Field("userId") int userId);

    //     获取选电仓库
    @POST(Api.CHECKSHOP_URL)
    @FormUrlEncoded
    Observable<CheckShopBean> showcsplist(@Field("userId") int userId,
                                          @Field("WarehouseId") int WarehouseId,
                                          @Field("PageNo") int PageNo);


    //      模糊查询
    @POST(Api.FUZZ_QUERY)
    @FormUrlEncoded
    Observable<CheckShopBean> showquerylist(@Field("PageNo") int PageNo,
                                            @Field("queryName") String queryName,
                                            @Field("userId") int userId);

    //      配件明细
    @GET(Api.PJDETAILS_URL)
    Observable<CheckShopBean> showpjdetailist(@Query("pjbh") String pjbh,
                                              @Query("userId") String userId,
                                              @Query("warehouseId") String warehouseId);


    //单个图片上传
    @Multipart
    @POST(Api.CHOSEEIMG_ONE)
    Observable<SubmitBean> uploadimg(@Part MultipartBody.Part picdte,
                                     @Part("pjbh") RequestBody pjbh);
}
