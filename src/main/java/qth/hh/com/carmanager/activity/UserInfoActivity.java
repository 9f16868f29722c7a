/*
 * The cached UsersBean taken from the application is the shared state of this screen. loadData
 * copies its user into the form. getData and save each replace that user with the Model1 object
 * from their responses. initView fills the form from the cache straight away, and only the submit
 * button is handled here; every other click falls through to the parent screen's handler.
 */
package qth.hh.com.carmanager.activity;

import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.adapter.PhotoAdapter;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.base.CodeManager;
import qth.hh.com.carmanager.bean.ImgModel;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.event.UserChangeEvent;
import qth.hh.com.carmanager.http.FastJsonUtil;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.ImageUtil;
import qth.hh.com.carmanager.util.Utils;

/**
 * 个人信息：与完善个人资料同一页面，填入当前资料，只提交改动的头像和新加的名片照片；保存后更新本地用户并
 * 通知"我的"页面刷新
 */
public class UserInfoActivity extends CommitUserInfoActivity {
    /**
     * Created in initView; both the refresh request and the save request go through it.
     */
    private WebServer infoServer;
    /**
     * Taken from the application in initView. The form is filled from it, and both requests write
     * their result user back into it.
     */
    private UsersBean usersBean;

    @Override
    protected void initView() {
        super.initView();
        title.setText("个人信息");
        submit.setText("保存");
        // The phone number is shown but cannot be edited, and save never sends a MobilePhone
        // value.
        number.setEnabled(false);
        menuicon.setOnClickListener(v -> finish());
        infoServer = new WebServer(this);
        usersBean = BaseApplication.getApp().getUsersBean();
        // Fills the form from the cached user at once, without waiting for the server.
        loadData();
    }

    /**
     * 取服务器上的最新资料
     */
    @Override
    protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        // The refresh sends only the token; the server decides whose data comes back.
        map.put("Token", usersBean.getToken());
        infoServer.updateUserInfo(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // The Model1 node of the response is parsed into a UserBean, replaces the cached
                // user, and is copied back into the form.
                usersBean.setUser(new Gson().fromJson(FastJsonUtil.getNoteString(response, "Model1"), UsersBean.UserBean.class));
                loadData();
            }

            @Override
            public void onError(String msg) {
                show(UserInfoActivity.this, msg);
            }
        });
    }

    @Override
    protected void loadData() {
        UsersBean.UserBean user = usersBean.getUser();
        name.setText(user.getUserName());
        company.setText(user.getCompanyName());
        number.setText(user.getMobilePhone());
        tvcardNumber.setText(user.getLicensePlateNumber());
        jobname.setText(user.getJobTitle());
        // The default icon is used as a placeholder while the image loads or when it cannot be
        // shown.
        avatar.loadCircle(user.getUserImage(), R.mipmap.user_default_icon);
    }

    @Override
    public void onViewClicked(View view) {
        // Only the submit button is handled here; every other id keeps the parent's behaviour.
        if (view.getId() == R.id.submit) {
            save();
        } else {
            super.onViewClicked(view);
        }
    }

    private void save() {
        String nameStr = name.getText().toString().trim();
        // The name is trimmed first, so a name made only of spaces counts as empty and is
        // rejected.
        if (nameStr.isEmpty()) {
            show(this, "联系人不能为空");
            return;
        }
        if (Utils.containsEmoji(nameStr)) {
            show(this, "用户姓名不支持表情");
            return;
        }
        // The limit counts chars: for example, an 11-character name passes and a 12-character name
        // is rejected.
        if (nameStr.length() > 11) {
            show(this, "用户姓名不能超过11个字");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("UserName", nameStr);
        map.put("CompanyName", company.getText().toString().trim());
        map.put("LicensePlateNumber", tvcardNumber.getText().toString().trim());
        map.put("JobTitle", jobname.getText().toString().trim());
        // 头像换过时是本地文件
        String avatarPath = avatar.getImageLoader().getUrl();
        // An unchanged avatar still holds a server URL, so no local file exists for it and no
        // UserImage is sent; the null check comes before the File is built.
        if (avatarPath != null && new File(avatarPath).exists()) {
            map.put("UserImage", ImageUtil.fileToBase64(avatarPath));
        }
        // Every photo currently in the adapter is encoded and sent, and an empty list leaves
        // ImageList out of the request.
        List<ImgModel> pics = ((PhotoAdapter) photos.getAdapter()).getData();
        if (!pics.isEmpty()) {
            ArrayList<String> base64List = new ArrayList<>();
            for (ImgModel imgModel : pics) base64List.add(ImageUtil.fileToBase64(imgModel.getPic()));
            map.put("ImageList", new GsonBuilder().disableHtmlEscaping().create().toJson(base64List));
        }
        // The token goes into the same form map as the edited fields.
        map.put("Token", usersBean.getToken());
        infoServer.editName(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String response) {
                usersBean.setUser(new Gson().fromJson(FastJsonUtil.getNoteString(response, "Model1"), UsersBean.UserBean.class));
                // After a successful save the profile counts as complete, and the whole bean is
                // handed back to the application.
                usersBean.setIsFull(true);
                BaseApplication.getApp().setUsersBean(usersBean);
                // The INFOUPDATE event tells any subscriber that the user's data has changed.
                EventBus.getDefault().post(new UserChangeEvent(CodeManager.INFOUPDATE));
                show(UserInfoActivity.this, "保存成功");
                finish();
            }

            @Override
            public void onError(String msg) {
                // On failure the message is shown and the screen stays open with the user's edits,
                // so the save can be tried again.
                show(UserInfoActivity.this, msg);
            }
        });
    }
}
