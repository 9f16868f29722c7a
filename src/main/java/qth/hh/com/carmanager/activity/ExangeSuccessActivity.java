/*
 * Shows the screen after an exchange succeeds and routes its three buttons: one opens the exchange
 * log and the other two close this screen. A single shared click listener switches on the view id
 * to pick the action, and onCreate attaches it to the buttons once the views are bound.
 */
package qth.hh.com.carmanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import qth.hh.com.carmanager.R;
import qth.hh.com.carmanager.base.BaseActivity;

public class ExangeSuccessActivity extends BaseActivity {

    @BindView(R.id.fade_view)
    View fadeView;
    @BindView(R.id.btn_backOrder)
    Button btn_backOrder;
    @BindView(R.id.btn_backStore)
    Button btn_backStore;
    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_exange_success;
    }
    /**
     * One listener serves all three buttons. Ids not listed fall to default and do nothing.
     * btn_backStore and ib_back only call finish, which returns to whatever activity lies beneath
     * in the back stack.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_backOrder:
                    // The log screen is pushed on top without finishing this one, so backing out
                    // of it returns here.
                    Intent intent = new Intent(ExangeSuccessActivity.this,ExangeLogActivity.class);
                    startActivity(intent);
                    break;
                case R.id.btn_backStore:
                    finish();
                    break;
                case R.id.ib_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must run before the setOnClickListener calls below, because the annotated fields
        // stay null until ButterKnife.bind fills them.
        ButterKnife.bind(this);
        setFadeStatus(fadeView);
        btn_backOrder.setOnClickListener(onClickListener);
        btn_backStore.setOnClickListener(onClickListener);
        ib_back.setOnClickListener(onClickListener);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void getData() {

    }
}
