/*
 * Shows the signed-in user's profile, balances and order shortcuts. The user counts as signed in
 * whenever a non-empty value is stored under the key token through SettingHelper. loadData reads
 * that token and either asks LoginPresenter for the profile, which arrives in getPersonSuccess, or
 * shows the login button. Logging out sends the token to the presenter, and outapp then blanks the
 * token and every field. Both loadData with a token and outapp refresh each listener held by
 * RefreshcartHelper. A return from LoginActivity with result code 2 runs loadData again.
 */
package com.ralrivia.shop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ralrivia.shop.R;
import com.ralrivia.shop.activity.AccountSecurityActivity;
import com.ralrivia.shop.activity.GoodsAddressActivity;
import com.ralrivia.shop.activity.LoginActivity;
import com.ralrivia.shop.activity.OrderActivity;
import com.ralrivia.shop.bean.LoginBean;
import com.ralrivia.shop.bean.PersonnalBean;
import com.ralrivia.shop.block.LoginContract;
import com.ralrivia.shop.block.LoginModel;
import com.ralrivia.shop.block.LoginPresenter;
import com.ralrivia.shop.listener.RefreshListener;
import com.ralrivia.shop.listener.RefreshcartHelper;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;
import com.ralrivia.shop.util.SettingHelper;
import com.ralrivia.shop.view.CircleImageView;

import java.util.List;

public class MyFragment extends Fragment implements View.OnClickListener,LoginContract.View{
        /**
         * Set in onAttach and used as the Context for intents, toasts, Glide and preference
         * access.
         */
        private Activity activity;
        private RelativeLayout rel_;
        private CircleImageView circleImageView;
        private TextView text_username;
        private TextView text_mobile;
        private TextView text_losebance;
        private TextView text_virtualbalance;
        private TextView text_beanbalance;
        private TextView text_fundsbalanace;
        private TextView text_myorder;
        private TextView text_statepay;
        private TextView text_sendgoods;
        private TextView text_getgoods;
        private TextView text_finish;
        private TextView text_refund;
        private RelativeLayout text_usersafe;
        private RelativeLayout text_address;
        private TextView text_outlogin;
        private TextView btn_login;
        private LoginPresenter loginPresenter;
    @Override
    public void onAttach(Activity a){
            super.onAttach(a);
            activity = a;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.my_fragment,null);
        initView(view);

        return view;
    }

    private void initView(View view) {
        btn_login = (TextView)view.findViewById(R.id.btn_login);
        rel_ = (RelativeLayout)view.findViewById(R.id.my_framelayout);
        circleImageView = (CircleImageView) view.findViewById(R.id.my_fragmenthead);
        text_username = (TextView)view.findViewById(R.id.my_fragmentusername);
        text_mobile = (TextView)view.findViewById(R.id.my_fragmentphone);
        text_losebance = (TextView)view.findViewById(R.id.my_fragmentlosemoney);
        text_virtualbalance = (TextView)view.findViewById(R.id.my_fravirtualbalance);
        text_beanbalance = (TextView)view.findViewById(R.id.my_fragmentbeanbalance);
        text_fundsbalanace = (TextView)view.findViewById(R.id.my_fragmentfunds);
        text_myorder = (TextView)view.findViewById(R.id.my_fragmentmyorder);
        text_statepay = (TextView)view.findViewById(R.id.myfragment_statepay);
        text_sendgoods = (TextView)view.findViewById(R.id.myfragment_sendgoods);
        text_getgoods = (TextView)view.findViewById(R.id.myfragment_getgoods);
        text_finish = (TextView)view.findViewById(R.id.myfragment_finish);
        text_refund = (TextView)view.findViewById(R.id.my_fragmentrefund);
        text_usersafe = (RelativeLayout) view.findViewById(R.id.my_fragmentusersafe);
        text_address = (RelativeLayout) view.findViewById(R.id.my_fragmentaddress);
        text_outlogin = (TextView)view.findViewById(R.id.my_fragmentoutapp);
        // Hidden by default; loadData shows it again only when a token is present.
        text_outlogin.setVisibility(View.GONE);
        // Must exist before loadData runs at the end of initView, because loadData calls getperson
        // on it when a token is stored.
        loginPresenter = new LoginPresenter(new LoginModel(),this,SchedulerProvider.getInstance());
        //设置添加监听器

        rel_.setOnClickListener(this);
        text_myorder.setOnClickListener(this);
        text_statepay.setOnClickListener(this);
        text_sendgoods.setOnClickListener(this);
        text_getgoods.setOnClickListener(this);
        text_finish.setOnClickListener(this);
        text_refund.setOnClickListener(this);
        text_usersafe.setOnClickListener(this);
        text_address.setOnClickListener(this);
        text_outlogin.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        loadData();

    }

    /**
     * The token is read on every click before the switch, but only the address and logout entries
     * use it. The order entries pass position 0 to 4 to OrderActivity, and account security opens
     * without any token check.
     */
    @Override
    public void onClick(View v) {
         //现在的逻辑：每次都检查token的值，而不是频繁看他的登录状态
         String token = SettingHelper.getSharedPreferences(activity,"token","");
         switch (v.getId()){
            case R.id.btn_login:
                Intent intent =  new Intent(activity,LoginActivity.class);
                // Request code 1 is set here, but onActivityResult checks only the result code.
                startActivityForResult(intent,1);
                break;
            case R.id.my_fragmentmyorder:
                // 所有的订单
                Intent intent1 = new Intent(activity,OrderActivity.class);
                // 页面通信 ， 传参
                intent1.putExtra("position",0);
                startActivity(intent1);
                break;

            case R.id.myfragment_statepay:
                // 代付款订单
                Intent intent2 = new Intent(activity,OrderActivity.class);
                intent2.putExtra("position",1);
                startActivity(intent2);
                break;
            case R.id.myfragment_sendgoods:
                 //待发货订单
                Intent intent3 = new Intent(activity,OrderActivity.class);
                intent3.putExtra("position",2);
                startActivity(intent3);
                break;
            case R.id.myfragment_getgoods:
                // 待收货订单
                Intent intent4 = new Intent(activity,OrderActivity.class);
                intent4.putExtra("position",3);
                startActivity(intent4);
                break;
            case R.id.myfragment_finish:
                //交易成功订单
                Intent intent5 = new Intent(activity,OrderActivity.class);
                intent5.putExtra("position",4);
                startActivity(intent5);
                break;
            case R.id.my_fragmentusersafe:
                //跳转页面
                Intent intent9 = new Intent(activity,AccountSecurityActivity.class);
                startActivity(intent9);
                break;
            // Needs a stored, non-empty token; a null or empty one shows the outlogin string as a
            // toast and opens nothing.
            case R.id.my_fragmentaddress:
                // 判断用户是否登录
                if(token!=null && !token.equals("") ){
                    Intent intent8 = new Intent(activity,GoodsAddressActivity.class);
                    startActivity(intent8);
                }else{
                    Toast.makeText(activity,activity.getResources().getString(R.string.outlogin),Toast.LENGTH_SHORT).show();
                }
                break;
            // Only sends the current token to the presenter; local sign-out state is cleared in
            // outapp, not in this case.
            case R.id.my_fragmentoutapp:
                    // 退出登录代码 ， 请求网络
                loginPresenter.outapp(token);
                 break;
        }
    }

    /**
     * Left empty, like getUsername, showmessage and registersuccess. This screen acts only on the
     * profile, failure and logout callbacks.
     */
    @Override
    public void getDataSuccess(LoginBean loginBean) {

    }

    @Override
    public void getDataFail(String message) {
            Toast.makeText(activity,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Fills the header from the profile and also saves the head picture value under headpic. It
     * then hides the login button and shows the avatar.
     */
    @Override
    public void getPersonSuccess(PersonnalBean personnalBean) {
        //设置用户头像
        Glide.with(activity).load(personnalBean.getHeadPic()).into(circleImageView);
        text_username.setText(personnalBean.getUserName());
        text_mobile.setText(personnalBean.getMobile());
        SettingHelper.setEditor(activity,"headpic",personnalBean.getHeadPic());
        text_losebance.setText(personnalBean.getBalance());
        text_virtualbalance.setText("虚拟币余额:"+personnalBean.getX_money());
        text_beanbalance.setText("五福豆余额:"+personnalBean.getPin());
        text_fundsbalanace.setText("资金币余额:"+personnalBean.getP_money());
        btn_login.setVisibility(View.GONE);
        circleImageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void getUsername() {

    }

    @Override
    public void showmessage() {

    }

    /**
     * Undoes getPersonSuccess. Storing an empty token is what loadData and onClick treat as signed
     * out; the balances are reset to zero text and the default head image is restored. After that,
     * each RefreshListener from RefreshcartHelper is refreshed in list order.
     */
    @Override
    public void outapp() {
         SettingHelper.setEditor(activity,"token","");
        text_outlogin.setVisibility(View.GONE);
        text_username.setText("");
        text_mobile.setText("");
        text_losebance.setText("0.00");
        text_virtualbalance.setText("虚拟币余额:"+"0.0");
        text_beanbalance.setText("五福豆余额:"+"0.0");
        text_fundsbalanace.setText("资金币余额:"+"0.0");
        btn_login.setVisibility(View.VISIBLE);
        circleImageView.setImageResource(R.drawable.user_head);
        List<RefreshListener> list = RefreshcartHelper.getList();
        for(RefreshListener l:list){
            // RefreshcartHelper 进行refresh刷新
            l.refresh();
        }


    }

    @Override
    public void registersuccess(LoginBean loginBean) {

    }
    /**
     * A null or empty token takes the signed-out branch. With a token, the logout entry is shown,
     * the profile is requested, and every RefreshcartHelper listener is refreshed.
     */
    public void loadData(){
        String token = SettingHelper.getSharedPreferences(activity,"token","");
        if (token!=null && !token.equals("")){
            text_outlogin.setVisibility(View.VISIBLE);
            loginPresenter.getperson(token);
            btn_login.setVisibility(View.GONE);
            List<RefreshListener> list = RefreshcartHelper.getList();
            for(RefreshListener l:list){
                l.refresh();
            }
        }else{

            btn_login.setVisibility(View.VISIBLE);
            text_outlogin.setVisibility(View.GONE);
        }
    }

    /**
     * Ignores requestCode and reloads only for resultCode 2. For example, RESULT_OK (-1) or
     * RESULT_CANCELED (0) leave the screen as it was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("onactivityreslt", "dddddddddd");
        if(resultCode == 2){
            loadData();
        }
    }
}
