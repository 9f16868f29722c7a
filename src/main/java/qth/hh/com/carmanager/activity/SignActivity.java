/*
 * Captures a handwritten signature on a drawing view, saves it as a PNG and returns the file path
 * to the caller. initView sets up the pen and a blank white canvas and reads the settlement id
 * from the starting intent, while getData loads the current user. The confirm button and a
 * successful upload end the same way: save the image, put the path in the result under "path" with
 * result code 1000, and finish.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.Common;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.wedgit.LinePathView;

public class SignActivity extends BaseActivity {


    @BindView(R.id.line)
    LinePathView line;
    @BindView(R.id.sure)
    TextView sure;
    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected void initView() {
        title.setText("电子签名");
        // Posted so it runs after layout, when the view has LinearLayout params that can be
        // resized to the status bar height from getStateBar3.
        fadeView.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) fadeView.getLayoutParams();
                params.height=getStateBar3();
                fadeView.setLayoutParams(params);
            }
        });
        line.setBackColor(Color.parseColor("#ffffff"));
        line.setPaintWidth(20);
        line.setPenColor(Color.BLACK);
        // The canvas is cleared after the colors are set, so it starts blank in the chosen
        // background color.
        line.clear();
        sure.setOnClickListener(v -> {
            Intent intent=new Intent();
            intent.putExtra("path",saveSign());
            setResult(1000,intent);
            finish();
        });
        webServer=new WebServer(this);
        settleId=getIntent().getStringExtra("settlementId");
    }

    /**
     * Sends the image as base64 together with the token, settlement id and image type. It returns
     * an empty string in every case: the result reaches the caller only through the success
     * callback, and errors are ignored.
     */
    public String uploadImage(int type, String base64data ) {
        if (usersBean==null){
            Toast.makeText(this,"当前用户不存在",Toast.LENGTH_LONG).show();
            return "";
        }
        HashMap<String, String> parame=new HashMap<>();
        parame.put("Token", usersBean.getToken());
        parame.put("SettlementId", settleId);
        parame.put("ImageType",type+"");
        parame.put("ImageBase64", base64data);
        webServer.upLoadImg(false, parame, new ResultCallback() {
            @Override
            public void onSuccess(String data ) {
                Intent intent=new Intent();
                intent.putExtra("path",saveSign());
                setResult(1000,intent);
                finish();
            }

            @Override
            public void onError(String error) {

            }
        });
        return "";
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_sign;
    }

    private UsersBean usersBean;
    private WebServer webServer;
    private String settleId;
    private String saveSign() {
        // The timestamp in the name gives each save its own file under the cache folder; for
        // example, a call at time 1000 ms writes "1000.png" there.
        String path= Common.CACHE_STAFF_IMAGES+System.currentTimeMillis()+".png";
        File file=new File(path);
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        // An IOException is only printed, so the path is returned even if nothing was written to
        // it.
        try {
            line.save(path,true,10);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    protected void getData() {
        usersBean= (UsersBean) BaseApplication.getApp().getUsersBean();
        if (usersBean==null)
            show(SignActivity.this,"当前用户不存在");
    }

    @Override
    protected void loadData() {

    }
}
