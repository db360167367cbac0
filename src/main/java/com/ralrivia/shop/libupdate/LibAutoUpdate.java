/*
 * Compares the offered version code with the installed one and acts only when the offer is newer,
 * either downloading at once or asking first in a dialog. The download runs on an OkHttp worker
 * thread and streams the body into update.apk in the cache directory. finishDownload then posts
 * back to the main thread, which dismisses the spinner and starts the installer through a
 * FileProvider URI. Refusing by the negative button or by cancelling reaches the callback only
 * when one was given; a failed download shows a short toast and reports nothing to the callback.
 */
package com.ralrivia.shop.libupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.ralrivia.shop.dialog.LightAlertDialog;
import com.ralrivia.shop.dialog.LightProgressDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Offers a newer version, downloads its apk into the cache directory and hands it to the system
 * installer. An update with a callback is forced: refusing it calls setupdate(1).
 */
public class LibAutoUpdate {
    private Context ctx;
    private String apkUrl;
    private int newVersionCode;
    private String title;
    private String content;
    private String packageName;
    private boolean showDialog;
    private IsUpdate callback;
    /**
     * Bound to the main looper, so finishDownload can touch dialogs and start activities from
     * OkHttp's worker thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by download and dismissed in finishDownload; each download replaces it.
     */
    private AlertDialog progressDialog;

    /**
     * @param showDialog ask the user first; false downloads at once
     * @param callback   non-null for a forced update
     */
    public LibAutoUpdate(Context ctx, String apkUrl, int newVersionCode, String title, String content, String packageName, boolean showDialog, IsUpdate callback) {
        this.ctx = ctx;
        this.apkUrl = apkUrl;
        this.newVersionCode = newVersionCode;
        this.title = title;
        this.content = content;
        this.packageName = packageName;
        this.showDialog = showDialog;
        this.callback = callback;
    }

    public void checkUp() {
        // Equal or older offers are ignored; a package that is not installed reads as 0, so any
        // positive code passes.
        if (newVersionCode <= getInstalledVersionCode()) {
            return;
        }
        if (!showDialog) {
            download();
            return;
        }
        AlertDialog.Builder builder = LightAlertDialog.Builder.create(ctx);
        builder.setTitle(title);
        builder.setMessage(content);
        builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                download();
            }
        });
        // Only the label depends on whether a callback was given; both labels lead to the same
        // refuse().
        builder.setNegativeButton(callback != null ? "退出" : "以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                refuse();
            }
        });
        // Back or a touch outside also counts as refusal, so a forced update cannot be dismissed
        // without the callback hearing of it.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                refuse();
            }
        });
        builder.show();
    }

    /**
     * Reads the versionCode of packageName, which is whatever the constructor got; returns 0 when
     * that package is not installed.
     */
    private int getInstalledVersionCode() {
        try {
            return ctx.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void refuse() {
        if (callback != null) {
            callback.setupdate(1);
        }
    }

    private void download() {
        progressDialog = LightProgressDialog.create(ctx, "正在下载，请稍候...");
        // Not cancelable, so the spinner stays up until finishDownload dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The file name is always the same, so each download overwrites the previous one.
        final File apk = new File(ctx.getCacheDir(), "update.apk");
        Request request = new Request.Builder().url(apkUrl).build();
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finishDownload(null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is handled the same as a network failure.
                    if (!response.isSuccessful()) {
                        finishDownload(null);
                        return;
                    }
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(apk);
                    try {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    } finally {
                        // Closes the file even when the copy throws; that IOException then reaches
                        // the catch below and reports failure.
                        out.close();
                    }
                    finishDownload(apk);
                } catch (IOException e) {
                    finishDownload(null);
                } finally {
                    // Releases the response on every path, including the early return for a bad
                    // status.
                    response.close();
                }
            }
        });
    }

    /**
     * Back on the main thread: installs the downloaded file, or reports that there is none.
     */
    private void finishDownload(final File apk) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                if (apk == null) {
                    Toast.makeText(ctx, "下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                install(apk);
            }
        });
    }

    private void install(File apk) {
        // The authority is packageName plus ".fileprovider"; it must match a provider declared for
        // the app, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(ctx, packageName + ".fileprovider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK allows starting it from
        // a context that is not an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }
}
