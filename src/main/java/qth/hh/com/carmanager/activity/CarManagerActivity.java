/*
 * Lists the current user's car plates in a three-column grid, with an edit mode for choosing
 * plates to delete and a header cell that opens AddCarActivity. initView sets up the grid and
 * getData fetches the plates; the fetch is repeated after a delete succeeds and after the add
 * screen returns. The mode is stored only as the text of tvEdit: "编辑" means normal mode and "完成"
 * means edit mode, and every mode check compares against these exact strings. selectMap holds the
 * chosen plates; convert reads it to paint each cell, and the delete button joins its keys into
 * the request.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.HashMap;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;
import qth.hh.com.carmanager.base.BaseApplication;
import qth.hh.com.carmanager.bean.CarManagerBean;
import qth.hh.com.carmanager.bean.UsersBean;
import qth.hh.com.carmanager.http.ResultCallback;
import qth.hh.com.carmanager.http.WebServer;
import qth.hh.com.carmanager.util.ToastUtil;

public class CarManagerActivity extends BaseActivity {

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_car)
    RecyclerView rvCar;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Last parsed plate list; null until the first successful fetch, which is why leaving edit
     * mode checks it.
     */
    private CarManagerBean carManagerBean;
    private UsersBean usersBean;
    private WebServer webServer;
    private BaseQuickAdapter baseQuickAdapter;//recycleview

    private String selectCar;

    private View addCarView;

    /**
     * Keys are the selected plate strings; values are always true and only the keys are read, so a
     * plate appears at most once.
     */
    private HashMap<String, Boolean> selectMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setFadeStatus(fadeView);
        // May be null; every request then sends an empty token instead.
        usersBean = (UsersBean) BaseApplication.getApp().getUsersBean();
        webServer = new WebServer(this);
        initRecyclerView();
        // Starts in normal mode, because all mode checks compare against this label.
        tvEdit.setText("编辑");
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void getData() {
        getAllCarPallte();
    }

    private void getAllCarPallte() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", usersBean == null ? "" : usersBean.getToken());
        webServer.getAllCarPlate(false, map, new ResultCallback() {
            @Override
            public void onSuccess(String res) {
                // Replaces the whole adapter list with getModel1; onError does nothing, so a
                // failed fetch leaves the previous list on screen.
                carManagerBean = new Gson().fromJson(res, CarManagerBean.class);
                baseQuickAdapter.setNewData(carManagerBean.getModel1());
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void deleteCar(String carPlateList) {
        HashMap<String, String> map = new HashMap<>();
        map.put("CarPlateList", carPlateList);
        map.put("token", usersBean == null ? "" : usersBean.getToken());
        webServer.deleteCarPlate(true, map, new ResultCallback() {
            @Override
            public void onSuccess(String res) {
                // Clears the selection before refetching, so deleted plates are not sent again and
                // the new rows bind white.
                selectMap.clear();
                getAllCarPallte();
                ToastUtil.showShortToast("删除成功");
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    private void initRecyclerView() {
        // Three cells per row.
        rvCar.setLayoutManager(new GridLayoutManager(this, 3));
        rvCar.setAdapter(baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_manager) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                // Each cell's background is rebuilt from selectMap on every bind, so changing
                // selectMap and then rebinding repaints it.
                LinearLayout linearLayout = holder.getView(R.id.ll_background);
                holder.setText(R.id.tv_cardNumber, item);
                // Routes taps on the cell background to the child-click listener below instead of
                // an item click.
                holder.addOnClickListener(R.id.ll_background);
                if (selectMap.containsKey(item)) {
                    linearLayout.setBackground(CarManagerActivity.this.getDrawable(R.drawable.shape_car_manager));
                } else {
                    linearLayout.setBackground(getResources().getDrawable(R.color.white));
                }
            }
        });
        baseQuickAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps change the selection only in edit mode; in normal mode they are ignored.
                if (tvEdit.getText().toString().equals("完成")) {
                    if (view.getId() == R.id.ll_background) {
                        // The clicked view is ll_background itself, and findViewById returns the
                        // view itself when its own id matches.
                        LinearLayout linearLayout = view.findViewById(R.id.ll_background);
                        selectCar = adapter.getData().get(position).toString();
                        // Toggles the plate: the first tap on A1 adds it and paints the highlight,
                        // a second tap removes it and paints white.
                        if (selectMap.containsKey(selectCar)) {
                            selectMap.remove(selectCar);
                            linearLayout.setBackground(getResources().getDrawable(R.color.white));
                        } else {
                            selectMap.put(selectCar, true);
                            linearLayout.setBackground(CarManagerActivity.this.getDrawable(R.drawable.shape_car_manager));
                        }
                    }
                }
            }
        });
        // The header cell doubles as the add-car button and is grayed while edit mode is on.
        addCarView = LayoutInflater.from(this).inflate(R.layout.header_car_manager, null);
        baseQuickAdapter.setHeaderView(addCarView);
        baseQuickAdapter.setHeaderViewAsFlow(true);
        addCarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adding is blocked during edit mode.
                if (tvEdit.getText().toString().equals("编辑")) {
                    Intent intent = new Intent(CarManagerActivity.this, AddCarActivity.class);
                    intent.putExtra("userBean", usersBean);
                    // Request code 1 is matched in onActivityResult to trigger a refetch.
                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    @OnClick({R.id.tv_edit, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                if (tvEdit.getText().toString().equals("编辑")) {
                    // Entering edit mode shows the delete button and grays the add header; the
                    // selection starts from whatever selectMap holds, which leaving edit mode
                    // always empties.
                    tvEdit.setText("完成");
                    tvDelete.setVisibility(View.VISIBLE);
                    addCarView.findViewById(R.id.ll_background).setBackgroundColor(
                            getResources().getColor(R.color.gray_ee));
                } else {
                    tvEdit.setText("编辑");
                    tvDelete.setVisibility(View.GONE);
                    addCarView.findViewById(R.id.ll_background).setBackgroundColor(
                            getResources().getColor(R.color.white));
                    // Leaving edit mode drops the selection and rebinds the data so highlighted
                    // rows repaint white. Before the first successful fetch carManagerBean is null
                    // and there are no rows to repaint.
                    selectMap.clear();
                    if (carManagerBean != null) {
                        baseQuickAdapter.setNewData(carManagerBean.getModel1());
                    }
                }
                break;
            case R.id.tv_delete:
                // Joins the selected plates with commas, e.g. {A1, B2} gives "A1,B2"; HashMap
                // order is unspecified, so the order of the plates can vary.
                StringBuilder str = new StringBuilder();
                for (String key : selectMap.keySet()) {
                    if (str.length() > 0) {
                        str.append(",");
                    }
                    str.append(key);
                }
                // With nothing selected, no request is sent and a toast is shown instead.
                if (!str.toString().equals("")) {
                    deleteCar(str.toString());
                } else {
                    ToastUtil.showShortToast("请选择要删除的车辆");
                }
                break;
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_car_manager;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches whatever the result code is, so backing out of the add screen also reloads the
        // list.
        if (requestCode == 1) {
            getAllCarPallte();
        }
    }
}
