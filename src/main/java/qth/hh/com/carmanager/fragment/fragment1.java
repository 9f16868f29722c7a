/*
 * Runs the booking screen. It reads the stored user type to decide whether the plate is picked
 * from a drop-down or typed on a custom keyboard. It then fetches the current booking order and
 * switches between the fill-in form and the already-booked panel. Network results and photo-picker
 * results go through one Handler by message code: 0 for a video, 1 for picked photos and 2 for the
 * booking order. That Handler uploads media against settleId and appends finished items to the
 * photo strip. settleId is filled only by message 2, and visitors skip every network call, seeing
 * local sample data instead.
 */
package qth.hh.com.carmanager.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.activity.PicDetailActivitynew;
import qth.hh.com.carmanager.activity.RecordActivity;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.BaseFragment;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.BookOrderBean;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.AnimationUtil;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.view.CommonPopWindow.CommonPopupWindow;
import qth.hh.com.carmanager.view.mDividerItemGridDecoration;
import qth.hh.com.carmanager.wedgit.KeyboardUtil;
import qth.hh.com.carmanager.wedgit.PopupWindowTextView;

/**
 * 预约页面：初始化车牌号，提交预约
 */
public class fragment1 extends BaseFragment {
    /**
     * Plate drop-down used by CUSTOMER users; its text stays the placeholder until a plate is
     * chosen, which submitOrder checks for.
     */
    @BindView(R.id.text_drop_list)
    PopupWindowTextView textDropList;
    @BindView(R.id.info_list)
    LinearLayout infoList;
    @BindView(R.id.info_layout)
    CardView infoLayout;
    @BindView(R.id.userphotos)
    RecyclerView userphotos;
    @BindView(R.id.photo2layout)
    LinearLayout photo2layout;
    @BindView(R.id.user_photo)
    ImageView userPhoto;
    @BindView(R.id.userphoto_layout)
    CardView userphotoLayout;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.appoint_layout)
    LinearLayout appointLayout;
    @BindView(R.id.appointed)
    RelativeLayout appointed;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.photo_flag)
    TextView photoFlag;
    @BindView(R.id.phone)
    EditText phone;
    /*区分普通牛牛，员工牛牛；
     * ---员工牛牛--可以输入自定义车牌号
     * ---普通牛牛--选择自己名下已经添加的车牌号
     * */
    private int userType;//用户类型：1，普通用户 4，游客
    /**
     * Free-text plate field for users who are neither CUSTOMER nor VISTOR; it is driven by
     * keyboardUtil instead of the system input method.
     */
    @BindView(R.id.et_car_num)
    EditText et_car_num;
    @BindView(R.id.staff_carLayout)
    RelativeLayout staffCarLayout;
    @BindView(R.id.custom_carLayout)
    RelativeLayout customCarLayout;
    /**
     * Backs the horizontal photo strip; upload successes and visitor picks are appended here, and
     * a tap opens the whole list in the detail screen.
     */
    private PhotoAdapter BasePhotoAdapter;
    TakePhoto takePhoto;
    private CommonPopupWindow commonPopupWindow;


    private WebServer webServer;
    private UsersBean usersBean;//全局唯一变量，记录用户信息
    /**
     * Holds the settlement id as a string; it is null until message 2 brings a booking order with
     * a settlement, and every upload sends whatever it holds.
     */
    private String settleId;//当前预约订单的id


    @Override
    protected int setLayoutId() {
        return R.layout.activity_appoint;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        Logger.d(" fragment1.initView");
        webServer = new WebServer(getContext());
        // Created before the listeners below because both of them call into it.
        keyboardUtil = new KeyboardUtil(getActivity(), et_car_num);
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean != null)
            userType = usersBean.getUser().getUserType();

        takePhoto = getTakePhoto();
        init();
        // Sets the starting layout before any booking order arrives; show(false) applies the same
        // split again later.
        if (userType == CodeManager.CUSTOMER || userType == CodeManager.VISTOR) {
            customCarLayout.setVisibility(View.VISIBLE);
            staffCarLayout.setVisibility(View.GONE);
        } else {
            customCarLayout.setVisibility(View.GONE);
            staffCarLayout.setVisibility(View.VISIBLE);
        }
        // Suppresses the system input method on the plate field so that only the custom keyboard
        // appears.
        keyboardUtil.hideSoftInputMethod();
        et_car_num.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftKeyboard(getActivity());
                keyboardUtil.showKeyboard();
                // Returning false lets the EditText still handle the touch, so it gains focus and
                // places its cursor.
                return false;
            }
        });
        et_car_num.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus opens the custom keyboard and losing it closes it, so tabbing away
                // also hides the keys.
                if (hasFocus) {
                    hideSoftKeyboard(getActivity());
                    keyboardUtil.showKeyboard();

                } else {
                    keyboardUtil.hideKeyboard();

                }
            }
        });
    }
    private KeyboardUtil keyboardUtil;


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 获取预约订单信息
     */
    private void getBookingOrder() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        // The parsed bean is passed to the Handler as message 2 so the view work happens in
        // dispatchMessage; an error leaves the screen as initView set it.
        webServer.getBookingOrder(true, params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                Logger.json(result);
                BookOrderBean bookOrderBean = new Gson().fromJson(result, BookOrderBean.class);
                Message message = new Message();
                message.what = 2;
                message.obj = bookOrderBean;
                handler.sendMessage(message);
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Every message code is sent from this class: 0 from onActivityResult, 1 from takeSuccess and
     * 2 from getBookingOrder.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0://单个视频或者照片上传
                    final ImgModel imgModel = (ImgModel) msg.obj;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("Token", usersBean.getToken());
                    // The first-frame image goes inline as base64, while the video itself is
                    // passed as a File, and both are tied to settleId.
                    params.put("ImageBase64", ImageUtil.fileToBase64(imgModel.getPic()));
                    params.put("ID", settleId);
                    params.put("IsBookOrder", "true");

                    webServer.upLoadFile(params, new File(imgModel.getVideoUrl()), new ResultCallback() {
                        @Override
                        public void onSuccess(String result) {
                            // A tile appears only after the upload succeeds, so a failed upload
                            // adds nothing to the strip.
                            BasePhotoAdapter.addData(imgModel);
                        }

                        @Override
                        public void onError(String error) {
                        }
                    });
                    break;
                case 1://拍照的相册上传
                    final ArrayList<ImgModel> items = (ArrayList<ImgModel>) msg.obj;
                    // Visitors see their picks locally and nothing is uploaded.
                    if (userType == CodeManager.VISTOR) {//游客类型
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                BasePhotoAdapter.addData(items);
                            }
                        });
                        return;
                    }

                    int lenght = items == null ? 0 : items.size();
                    // Each picked image is uploaded separately with type 1, and each success adds
                    // the server copy to the strip as its own request completes.
                    for (int i = 0; i < lenght; i++) {
                        uploadImage(1, ImageUtil.fileToBase64(items.get(i).getPic()));
                    }
                    break;

                case 2://获取预约单信息
                    BookOrderBean bookOrderBean = (BookOrderBean) msg.obj;
                    // A response without a settlement leaves settleId, the layouts and the plate
                    // list unchanged.
                    if (bookOrderBean.getSettlement() != null) {
                        // Appending "" turns the numeric id into the string the upload params
                        // carry, so for example 57 becomes "57".
                        settleId = bookOrderBean.getSettlement().getId() + "";
                        boolean isSubmited = bookOrderBean.getSettlement().isIsSumbit();
                        show(isSubmited);

                        loadData();//获取预约单信息后，重新load一次车牌
                    }

                    break;
            }
        }
    };


    @Override
    protected void setFadeStatus(final View mFadeView) {
        // Posted so it runs after the view is laid out, when getLayoutParams holds the parent's
        // RelativeLayout params; the height then becomes the value from getStateBar3.
        mFadeView.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mFadeView.getLayoutParams();
                params.height = getStateBar3();
                mFadeView.setLayoutParams(params);
            }
        });


    }

    protected void getData() {

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * @param isSubmitOrder 预约是否成功的
     */
    protected void show(boolean isSubmitOrder) {
        usersBean.getUser().getUserType();
        // The form slides in while the booked panel slides out, and the else branch does the
        // reverse.
        if (!isSubmitOrder) {//未预约，需要预约填写信息
            appointLayout.setVisibility(View.VISIBLE);
            appointLayout.setAnimation(AnimationUtil.moveToViewLocation());

            appointed.setVisibility(View.GONE);
            appointed.setAnimation(AnimationUtil.moveToViewBottom());

            // Repeats the plate-entry split from initView, because this method can run again after
            // the booking response arrives.
            if (userType == CodeManager.CUSTOMER || userType == CodeManager.VISTOR) {
                //普通牛牛和游客可以手动选择车牌
                staffCarLayout.setVisibility(View.GONE);
                customCarLayout.setVisibility(View.VISIBLE);

            } else {
                staffCarLayout.setVisibility(View.VISIBLE);
                customCarLayout.setVisibility(View.GONE);
            }

        } else {//已经预约
            appointLayout.setVisibility(View.GONE);
            appointLayout.setAnimation(AnimationUtil.moveToViewBottom());

            appointed.setVisibility(View.VISIBLE);
            appointed.setAnimation(AnimationUtil.moveToViewLocation());


        }
    }

    protected void init() {
        // Called from initView after takePhoto is assigned, since the popup opened by the photo
        // tap uses it.
        setFadeStatus(fadeView);
        textDropList.setRightBackGround(R.drawable.selector_down_list);
        initRecyclerview();
        userPhoto.setOnClickListener(view -> showTipPopupWindow());//调用相机相册弹框
    }


    private void initRecyclerview() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userphotos.setLayoutManager(linearLayoutManager);
        // A transparent 5.0f spacer separates the tiles.
        userphotos.addItemDecoration(new mDividerItemGridDecoration(getContext(), 5.0f, Color.parseColor("#00000000")));

        BasePhotoAdapter = new PhotoAdapter(R.layout.item_img);
        BasePhotoAdapter.openLoadAnimation(1);
        BasePhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The whole list is sent rather than the tapped item; position is not passed on.
                ArrayList<ImgModel> lists = (ArrayList<ImgModel>) adapter.getData();
                Intent intent = new Intent(getActivity(), PicDetailActivitynew.class);
                intent.putExtra("pic", lists);
                startActivity(intent);
            }

        });


        userphotos.setAdapter(BasePhotoAdapter);
    }

    @Override
    protected void lazyLoad() {
        Logger.d("fragment 1 lazyLoad");
        if (userType != CodeManager.VISTOR) {
            getBookingOrder();
        } else {//游客类型，无需获取预约单信息，直接显示预约界面
            show(false);
            loadData();
        }
    }

    /**
     * Only VISTOR and CUSTOMER fill the drop-down; other types type their plate, so nothing is
     * loaded for them.
     */
    protected void loadData() {
        //开始获取数据
        if (userType == CodeManager.VISTOR) {//游客类型
            ArrayList<String> itemsm = new ArrayList<>();
            // Builds eight sample plates by appending 0 through 7 to a fixed prefix.
            for (int i = 0; i < 8; i++) {
                itemsm.add("浙A8888" + i);
                textDropList.setItemsData(itemsm);
            }

        } else if (userType == CodeManager.CUSTOMER) {//获取所有车牌
            getAllCarPallte();
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }


    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /**
     * Builds the camera/album popup once and reuses it; each call reapplies the compression and
     * option settings to takePhoto before showing.
     */
    public void showTipPopupWindow() {


        // Makes sure the temp directory under external storage exists; the jpg file itself is not
        // created.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        Uri.fromFile(file);

        configCompress(takePhoto);
        configTakePhotoOption(takePhoto);

        // The builder runs only on the first call, and later calls reuse the same popup and its
        // listeners.
        if (commonPopupWindow == null)
            commonPopupWindow = new CommonPopupWindow.Builder(getContext())
                    .setView(R.layout.common_photo_pop)
                    .setAnimationStyle(R.style.load_pop_style)
                    .setOutsideTouchable(false)
                    .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                        @Override
                        public void getChildView(View view, int layoutResId) {
                            view.findViewById(R.id.camer).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(getActivity(), RecordActivity.class);
                                    // onActivityResult branches on the result code RecordActivity
                                    // returns, not on this request code 101.
                                    startActivityForResult(intent, 101);
                                    commonPopupWindow.dismiss();
                                }
                            });
                            view.findViewById(R.id.photo).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Lets the user pick up to 9 images; the results arrive in
                                    // takeSuccess.
                                    takePhoto.onPickMultiple(9);
                                    commonPopupWindow.dismiss();
                                }
                            });
                            view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    commonPopupWindow.dismiss();
                                }
                            });
                        }
                    })
                    .setBackGroundLevel(0.7f)
                    .setOutsideTouchable(true)
                    .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).create();


        if (!commonPopupWindow.isShowing()) {
            //用于整个window背景颜色变暗
            final WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
            lp.alpha = 0.7f;
            getActivity().getWindow().setAttributes(lp);
            commonPopupWindow
                    .showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("可见" + isVisibleToUser);
        if (!isVisibleToUser) {//退出fragment，隐藏软键盘
            // keyboardUtil is null until initView runs, and this hint can arrive before that.
            if (keyboardUtil != null)
                keyboardUtil.hideKeyboard();

        }
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        ArrayList<ImgModel> items1 = new ArrayList<>();
        ArrayList<TImage> images = result.getImages();
        Logger.e("图片个数" + images.size());
        if (images == null || images.size() == 0) {

            return;
        }

        for (TImage image : images) {

            Logger.e("图片路径" + image.getCompressPath());

            //压缩之后，图片不是原来的图片地址了
            ImgModel item = new ImgModel();
            item.setPic(image.getCompressPath());
            item.setVideo(false);
            items1.add(item);
        }

        // Message 1 either shows the list directly for visitors or uploads each image.
        Message message = new Message();
        message.what = 1;
        message.obj = items1;
        handler.sendMessage(message);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode: 101 is a still photo path, 102 a video with its first-frame
        // path, and 103 a camera-permission failure; any other code, including a cancel, does
        // nothing.
        if (resultCode == 101) {//照相，只上传图片
            String path = data.getStringExtra("path");
            Logger.e("path\n" + path);
            // Photos skip the Handler and go straight to uploadImage as type 1.
            uploadImage(1, ImageUtil.fileToBase64(path));

        }
        if (resultCode == 102) {//录像，接收视频文件和第一帧照片
            String url = data.getStringExtra("path");//第一帧截图的路径
            String url_video = data.getStringExtra("url");
            final ImgModel item = new ImgModel();//视频/图片对象

            item.setVideoUrl(url_video);
            item.setPic(url);
            item.setVideo(true);//视频

            // For visitors the video tile is added locally with no upload.
            if (userType == CodeManager.VISTOR) {
                BasePhotoAdapter.addData(item);
                return;
            }
            Message message = new Message();
            message.what = 0;
            message.obj = item;
            handler.sendMessage(message);

        }
        if (resultCode == 103) {
            Toast.makeText(getActivity(), "请检查相机权限~", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Posts one base64 image against settleId. The return value is "" on every path, so results
     * reach the strip only through the callback. Types other than 1 are uploaded but not shown.
     */
    public String uploadImage(final int type, String base64) {
        if (usersBean == null) {
            Toast.makeText(getActivity(), "当前用户不存在", Toast.LENGTH_LONG).show();
            return "";
        }
        // Reads the type from usersBean rather than the userType field, so the visitor check holds
        // even for callers that skip their own check.
        if (usersBean.getUser().getUserType() == CodeManager.VISTOR) {//游客类型
            return "";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        params.put("SettlementId", settleId);
        params.put("ImageType", type + "");
        params.put("ImageBase64", base64);
        params.put("IsBookOrder", "true");

        webServer.upLoadImg(false, params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // Id, Pic and PicType come from the server's Model1 object; a missing key
                    // raises JSONException and no tile is added.
                    JSONObject model = object.getJSONObject("Model1");
                    ImgModel item = new ImgModel();
                    item.setId(model.getInt("Id"));

                    item.setPic(model.getString("Pic"));//服务器上存的图片url（非本地的路径）
                    item.setPicType(model.getInt("PicType"));
                    if (type == 1) {//修车单照片
                        BasePhotoAdapter.addData(item);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String error) {

            }
        });
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds only after super has inflated the layout, since the lookups search this view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; a second unbind on the same binder throws.
        unbinder.unbind();

    }

    @OnClick(R.id.submit)
    public void onViewClicked() {
        //预约
        submitOrder();

    }

    /**
     * 提交预约；预约之前必须输入车牌号和联系电话
     */
    private void submitOrder() {
        // Visitors can fill in the form but never submit it.
        if (userType == CodeManager.VISTOR) {//游客类型
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        // CUSTOMER plates come from the drop-down, while every other non-visitor type uses the
        // typed plate.
        if (userType == CodeManager.CUSTOMER) {
            String carNum = textDropList.getText();
            // The drop-down shows the placeholder until a plate is picked, so matching it means
            // nothing was chosen.
            if ("请选择".equals(carNum)) {
                show(getActivity(), "请选择需要报修的车牌号");
                return;
            }
            params.put("LicensePlateNumber", textDropList.getText());

        } else {
            // Only empty text is rejected; a plate of spaces passes.
            if (et_car_num.getText().toString() == null || "".equals(et_car_num.getText().toString())) {
                show(getActivity(), "请选择需要报修的车牌号");
                return;
            }
            params.put("LicensePlateNumber", et_car_num.getText().toString());

        }
        String Phone = phone.getText().toString();
        // Only an empty phone is rejected, and its format is not checked.
        if ("".equals(Phone)) {
            show(getActivity(), "联系电话不能为空");
            return;
        }
        params.put("Phone", Phone);

        params.put("Token", usersBean.getToken());
        webServer.bookingOrder(false, params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Success switches straight to the booked panel without fetching the order again,
                // so settleId keeps its earlier value.
                show(true);
            }

            @Override
            public void onError(String error) {

            }
        });

    }

    /**
     * 仅限普通牛牛获取车牌
     */
    private void getAllCarPallte() {
        HashMap<String, String> params = new HashMap<>();
        params.put("Token", usersBean.getToken());
        // Only CUSTOMER users reach this, through loadData.
        webServer.getAllCarPlate(true, params, new ResultCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("Model1");
                    int len = jsonArray.length();
                    // A raw list takes each Model1 element as returned, so the drop-down gets
                    // whatever element type the server sends.
                    ArrayList strings = new ArrayList<>();
                    for (int i = 0; i < len; i++) {
                        strings.add(jsonArray.get(i));
                    }
                    textDropList.setItemsData(strings);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
