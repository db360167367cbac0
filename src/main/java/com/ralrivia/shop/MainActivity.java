/*
 * Hosts the shop's four tab screens and starts the app-update flow. The RadioGroup tab bar drives
 * onCheckedChanged, which hides every fragment created so far and then shows the chosen one, or
 * adds it to frame_layout under a fixed tag the first time. onCreate uses the same tags to find
 * fragments the system recreated after a restart. Once the view is set up, onCreate walks the
 * permission chain on Android 6.0+: storage first, then on Android 8.0+ permission to install
 * packages. Only when that chain succeeds (or at once below 6.0) does it call checkversion, whose
 * reply lands in checkversion(UpdateBean) and may call back into setupdate.
 */
package com.ralrivia.shop;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrivia.shop.bean.UpdateBean;
import com.ralrivia.shop.block.UpdateVersionContract;
import com.ralrivia.shop.fragment.HomeFragment;
import com.ralrivia.shop.fragment.MyFragment;
import com.ralrivia.shop.fragment.OrderFragment;
import com.ralrivia.shop.fragment.ShopFragment;
import com.ralrivia.shop.libupdate.IsUpdate;
import com.ralrivia.shop.libupdate.LibAutoUpdate;
import com.ralrivia.shop.util.DoubleClickExitHelper;
import com.ralrivia.shop.util.Tools;
import com.ralrivia.shop.util.UpdateManager;
import com.umeng.message.PushAgent;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener, UpdateVersionContract.View, IsUpdate {
    private static final int REQUEST_EXTERNAL_STORAGE = 1; //读写本地文件的请求码
    private static final int INSTALL_PACKAGES_REQUEST_CODE = 2;//安装应用的请求码
    //动态获取读写本地文件权限
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Bundle key written in onSaveInstanceState and read back in onCreate to choose which restored
     * fragment to show.
     */
    private final String KEY_INDEX = "key_index";
    private FragmentManager manager;
    /**
     * Only used by initFragment; tab switches build their own local transactions.
     */
    private FragmentTransaction transaction;
    private RadioGroup tabBar;
    /**
     * The four fragment fields stay null until their tab is first shown, which is why hideAll and
     * onCheckedChanged null-check each one.
     */
    private HomeFragment homeFragment;
    private FrameLayout frameLayout;
    private ShopFragment shopFragment;
    private MyFragment myFragment;
    private OrderFragment orderFragment;
    /**
     * Saved under KEY_INDEX; onCreate maps 0 to home, 1 to order, 2 to shop and 4 to my.
     */
    private int type = 0;//记录fragment的下标
    private DoubleClickExitHelper doubleClickExitHelper;
    /**
     * Created in initView, so checkversion only works after initView has run.
     */
    private UpdateManager updateManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        doubleClickExitHelper = new DoubleClickExitHelper(this);
        // When this activity is not the task root and was started as the launcher entry (MAIN
        // action with LAUNCHER category), it finishes at once. Tapping the launcher icon while the
        // app already has a task therefore returns to that task instead of stacking a second
        // MainActivity.
        if (!this.isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        // initView must run before the restore branch below, because that branch uses manager,
        // which initView assigns.
        initView();
        PushAgent.getInstance(this).onAppStart();


        // After a restart the FragmentManager has already brought the fragments back, so they are
        // looked up by the tags they were added with rather than created again, which would stack
        // duplicates in frame_layout.
        if (savedInstanceState != null) {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("TAG1");
            orderFragment = (OrderFragment) getSupportFragmentManager().findFragmentByTag("TAG2");
            shopFragment = (ShopFragment) getSupportFragmentManager().findFragmentByTag("TAG3");
            myFragment = (MyFragment) getSupportFragmentManager().findFragmentByTag("TAG4");
            int i = savedInstanceState.getInt(KEY_INDEX);
            FragmentTransaction ft = manager.beginTransaction();
            switch (i) {
                case 0:
                    hideAll(ft);
                    if (homeFragment != null) {
                        ft.show(homeFragment);
                    }
                    break;
                case 1:
                    hideAll(ft);
                    if (orderFragment != null) {
                        ft.show(orderFragment);
                    }
                    break;
                case 2:
                    hideAll(ft);
                    if (shopFragment != null) {
                        ft.show(shopFragment);
                    }
                    break;
                case 4:
                    hideAll(ft);
                    if (myFragment != null) {
                        ft.show(myFragment);
                    }
                    break;
            }
        } else {

            // First launch: only the home fragment is added; the others are created on demand by
            // onCheckedChanged.
            initFragment();

        }
        //动态获取文件读写权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only WRITE_EXTERNAL_STORAGE is checked here, but both storage permissions are
            // requested together; the answer continues in onRequestPermissionsResult under
            // REQUEST_EXTERNAL_STORAGE.
            int permission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                //没有写的权限，去申请写的权限，会弹出对话框
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            } else {
                //有读写权限，接下来判断安装权限
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    boolean b = getPackageManager().canRequestPackageInstalls();//8.0后需要单独获取安装应用权限
                    // If install permission is missing, it is requested and the update check waits
                    // for onRequestPermissionsResult under INSTALL_PACKAGES_REQUEST_CODE.
                    if (b) {
                        checkversion();
                    } else {
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);//请求安装包权限
                    }
                } else {
                    checkversion();
                }
            }
        } else {
            checkversion();
        }
    }

    private void checkversion() {
        // This activity was handed to UpdateManager in initView and implements
        // UpdateVersionContract.View, so the reply to this query arrives in
        // checkversion(UpdateBean) or getDataFail.
        updateManager.checkAppUpdate(this, false);
    }

    private void initView() {
        manager = getSupportFragmentManager();
        tabBar = (RadioGroup) findViewById(R.id.tabbar);
        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        ((RadioButton) tabBar.getChildAt(0)).setChecked(true);
        tabBar.setOnCheckedChangeListener(this);
        updateManager = new UpdateManager(this, this);
    }

    /**
     * Adds the home fragment under TAG1, the tag that onCreate and onCheckedChanged use to find it
     * again.
     */
    private void initFragment() {
        transaction = manager.beginTransaction();
        homeFragment = new HomeFragment();
        transaction.add(R.id.frame_layout, homeFragment, "TAG1");
        transaction.commit();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Each case hides every created fragment, then shows the selected one or, on its first
        // selection, creates it and adds it under its tag (TAG1 home, TAG2 order, TAG3 shop, TAG4
        // my). Hiding instead of replacing keeps each fragment alive across switches: going home,
        // then shop, then home adds ShopFragment once and afterwards only hides it and shows home
        // again.
        switch (checkedId) {
            case R.id.tab_home:
                type = 0;
                FragmentTransaction ft1 = manager.beginTransaction();
                hideAll(ft1);
                if (homeFragment != null) {
                    ft1.show(homeFragment);
                } else {
                    homeFragment = new HomeFragment();
                    ft1.add(R.id.frame_layout, homeFragment, "TAG1");
                }
                ft1.commit();
                break;
            case R.id.tab_shop:
                type = 2;
                FragmentTransaction ft2 = manager.beginTransaction();
                hideAll(ft2);
                if (shopFragment != null) {
                    ft2.show(shopFragment);
                } else {
                    shopFragment = new ShopFragment();
                    ft2.add(R.id.frame_layout, shopFragment, "TAG3");
                }
                ft2.commit();
                break;
            case R.id.tab_type:
                type = 1;
                FragmentTransaction ft3 = manager.beginTransaction();
                hideAll(ft3);
                if (orderFragment != null) {
                    ft3.show(orderFragment);
                } else {
                    orderFragment = new OrderFragment();
                    ft3.add(R.id.frame_layout, orderFragment, "TAG2");
                }
                ft3.commit();
                break;
            case R.id.tab_me:
                type = 4;
                FragmentTransaction ft4 = manager.beginTransaction();
                hideAll(ft4);
                if (myFragment != null) {
                    ft4.show(myFragment);
                } else {
                    myFragment = new MyFragment();
                    ft4.add(R.id.frame_layout, myFragment, "TAG4");
                }
                ft4.commit();
                break;
        }
    }


    /**
     * Hides only fragments that already exist; each caller then shows or adds exactly one, so one
     * tab is visible after the commit.
     */
    private void hideAll(FragmentTransaction ft) {
        if (ft != null) {
            if (homeFragment != null) {
                ft.hide(homeFragment);
            }
            if (orderFragment != null) {
                ft.hide(orderFragment);
            }
            if (shopFragment != null) {
                ft.hide(shopFragment);
            }
            if (myFragment != null) {
                ft.hide(myFragment);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存Fragment的索引(type)
        outState.putInt(KEY_INDEX, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues the permission chain started in onCreate; a denial in either case simply ends
        // it without an update check.
        switch (requestCode) {
            // Storage granted: on 8.0+ install permission is checked next, exactly as in onCreate;
            // below 8.0 the update check runs directly.
            case REQUEST_EXTERNAL_STORAGE://读写本地文件权限
                //允许
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //接下来判断安装权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean b = getPackageManager().canRequestPackageInstalls();//8.0后需要单独获取安装应用权限
                        if (b) {
                            checkversion();
                        } else {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUEST_CODE);//请求安装包权限
                        }
                    } else {
                        checkversion();
                    }
                }
                break;
            case INSTALL_PACKAGES_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {//允许
                    checkversion();
                }
                //不允许不能安装应用
                break;

        }
    }

    @Override
    public void getDataFail(String msg) {


    }

    @Override
    public void checkversion(UpdateBean updateBean) {
        // Types 1 and 2 build the same updater except for the last argument. Type 2 passes this as
        // the IsUpdate callback so setupdate can be called back; type 1 passes null. Any other
        // type leaves libAutoUpdate null and nothing happens.
        LibAutoUpdate libAutoUpdate = null;
        switch (updateBean.getType()) {
            case 1:
                // The version code passed is the current version string parsed as an integer plus
                // one, so a current version of 1 gives 2; Integer.parseInt throws
                // NumberFormatException if the string is not a plain integer.
                libAutoUpdate = new LibAutoUpdate(this, updateBean.getVersion_url(), Integer.parseInt(Tools.getCurrentVersion(this)) + 1, updateBean.getTitle(), "", BuildConfig.APPLICATION_ID, true, null);
                break;
            case 2:
                libAutoUpdate = new LibAutoUpdate(this, updateBean.getVersion_url(), Integer.parseInt(Tools.getCurrentVersion(this)) + 1, updateBean.getTitle(), "", BuildConfig.APPLICATION_ID, true, this);
                break;
        }
        if (libAutoUpdate != null) {
            libAutoUpdate.checkUp();
        }
    }

    @Override
    public void setupdate(int type) {
        // Reached only through the type 2 updater; a value of 1 closes this activity, any other
        // value leaves it open.
        if (type == 1) {
            finish();
        }


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to DoubleClickExitHelper, and its return value decides whether the event
        // is consumed; all other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return doubleClickExitHelper.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
