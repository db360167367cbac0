/*
 * Lets the user cancel an order by choosing one of two fixed reasons or writing a custom one. It
 * sends the choice through a ReturnOrderPresenter and closes with result code 100 when the
 * presenter reports success through cancelorder. onCreate calls the private no-argument initView,
 * which reads the order from the "orderCartBean" extra, shows its order number and creates the
 * presenter; the overridden initView(Bundle) has an empty body. Failures from the presenter are
 * shown as a toast and keep the screen open.
 */
package com.ralrivia.shop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrivia.shop.R;
import com.ralrivia.shop.base.BaseAppcompatActivity;
import com.ralrivia.shop.bean.OrderCartBean;
import com.ralrivia.shop.block.ReturnOrderContract;
import com.ralrivia.shop.block.ReturnOrderModel;
import com.ralrivia.shop.block.ReturnOrderPresenter;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;

public class CancelOrderActivity extends BaseAppcompatActivity implements View.OnClickListener, ReturnOrderContract.View {
    private TextView cancel_text;
    private TextView candel_order;
    private TextView candel_order_1;
    private TextView candel_candel;
    private LinearLayout cancel_layou;
    private OrderCartBean orderCartBean;
    private EditText edit_content;
    private RadioGroup cancel_group;
    private RadioButton cancel_radiobut;
    private RadioButton cancel_radiobut2;
    private RadioButton cancel_radiobut3;
    private Button cancel_but;
    private ReturnOrderPresenter returnOrderPresenter;
    private String token;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_cancelorder;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        // This resolves to the private overload below, not the empty initView(Bundle) override.
        initView();
    }

    private void initView() {
        initToolBar(R.drawable.arrow_right);
        edit_content = (EditText) findViewById(R.id.cancelorder_edit);
        cancel_layou = (LinearLayout) findViewById(R.id.cancel_layou);
        cancel_text = (TextView) findViewById(R.id.cancel_text);
        candel_order = (TextView) findViewById(R.id.candel_order);
        candel_order_1 = (TextView) findViewById(R.id.candel_order_1);
        candel_candel = (TextView) findViewById(R.id.candel_candel);
        cancel_group = (RadioGroup) findViewById(R.id.cancel_group);
        orderCartBean = (OrderCartBean) getIntent().getSerializableExtra("orderCartBean");
        cancel_but = (Button) findViewById(R.id.cancel_but);
        cancel_but.setOnClickListener(this);
        cancel_radiobut = (RadioButton) findViewById(R.id.cancel_radiobut);
        cancel_radiobut2 = (RadioButton) findViewById(R.id.cancel_radiobut2);
        cancel_radiobut3 = (RadioButton) findViewById(R.id.cancel_radiobut3);
        // The screen shows getOrder_id while the cancel request sends getId, so these are two
        // separate fields of the order.
        candel_order_1.setText(orderCartBean.getOrder_id());
        token = SettingHelper.getSharedPreferences(this, "token", "");
        returnOrderPresenter = new ReturnOrderPresenter(new ReturnOrderModel(), this, SchedulerProvider.getInstance());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_but:
                // num_click records which reason was picked: 0 and 1 are the fixed reasons and 2
                // is the free-text path.
                int num_click=0;
                String return_content="";
                String return_info="";
                if(cancel_radiobut.isChecked()){
                    return_content="改买其他商品";
                    num_click=0;
                }else if(cancel_radiobut2.isChecked()){
                    return_content="从其他店铺购买";
                    num_click=1;
                }else{
                    return_content="other";
                    num_click=2;
                    return_info=edit_content.getText().toString();
                }
                // The fixed reasons are sent at once with an empty return_info. The free-text path
                // is sent with return_content "other" only when the text is non-empty; otherwise
                // the toast asks for input.
                if(num_click==0||num_click==1||(num_click==2&&!TextUtils.isEmpty(return_info))){
                    returnOrderPresenter.cancel_order(token, ""+orderCartBean.getId(),return_content,return_info);
                }else{
                    Toast.makeText(this,"请输入内容",Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }

    @Override
    public void getDataFail(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void returnorder(String result) {

    }

    @Override
    public void cancelorder(String result) {
        // Result code 100 tells the launching screen that the cancel request succeeded.
        setResult(100);
        finish();
    }

    @Override
    public void quxiaoorder(String result) {

    }
}
