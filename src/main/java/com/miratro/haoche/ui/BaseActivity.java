/*
 * Base activity for the screens in this package. It registers itself with the application,
 * forwards pause and resume to the analytics and push libraries, and on destroy cancels its tagged
 * requests, closes its dialog and unregisters. It also fills a shared banner layout (back, title,
 * right icon or text), reuses one Toast, and keeps one LoadingDialog that is created on first use
 * and shown again on later calls. currentActivity is set in onCreate and serves as the tag that
 * requests and cancel listeners use.
 */
package com.miratro.haoche.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.miratro.haoche.MyApplication;
import com.miratro.haoche.R;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    /**
     * Set to this in onCreate. Helpers pass it to ApiClient as the request tag, which is the same
     * object that onDestroy passes to cancelRequests.
     */
    public BaseActivity currentActivity;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        currentActivity = this;
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onDestroy() {
        // Pending requests tagged with this activity are cancelled, and its loading dialog closed,
        // before it is unregistered and destroyed.
        ApiClient.cancelRequests(this);
        dismissLoading();
        MyApplication.getInstance().removeActivity(this);
        System.gc();
        super.onDestroy();
    }

    private Toast toast;
    public LoadingDialog progressDialog;

    /**
     * 设置有图标的标题栏
     */
    public void setBannerWithImage(String title, int rightImageResId, View.OnClickListener listener) {
        // 返回事件触发
        findViewById(R.id.banner_back).setOnClickListener(listener);
        // 设置中间标题
        if (!TextUtils.isEmpty(title)) {
            findViewById(R.id.banner_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.banner_title)).setText(title);
        } else {
            findViewById(R.id.banner_title).setVisibility(View.GONE);
        }
        // 设置右侧图标
        if (rightImageResId != -1) {
            findViewById(R.id.banner_right_image).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_right_image).setOnClickListener(listener);
            ((ImageView) findViewById(R.id.banner_right_image)).setImageResource(rightImageResId);
        } else {
            findViewById(R.id.banner_right_image).setVisibility(View.GONE);
        }
    }

    /**
     * 设置有文字的标题栏
     */
    public void setBannerWithText(String title, String rightText, View.OnClickListener listener) {
        // 返回事件触发
        findViewById(R.id.banner_back).setOnClickListener(listener);
        // 设置中间标题
        if (!TextUtils.isEmpty(title)) {
            findViewById(R.id.banner_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.banner_title)).setText(title);
        } else {
            findViewById(R.id.banner_title).setVisibility(View.GONE);
        }
        // 设置右侧文字
        if (!TextUtils.isEmpty(rightText)) {
            findViewById(R.id.banner_right_text).setVisibility(View.VISIBLE);
            findViewById(R.id.banner_right_text).setOnClickListener(listener);
            ((TextView) findViewById(R.id.banner_right_text)).setText(rightText);
        } else {
            findViewById(R.id.banner_right_text).setVisibility(View.GONE);
        }
    }

    /**
     * 吐司提示
     */
    public void showToast(String msg) {
        // One Toast is reused for every message. Before Ice Cream Sandwich it is cancelled first.
        // Later versions just replace its text. A null or empty msg shows an empty toast.
        if (toast != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                toast.cancel();
            }
        } else {
            toast = Toast.makeText(this, "", Toast.LENGTH_LONG);
        }
        msg = TextUtils.isEmpty(msg) ? "" : msg;
        toast.setText(msg);
        toast.show();
    }

    /**
     * 显示进行框
     */
    public void showLoading(String msg) {
        showLoadingDialog(msg, new ActivityCancelListener(this));
    }

    /**
     * 显示带取消监听事件的加载对话框
     */
    public void showLoadingDialog(String msg, DialogInterface.OnCancelListener listener) {
        // A null msg falls back to R.string.loading, but an empty string is kept. The cancel
        // listener is attached only when the dialog is first created, so later calls keep the
        // first listener.
        msg = (msg == null) ? getString(R.string.loading) : msg;
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, msg);
            progressDialog.setOnCancelListener(listener);
            progressDialog.show();
        } else {
            progressDialog.show();
            progressDialog.setMessage(msg);
        }
    }

    /**
     * 隐藏进度框
     */
    public void dismissLoading() {
        // The dialog is dismissed, not cleared, so the next showLoading reuses the same instance.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // The keyboard is hidden only when a view has focus and that view is attached to a window.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
