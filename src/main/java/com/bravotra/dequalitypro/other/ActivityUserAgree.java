/*
 * Shows the user agreement page in a WebView under a custom toolbar. onCreate resolves the loading
 * view, list item, toolbar and container in turn and builds a FooterBinding from them, then fills
 * the toolbar, adds a WebView created at runtime and starts the page load. The WebViewClient shows
 * the panel view while a page loads and reveals the list view on network failures. The webView
 * field is the state shared with onDestroy, which empties, detaches and destroys it.
 */
package com.bravotra.dequalitypro.other;

import app.util.UiUtils;

import binding.ListItemBinding;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.sdk.util.SdkHelper;

import com.bravotra.dequalitypro.APPInfo;

import app.config.ui.ClickActionListener;

import selsaRia.ToolbarBinding;
import selsaRia.FooterBinding;
import selsaRia.LoadingBinding;

public class ActivityUserAgree extends AppCompatActivity {
	public static final int DEFAULT_FLAG;
	public FooterBinding binding;
	public WebView webView;

	static {
		DEFAULT_FLAG = 0;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Inflated with no parent; the root is later cast to ConstraintLayout, so the layout's
		// root element must be one.
		View rootView = getLayoutInflater().inflate(2131427377, null, false);
		// 逐个查找子视图，缺失时抛出异常
		int missingId = 2131230789;
		// missingId is set before each lookup, so when the chain stops it holds the ID of the
		// first view that was not found.
		View loadingView = SdkHelper.findChildViewById(rootView, 2131230789);
		if (loadingView != null) {
			LoadingBinding loadingBinding = LoadingBinding.bind(loadingView);
			missingId = 2131230790;
			View listItemView = SdkHelper.findChildViewById(rootView, 2131230790);
			if (listItemView != null) {
				ListItemBinding listItemBinding = ListItemBinding.bind(listItemView);
				missingId = 2131230791;
				View toolbarView = SdkHelper.findChildViewById(rootView, 2131230791);
				if (toolbarView != null) {
					ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
					missingId = 2131231086;
					LinearLayout listContainer = (LinearLayout) SdkHelper.findChildViewById(rootView, 2131231086);
					if (listContainer != null) {
						// Reached only when all four lookups succeeded; the binding field is read
						// later by the WebViewClient callbacks.
						binding = new FooterBinding((ConstraintLayout) rootView, loadingBinding, listItemBinding,
								toolbarBinding, listContainer, 2);
						setContentView(binding.getRoot());
						UiUtils.makeStatusBarTransparent(this);
						
						ViewGroup.LayoutParams layoutHeightBar = ((View) binding.toolbar.rightSlot).getLayoutParams();
						// The status bar is now transparent and drawn over, so this slot's height
						// is set to the status bar height.
						layoutHeightBar.height = UiUtils.getStatusBarHeight(this);
						((View) binding.toolbar.rightSlot).setLayoutParams(layoutHeightBar);
						
						((TextView) binding.toolbar.contentView).setText("用户协议");
						((ImageView) binding.toolbar.centerSlot).setVisibility(View.GONE);
						((ImageView) binding.toolbar.leftSlot).setOnClickListener(new ClickActionListener(this, 11));
						
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						// Built with the application context, so the WebView keeps no reference to
						// this activity; MATCH_PARENT makes it fill the container.
						webView = new WebView(getApplicationContext());
						webView.setLayoutParams(params);
						binding.listContainer.addView(webView);
						
						WebSettings webSettings = webView.getSettings();
						webSettings.setJavaScriptEnabled(true);
						webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
						webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 设置缓存模式
						webSettings.setSupportZoom(true); // 支持缩放
						webSettings.setTextZoom(100);
						webSettings.setBuiltInZoomControls(true); // 支持内置缩放控件
						webSettings.setUseWideViewPort(true); // 支持宽视口
						webSettings.setLoadWithOverviewMode(true); // 支持预览
						webSettings.setDisplayZoomControls(true); // 支持手动显示缩放控件
						
						// The path is appended to whatever APPInfo.host returns for the given
						// default host.
						webView.loadUrl(APPInfo.host("https://www.appvendor.example") + "/appAgreement");

						webView.setWebViewClient(new WebViewClient() {
							@Override
							public final boolean shouldOverrideUrlLoading(WebView view, String url) {
								// Loading the URL here and returning true keeps every link the
								// user follows inside this WebView.
								view.loadUrl(url);
								return true;
							}
							
							@Override
							public final void onPageStarted(WebView view, String url, Bitmap favicon) {
								super.onPageStarted(view, url, favicon);
								binding.panel.root.setVisibility(View.VISIBLE);
							}
							
							@Override
							public final void onPageFinished(WebView view, String url) {
								super.onPageFinished(view, url);
								binding.panel.root.setVisibility(View.GONE);
							}
							
							@Override
							public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
								super.onReceivedError(view, errorCode, description, failingUrl);
								// Only DNS, connection and timeout failures are handled:
								// about:blank replaces the WebView's own error page and the list
								// view is shown. Other error codes leave the view as it is.
								if (errorCode == WebViewClient.ERROR_HOST_LOOKUP || errorCode == WebViewClient.ERROR_CONNECT || errorCode == WebViewClient.ERROR_TIMEOUT) {
									view.loadUrl("about:blank");
									((ConstraintLayout) binding.list.root).setVisibility(View.VISIBLE);
								}
							}
						});
						return;
					}
				}
			}
		}
		// For example, if the container lookup fails, missingId holds the fourth ID and the
		// message carries its resource name.
		String resourceName = rootView.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	@Override
	public final void onDestroy() {
		if (webView != null) {
			// The page and history are emptied before the view leaves its parent and is destroyed.
			// The field is then nulled, so a second call, or a call after onCreate threw, skips
			// this block.
			webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
			webView.clearHistory();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			webView = null;
		}
		// The superclass teardown runs only after the WebView has been released.
		super.onDestroy();
	}
}
