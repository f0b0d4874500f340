/*
 * Hosts the account-linking web page in a WebView and closes itself once the page reports
 * completion. initView reads the "url" extra, enables JavaScript and exposes an AndroidtoJs object
 * to the page as AduroSmartEriaApp. It also registers a receiver for the "getJs" broadcast that
 * object sends, and receiving it finishes the activity; onDestroy unregisters the receiver. Page
 * progress drives a horizontal progress dialog, which closes at 100 percent or, through MyHandler,
 * 15 seconds after it opened.
 */
package com.calvilia.megaman.setting.management.vocie;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.BaseActivity;

import java.lang.ref.WeakReference;

public class AlexaOpenUrlActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    private String url = "";

    @BindView(R.id.ibtn_left)
    ImageButton ibtnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ibtn_right)
    ImageButton ibtnRight;
    @BindView(R.id.rl_main_progress)
    RelativeLayout rlMainProgress;
    /**
     * Registered in initView and unregistered in onDestroy; the two must stay paired, since
     * unregistering a receiver that was never registered throws.
     */
    GetJsDataReceiver jsDataReceiver;// 注册广播
    private final MyHandler handler = new MyHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        ButterKnife.bind(this);
         getWindow().setSoftInputMode(
                 WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        rlMainProgress.setVisibility(View.GONE);
        ibtnRight.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.alexa_link));

        //注册广播
        jsDataReceiver = new GetJsDataReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("getJs");
        // Registered before the page loads, so a completion broadcast from the page cannot arrive
        // unheard.
        registerReceiver(jsDataReceiver, filter);
        // Throws if the activity was started without extras; AlexaEchoActivity puts the "url" key
        // in its bundle.
        url = getIntent().getExtras().getString("url");
        webView = (WebView) findViewById(R.id.webView);
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, where the setting exists, http resources are blocked inside
            // https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The page calls AduroSmartEriaApp.finishedAlexaAccountLink, which broadcasts "getJs" and
        // leads GetJsDataReceiver to finish this screen.
        webView.addJavascriptInterface(new AndroidtoJs(AlexaOpenUrlActivity.this), "AduroSmartEriaApp");

        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient() {

            // Loads every followed link in this WebView rather than handing it to another app;
            // returning true tells the WebView the load was handled.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Uses a cached copy when one exists, even an expired one, and goes to the network only
        // otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100. Any value below 100 opens or updates the dialog,
                // and 100 closes it.
                if (newProgress == 100) {
                    closeDialog();
                } else {
                    openDialog(newProgress);
                }
            }

            // Creates the dialog only on the first call after a close and afterwards just moves
            // its bar. Each creation restarts the 15-second message 0 that dismisses the dialog if
            // 100 never arrives.
            private void openDialog(int newProgress) {
                if (dialog == null) {
                    dialog = new ProgressDialog(AlexaOpenUrlActivity.this);
                    dialog.setTitle(getString(R.string.loading));
                    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    dialog.setProgress(newProgress);
                    dialog.setCancelable(true);
                    dialog.show();
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0,1000*15);
                } else {
                    dialog.setProgress(newProgress);
                }

            }

            private void closeDialog() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(jsDataReceiver);//销毁广播
    }

    /**
     * Shared by the WebChromeClient and MyHandler. It is set to null whenever dismissed, so the
     * next progress update builds a new dialog.
     */
    private ProgressDialog dialog;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first; when no history is left, the activity
        // finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.ibtn_left)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
    }

    private class GetJsDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
             // The filter admits only "getJs", so a received broadcast finishes the activity.
             switch (action) {
                case "getJs":
                    finish();
                    break;
                default:
                    break;
            }

         }
    }

    private static class MyHandler extends Handler {

        private final WeakReference<AlexaOpenUrlActivity> mActivity;

        public MyHandler(AlexaOpenUrlActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        /**
         * Message 0 is the 15-second fallback from openDialog; it closes the dialog if it is still
         * showing and clears the field.
         */
        @Override
        public void handleMessage(@NonNull Message msg) {
            AlexaOpenUrlActivity activity = mActivity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        if (activity.dialog != null && activity.dialog.isShowing()) {
                            activity.dialog.dismiss();
                            activity.dialog = null;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
