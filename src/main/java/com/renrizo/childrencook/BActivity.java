/*
 * Shows one of two fixed web pages full-screen in a WebView, picked by the integer "flg" extra.
 * onCreate builds the layout and configures the WebView, and installs a client that keeps http and
 * https links inside the view while handing other schemes to outside apps. The back key walks the
 * page history before leaving. onDestroy clears cookies and cache and tears the WebView down.
 */
package com.renrizo.childrencook;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebSettings.ZoomDensity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class BActivity extends Activity implements View.OnClickListener{
    private WebView webView;
    private int pageType;

    @Override
    public void onClick(View v)
    {
        finish();
    }

    @Override
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled", "UseValueOf"})
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pageType = intent.getIntExtra("flg",0);

        LinearLayout root = new LinearLayout(this);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(rootParams);
        setContentView(root);
        webView = new WebView(this);
        LinearLayout.LayoutParams webViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(webView, webViewParams);
        WebSettings ws = webView.getSettings();		// web设置
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);

        // Together with setLoadWithOverviewMode below, a wide viewport lets pages that declare a
        // large width open zoomed out to fit the screen.
        ws.setUseWideViewPort(true); // 关键点
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ws.setDisplayZoomControls(false);

        ws.setJavaScriptEnabled(true);
        ws.setAllowFileAccess(false); // 禁止访问文件
        ws.setBuiltInZoomControls(true); // 设置显示缩放按钮
        ws.setSupportZoom(true); // 支持缩放
        ws.setLoadWithOverviewMode(true);//自适应屏幕
        // 根据屏幕密度设置默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Picks the default zoom from screen density: low gives CLOSE, medium gives MEDIUM, and
        // high, TV and extra-high all give FAR. Any other density, for example 480 dpi, falls to
        // default and gets MEDIUM.
        switch (metrics.densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                ws.setDefaultZoom(ZoomDensity.CLOSE);
                break;
            case DisplayMetrics.DENSITY_MEDIUM: {
                ws.setDefaultZoom(ZoomDensity.MEDIUM);
                break;
            }
            case DisplayMetrics.DENSITY_HIGH: {
                ws.setDefaultZoom(ZoomDensity.FAR);
                break;
            }
            case DisplayMetrics.DENSITY_TV: {
                ws.setDefaultZoom(ZoomDensity.FAR);
                break;
            }
            case DisplayMetrics.DENSITY_XHIGH: {
                ws.setDefaultZoom(ZoomDensity.FAR);
                break;
            }
            default:
                ws.setDefaultZoom(ZoomDensity.MEDIUM);
                break;
        }
        // Replaces the SINGLE_COLUMN algorithm set earlier, so only NARROW_COLUMNS is in effect.
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);  // 关键点
        ws.setDomStorageEnabled(true); //支持localStorage本地存储
        ws.setAllowFileAccess(false); // 禁止访问文件
        ws.setAppCacheEnabled(true); //设置H5的缓存打开,默认关闭
        ws.setDomStorageEnabled(true);// 开启 DOM storage API 功能
        // The app cache lives under the application's cache directory, so it goes away with the
        // app's other cached data.
        final String path = this.getApplication().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(path);	//设置H5的缓存路径
        ws.setDatabaseEnabled(true); //启用或禁用WebView的数据库功能
        ws.setJavaScriptEnabled(true);				// 支持js

        /* 隐私政策 */
        if(pageType==1) {
            // Only flg 1 or 2 loads anything; the two checks are independent, and any other value,
            // including the default 0, leaves the WebView blank.
            webView.loadUrl("http://cdnnew.mdownl.cn/resourcelabel/word/Jx3vIlZwq7yyGj9REez.html");
        }
        /* 用户协议 */
        if(pageType==2) {
            webView.loadUrl("http://cdnnew.mdownl.cn/resourcelabel/word/0d1M0Uu04hMXR9IozXP.html");
        }
        webView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageFinished(WebView view, String url)
            {

                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
            {
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                try
                {
                    // A URL without a scheme yields null here, so the comparison throws and the
                    // catch closes the activity.
                    final String scheme = Uri.parse(url).getScheme();
                    if(!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https"))
                    {
                        // Hands the link to whichever app handles its scheme. Clearing component
                        // and selector leaves only the URI to choose the target, and NEW_TASK
                        // starts it in its own task.
                        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.setComponent(null);
                        intent.setSelector(null);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent); // 启动另一个应用
                    }
                    else
                    {
                        view.loadUrl(url);
                    }
                    // Both branches report the URL as handled here, so the WebView does not load
                    // it a second time.
                    return true;
                }
                catch(Exception e)
                {
                    // Any failure, such as no app for the scheme, closes the page; returning false
                    // lets the WebView proceed with the URL itself.
                    e.printStackTrace();
                    finish();
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // A CookieSyncManager instance must exist before getInstance and sync are called. Cookies
        // are removed for every site, not just the shown page.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager.getInstance().removeAllCookie();
        CookieSyncManager.getInstance().sync();
        // Clients are cleared and JavaScript is turned off first. clearCache(true) also deletes
        // disk files, and the view leaves its parent before destroy.
        if(webView != null)
        {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back first steps through the WebView's history and consumes the event. Only with no
        // history left does it reach onBackPressed, which finishes the activity.
        if((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            return true;
        }
        else if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }
}
