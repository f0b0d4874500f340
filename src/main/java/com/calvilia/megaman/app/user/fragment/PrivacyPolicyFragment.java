/*
 * Shows the privacy policy page inside a WebView. onCreateView inflates the layout, binds the view
 * with ButterKnife and then calls initWebView. initWebView picks one of two configured addresses
 * by the AduroSmart.isAduroSmart flag and starts loading it. A chrome client follows load progress
 * and keeps one counting dialog open until progress reaches 100. The dialog field is shared by
 * that client and onDestroyView, which detaches the client and dismisses any open dialog before
 * the view goes away.
 */
package com.calvilia.megaman.app.user.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvilia.megaman.R;
import com.calvilia.megaman.base.AduroSmart;
import com.calvilia.megaman.base.BaseFragment;
import com.calvilia.megaman.base.Config;
import com.calvilia.megaman.utils.DialogUtils;

public class PrivacyPolicyFragment extends BaseFragment {

    public static final String ARG_PARAM1 = "arg1";

    @BindView(R.id.webView)
    WebView webView;
    private boolean isPrivacy=false;
    /**
     * Stores the given title under ARG_PARAM1 in the argument bundle; nothing in this class reads
     * it back.
     */
    public static PrivacyPolicyFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        PrivacyPolicyFragment fragment = new PrivacyPolicyFragment();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_privacy, container, false);
        // Binding must come before initWebView, because webView stays null until ButterKnife fills
        // it; the returned unbinder is kept in the inherited field.
        unbinder = ButterKnife.bind(this, root);
        initWebView();
        return root;
    }

    void initWebView(){
        if(AduroSmart.isAduroSmart){
            webView.loadUrl(Config.aduro_privacyPolicy);
        }else{
            webView.loadUrl(Config.megaman_privacyPolicy);
        }
        // Loading each clicked link in this same view and returning true keeps navigation inside
        // the fragment rather than handing the URL to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings=webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // LOAD_CACHE_ELSE_NETWORK serves a cached copy whenever one exists, even a stale one, and
        // only goes to the network otherwise.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100, and any value below 100 calls openDialog, whose
                // null check means only the first call creates a dialog. For example, progress of
                // 10, 40 and 80 shows one dialog, and 100 then closes it.
                if(newProgress==100){
                    closeDialog();
                } else {
                    openDialog(newProgress);
                }
            }
            private void openDialog(int newProgress) {
                if (dialog==null) {
                    dialog = DialogUtils.createCountingDialog(getActivity(),
                            32);
                    dialog.setCancelable(true);
                    dialog.show();
                }

            }

            private void closeDialog() {
                if (dialog!=null&&dialog.isShowing()) {
                    dialog.dismiss();
                    // Clearing the field lets a later page load open a fresh dialog.
                    dialog=null;
                }
            }
        });
    }

    private Dialog dialog;
    @Override
    public void onDestroyView() {
        if (webView != null) {
            // Removing the chrome client first stops later progress callbacks from opening a
            // dialog after the view is destroyed.
            webView.setWebChromeClient(null);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        super.onDestroyView();
    }

}
