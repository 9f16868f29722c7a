/*
 * Builds on TakePhotoFragment so each page can take or pick photos, and adds helpers for toasts,
 * the status-bar spacer, hiding the keyboard and photo settings. A view lifetime runs through
 * onCreateView and then onViewCreated, which calls initView and marks the page prepared. It ends
 * in onDestroyView, which clears the cached view, the binding and the prepared flag. lazyLoad can
 * run many times, once for each visible hint after preparation, so its work must bear repeating.
 */
package qth.hh.com.carmanager.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoFragment;
import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.LubanOptions;
import org.devio.takephoto.model.TakePhotoOptions;
import org.devio.takephoto.permission.TakePhotoInvocationHandler;

import qth.hh.com.carmanager.XTakePhotoImpl;

/**
 * Base of the pager fragments. The view of setLayoutId() is made once per view lifetime (repeated
 * onCreateView calls return the same view), initView runs once it exists, and lazyLoad each time
 * the page becomes visible after that.
 */
public abstract class BaseFragment extends TakePhotoFragment {
    private View rootView;
    private Unbinder unbinder;
    private TakePhoto takePhoto;
    private boolean isPrepared;

    protected abstract int setLayoutId();

    protected abstract void initView(View view, Bundle savedInstanceState);

    protected abstract void lazyLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and binding happen only on the first call in a view lifetime, so only one
        // Unbinder is kept.
        if (rootView == null) {
            rootView = inflater.inflate(setLayoutId(), container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view, savedInstanceState);
        // Set after initView, so lazyLoad never runs before initView has prepared the views.
        isPrepared = true;
        // Catches a visible hint that came before the view existed, when setUserVisibleHint
        // skipped lazyLoad.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            lazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        // Dropping the cached view makes the next onCreateView inflate and bind again.
        rootView = null;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public TakePhoto getTakePhoto() {
        // Made on first use and kept, so every later call returns the same TakePhoto, wrapped by
        // the library's permission-handling proxy for this fragment.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new XTakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    public void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Gives the status-bar spacer view the height of the status bar.
     */
    protected void setFadeStatus(View fadeView) {
        // Posted so the change runs after the spacer is attached and has layout params.
        fadeView.post(() -> {
            ViewGroup.LayoutParams layoutParams = fadeView.getLayoutParams();
            layoutParams.height = getStateBar3();
            fadeView.setLayoutParams(layoutParams);
        });
    }

    protected int getStateBar3() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to 0 when the platform has no status_bar_height dimension.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    protected void hideSoftKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Compresses picked photos to at most 3 MB and 1080 × 1920, keeping the originals.
     */
    protected void configCompress(TakePhoto takePhoto) {
        // 3 * 1024 * 1024 = 3,145,728 bytes.
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(1920).setMaxWidth(1080).setMaxSize(3 * 1024 * 1024).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, false);
    }

    protected void configTakePhotoOption(TakePhoto takePhoto) {
        // Uses the system gallery rather than TakePhoto's own, and has the library correct image
        // rotation.
        TakePhotoOptions.Builder builder = new TakePhotoOptions.Builder();
        builder.setWithOwnGallery(false);
        builder.setCorrectImage(true);
        takePhoto.setTakePhotoOptions(builder.create());
    }
}
