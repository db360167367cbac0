/*
 * Checks for an app update through a presenter. checkAppUpdate builds a progress dialog, shows it
 * only when asked, and sends the presenter the current version and the platform "android". The
 * result or failure comes back through a wrapper view, which dismisses that dialog and then
 * forwards the call to the caller's view. checkAppUpdate must therefore run before any answer can
 * arrive, because the wrapper uses the dialog field that only checkAppUpdate assigns.
 */
package com.ralrivia.shop.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;

import com.ralrivia.shop.bean.UpdateBean;
import com.ralrivia.shop.block.UpdateVersionContract;
import com.ralrivia.shop.block.UpdateVersionModel;
import com.ralrivia.shop.block.UpdateVersionPresenter;
import com.ralrivia.shop.dialog.LightProgressDialog;
import com.ralrivia.shop.libupdate.IsUpdate;
import com.ralrivia.shop.libupdate.LibAutoUpdate;
import com.ralrivia.shop.network.schedulers.SchedulerProvider;

@SuppressLint("HandlerLeak")
public class UpdateManager {
    /**
     * 上下文
     */
    private Context mContext;
    private LibAutoUpdate autoUpdate;
    private UpdateVersionPresenter updateVersionPresenter;
    private UpdateBean mUpdateBean;
    private String curVersionName;
    private String curVersionCode;
    public IsUpdate isupdate;
    private static UpdateManager updateManager;
    private AlertDialog alertDialog;

    public UpdateManager(IsUpdate isUpdate, final UpdateVersionContract.View view) {
        // The answer closes the progress dialog before it reaches the view.
        updateVersionPresenter=new UpdateVersionPresenter(new UpdateVersionModel(),
                new UpdateVersionContract.View() {
                    @Override
                    public void checkversion(UpdateBean bean) {
                        // alertDialog is assigned only in checkAppUpdate, so this callback depends
                        // on that call having been made first.
                        alertDialog.dismiss();
                        view.checkversion(bean);
                    }

                    @Override
                    public void getDataFail(String message) {
                        alertDialog.dismiss();
                        view.getDataFail(message);
                    }
                },
                SchedulerProvider.getInstance());
        this.isupdate=isUpdate;
    }

    /**
     * 检测软件更新
     */
    public void checkAppUpdate(Context context, final boolean isShowMsg) {
        this.mContext = context;
        // A new dialog is created on every call, even when isShowMsg is false. The wrapper's
        // dismiss therefore always has a dialog to act on, and dismissing one that was never shown
        // has no visible effect.
        alertDialog = LightProgressDialog.create(context, "正在检测，请稍候...");
        // Touches outside the dialog do not close it, so it stays up until the presenter answers.
        alertDialog.setCanceledOnTouchOutside(false);
        if (isShowMsg) {
            alertDialog.show();
        }
        updateVersionPresenter.checkversion("",Tools.getCurrentVersion(mContext),"android");
    }
}
