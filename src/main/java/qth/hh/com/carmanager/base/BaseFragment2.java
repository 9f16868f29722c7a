/*
 * Unlike BaseFragment, this class inflates and binds a new view on each onCreateView and calls
 * initView there, before onViewCreated marks the page prepared. After that, each visible hint
 * calls lazyLoad and each hidden hint calls stopLoad. Both may run repeatedly, and stopLoad must
 * cope with there being no view.
 */
package qth.hh.com.carmanager.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of a pager page that starts its work when shown (lazyLoad) and stops it when hidden
 * (stopLoad). It inflates getContentViewId(), binds the views and calls initView.
 */
public abstract class BaseFragment2 extends Fragment {
    private Unbinder unbinder;
    private boolean isPrepared;

    protected abstract int getContentViewId();

    protected abstract void initView(View view);

    protected abstract void lazyLoad();

    /**
     * May run before the view exists.
     */
    protected abstract void stopLoad();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        // Bound before initView so the subclass can use its bound fields there.
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isPrepared = true;
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isPrepared) {
                lazyLoad();
            }
        } else {
            // Runs on every hidden hint with no isPrepared check, including those the pager sends
            // before the view exists.
            stopLoad();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that a visible hint after the view is gone does not call lazyLoad on unbound
        // views.
        isPrepared = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    protected void setFadeStatus(View fadeView) {
        fadeView.post(() -> {
            ViewGroup.LayoutParams layoutParams = fadeView.getLayoutParams();
            // 0 when the platform has no status_bar_height dimension.
            int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
            layoutParams.height = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
            fadeView.setLayoutParams(layoutParams);
        });
    }
}
