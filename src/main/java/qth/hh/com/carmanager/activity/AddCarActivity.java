/*
 * Registers a car for the user passed in the "userBean" extra. Photo capture and display come from
 * TakeDrivingLicenseActivity. After a photo is taken, its compressed file is sent for recognition,
 * and the plate read from it fills etCarNumber, where it can be edited. Submitting sends the
 * plate, and the photo if one was taken, then returns RESULT_OK to the caller. Taps on iv_zj go on
 * to the parent's handler; only ib_submit is handled here.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.HashMap;

import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.LogUtil;

/**
 * 添加车辆：与拍摄行驶证同一页面（拍照、选图、显示），识别出的车牌填入输入框，可修改后登记
 */
public class AddCarActivity extends TakeDrivingLicenseActivity {
    @BindView(R.id.ib_submit)
    Button ibSubmit;
    @BindView(R.id.et_carNumber)
    EditText etCarNumber;//车牌号

    private WebServer carServer;
    private UsersBean userBean;
    private String licensePath;//行驶证照片

    @Override
    protected int setLayoutId() {
        return R.layout.activity_add_car;
    }

    @Override
    protected void initView() {
        super.initView();
        title.setText("添加车辆");
        // May be null, in which case token() sends an empty token.
        userBean = (UsersBean) getIntent().getSerializableExtra("userBean");
        carServer = new WebServer(this);
    }

    private String token() {
        return userBean == null ? "" : userBean.getToken();
    }

    @Override
    public void takeSuccess(TResult result) {
        // The parent runs first so it still shows the photo.
        super.takeSuccess(result);
        // Only the first image is used; its compressed file is both sent for recognition and kept
        // for registration.
        licensePath = result.getImages().get(0).getCompressPath();
        // The recognition call is posted to the UI thread, where it starts and where the EditText
        // is later updated.
        runOnUiThread(() -> readLicense(licensePath));
    }

    /**
     * 识别行驶证上的车牌
     */
    private void readLicense(String path) {
        HashMap<String, String> map = new HashMap<>();
        map.put("ImageBase64", ImageUtil.imageToBase64(path));
        map.put("token", token());
        carServer.setMobileVehicleLicense(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    // The plate is read from the "Result" key; if it is missing, the exception is
                    // only logged and the field keeps what the user typed.
                    etCarNumber.setText(new JSONObject(response).getString("Result"));
                } catch (JSONException e) {
                    LogUtil.d(e.getMessage());
                }
            }

            @Override
            public void onError(String e) {
                show(AddCarActivity.this, e);
            }
        });
    }

    /**
     * 登记车辆，成功后返回车辆列表
     */
    private void addCar() {
        // Whitespace is trimmed and letters are upper-cased, so " 京a12345 " is sent as "京A12345".
        String plate = etCarNumber.getText().toString().trim().toUpperCase();
        if (plate.isEmpty()) {
            show(this, "请输入车牌号");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("LicensePlateNumber", plate);
        // A car can be added without a photo; then no image is sent.
        if (licensePath != null) {
            map.put("ImageBase64", ImageUtil.imageToBase64(licensePath));
        }
        map.put("Token", token());
        carServer.addUserManagerCar(map, false, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                show(AddCarActivity.this, "添加成功");
                // RESULT_OK lets the calling screen know a car was added.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(String e) {
                show(AddCarActivity.this, e);
            }
        });
    }

    @Override
    @OnClick({R.id.iv_zj, R.id.ib_submit})
    public void onViewClicked(View view) {
        // Both ids reach this override, so anything other than submit must go to super for the
        // photo handling to keep working.
        if (view.getId() == R.id.ib_submit) {
            addCar();
        } else {
            super.onViewClicked(view);
        }
    }
}
