/*
 * Shows one part straight from the "bean" extra. getData asks QueryDetailsPresenter for the stock
 * of the same part number, and onDataSuccess stores those entries and redraws. Tapping the picture
 * opens a bottom sheet, built on first use, that starts a TakePhoto capture or pick. takeSuccess
 * uploads the compressed file through Retrofit, and the result returns on the main thread through
 * onDataSuccessT or onFailedT. A successful upload calls getData again to refresh the stock. The
 * presenter is attached in initView and detached in onDestroy.
 */
package qth.hh.com.carmanager.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.sunfusheng.GlideImageView;

import java.io.File;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.TResult;

import qth.hh.com.carmanager.ApiService;
import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.VO.CheckShopBean;
import qth.hh.com.carmanager.VO.SubmitBean;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.IBaseView;
import qth.hh.com.carmanager.base.TBaseView;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.presenter.QueryDetailsPresenter;
import qth.hh.com.carmanager.util.RetrofitUtils;

/**
 * 配件详情：图片、名称、编号、车型、成本和各仓位库存（IBaseView）；点击图片拍照或选图，上传为配件照片
 * （TBaseView）
 */
public class PjDetailsActivity extends BaseActivity implements IBaseView<CheckShopBean>, TBaseView<SubmitBean> {
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.menuicon)
    ImageView menuicon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_pic)
    GlideImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pjbh)
    TextView tvPjbh;
    @BindView(R.id.tv_cx)
    TextView tvCx;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_stock)
    TextView tvStock;

    /**
     * Attached in initView and detached in onDestroy.
     */
    private final QueryDetailsPresenter queryDetailsPresenter = new QueryDetailsPresenter();
    /**
     * Can be replaced by the entry from the stock query whose warehouse slot matches.
     */
    private CheckShopBean.DataBean.ListBean bean;
    /**
     * Null until the first successful query, so loadData then shows the bean alone.
     */
    private List<CheckShopBean.DataBean.ListBean> stocks;//各仓库的库存
    /**
     * An empty string when no user is logged in.
     */
    private String userId;
    private TakePhoto takePhoto;
    private BottomSheetDialog bottomSheetDialog;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_pj_details;
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        // Must be present, because getData, loadData and upload all use it without a null check.
        bean = (CheckShopBean.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        UsersBean usersBean = BaseApplication.getApp().getUsersBean();
        userId = usersBean == null ? "" : String.valueOf(usersBean.getUser().getId());
        queryDetailsPresenter.attachView(this);
        loadData();
    }

    @Override
    protected void getData() {
        queryDetailsPresenter.showlist(bean.getPjbh(), userId, "");
    }

    @Override
    protected void loadData() {
        // The picture path is cast, so it must be a String or null.
        ivPic.load((String) bean.getPic_path());
        tvName.setText(bean.getPjmc());
        tvPjbh.setText("编号：" + bean.getPjbh());
        tvCx.setText("车型：" + bean.getCpcm());
        tvPrice.setText("成本：¥" + bean.getCbje());
        StringBuilder stock = new StringBuilder();
        // Falls back to a one-line list built from bean itself when no stock data has arrived yet.
        for (CheckShopBean.DataBean.ListBean b : stocks == null || stocks.isEmpty() ? Collections.singletonList(bean) : stocks) {
            // Entries are separated by newlines, for example "仓位 A：3个\n仓位 B：5个" for two slots.
            if (stock.length() > 0) stock.append("\n");
            stock.append("仓位 ").append(b.getPjcw()).append("：").append(b.getSl()).append(b.getDw().trim());
        }
        tvStock.setText(stock.toString());
    }

    @Override
    public void onDataSuccess(CheckShopBean data) {
        // A non-zero code or missing data is reported like a failure, and the view is left
        // unchanged.
        if (data.getCode() != 0 || data.getData() == null) {
            onFailed(data.getMsg());
            return;
        }
        stocks = data.getData().getList();
        // Matches on warehouse slot. If several entries match, the last one wins; if none match,
        // the bean is kept.
        for (CheckShopBean.DataBean.ListBean b : stocks) {
            if (b.getPjcw().equals(bean.getPjcw())) bean = b;
        }
        loadData();
    }

    @Override
    public void onFailed(String error) {
        show(this, error);
    }

    /**
     * 上传配件照片
     */
    private void upload(String path) {
        File file = new File(path);
        // Sent as form field "file" with the file's own name and an image/jpeg body.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), file));
        // The part number travels with the file as a text/plain part.
        RequestBody pjbh = RequestBody.create(MediaType.parse("text/plain"), bean.getPjbh());
        showLoading("正在上传");
        // The request runs on the io scheduler and its results are delivered on the main thread.
        RetrofitUtils.getInstance().create(ApiService.class).uploadimg(part, pjbh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SubmitBean submitBean) {
                        // Both outcomes go through the TBaseView callbacks, and each of them hides
                        // the loading indicator.
                        onDataSuccessT(submitBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        onFailedT(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDataSuccessT(SubmitBean data) {
        hideLoading();
        if (data.getCode() != 0 || data.getData() == null) {
            onFailedT(data.getMsg());
            return;
        }
        show(this, "上传成功");
        // Shows the uploaded picture from the returned address right away, then reloads the stock.
        ivPic.load(data.getData().getUrl());
        getData();
    }

    @Override
    public void onFailedT(String error) {
        hideLoading();
        show(this, "上传失败：" + error);
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // Only the first image is used, taken from its compressed path.
        String path = result.getImages().get(0).getCompressPath();
        // Posted to the UI thread so the loading indicator and the request start from there.
        runOnUiThread(() -> upload(path));
    }

    private final View.OnClickListener listener = v -> {
        switch (v.getId()) {
            case R.id.camer:
                // The current time in milliseconds names the file, so each capture gets a new file
                // in the external cache.
                takePhoto.onPickFromCapture(Uri.fromFile(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg")));
                break;
            case R.id.photo:
                // The pick is limited to one image.
                takePhoto.onPickMultiple(1);
                break;
        }
        // Every button, including cancel, closes the sheet.
        bottomSheetDialog.dismiss();
    };

    @OnClick({R.id.menuicon, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.menuicon:
                finish();
                break;
            case R.id.iv_pic:
                // The sheet and TakePhoto are set up on the first tap only; the sheet's listener
                // can run only after this, so takePhoto is set by then.
                if (bottomSheetDialog == null) {
                    takePhoto = getTakePhoto();
                    configCompress(takePhoto);
                    configTakePhotoOption(takePhoto);
                    bottomSheetDialog = new BottomSheetDialog(this);
                    View pop = View.inflate(this, R.layout.common_photo_pop, null);
                    pop.findViewById(R.id.camer).setOnClickListener(listener);
                    pop.findViewById(R.id.photo).setOnClickListener(listener);
                    pop.findViewById(R.id.cancel).setOnClickListener(listener);
                    bottomSheetDialog.setContentView(pop);
                }
                bottomSheetDialog.show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before the base class is destroyed.
        queryDetailsPresenter.detachView();
        super.onDestroy();
    }
}
