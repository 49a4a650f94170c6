/*
 * Builds the settings screen. onCreate inflates the layout, checks sixteen child view IDs in a
 * fixed order and throws on the first one missing, then wraps the found views in an ItemBinding.
 * After the content is set, it fills the toolbar title, shows the cache size, shows the first item
 * only for a logged-in user, writes a fixed version string and attaches click listeners. The
 * binding field is the only state kept past onCreate.
 */
package com.bravotra.dequalitypro.other;

import app.util.UiUtils;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import user.UserInfo;

import app.sdk.util.SdkHelper;

import selsaRia.ToolbarBinding;
import selsaRia.ItemBinding;

import app.ui2.SettingsClickListener;
import app.ui2.SettingsActionListener;

import app.config.ui.ClickActionListener;

public class ActivitySetting extends AppCompatActivity {
	public static final int DEFAULT_FLAG;
	public ItemBinding binding;

	static {
		DEFAULT_FLAG = 0;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View rootView = getLayoutInflater().inflate(2131427374, null, false);
		// 逐个查找子视图，缺失时抛出异常
		int missingId = 2131230822;
		TextView topText = (TextView) SdkHelper.findChildViewById(rootView, 2131230822);
		if (topText != null) {
			missingId = 2131230852;
			if ((TextView) SdkHelper.findChildViewById(rootView, 2131230852) != null) {
				missingId = 2131231078;
				View divider = SdkHelper.findChildViewById(rootView, 2131231078);
				if (divider != null) {
					missingId = 2131231079;
					if (SdkHelper.findChildViewById(rootView, 2131231079) != null) {
						missingId = 2131231080;
						if (SdkHelper.findChildViewById(rootView, 2131231080) != null) {
							missingId = 2131231081;
							if (SdkHelper.findChildViewById(rootView, 2131231081) != null) {
								missingId = 2131231295;
								View toolbarView = SdkHelper.findChildViewById(rootView, 2131231295);
								if (toolbarView != null) {
									ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
									missingId = 2131231402;
									TextView firstItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231402);
									if (firstItem != null) {
										missingId = 2131231405;
										TextView secondItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231405);
										if (secondItem != null) {
											missingId = 2131231410;
											TextView thirdItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231410);
											if (thirdItem != null) {
												missingId = 2131231486;
												TextView fourthItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231486);
												if (fourthItem != null) {
													missingId = 2131231487;
													TextView fifthItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231487);
													if (fifthItem != null) {
														missingId = 2131231492;
														TextView sixthItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231492);
														if (sixthItem != null) {
															missingId = 2131231500;
															TextView seventhItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231500);
															if (seventhItem != null) {
																missingId = 2131231502;
																TextView eighthItem = (TextView) SdkHelper.findChildViewById(rootView, 2131231502);
																if (eighthItem != null) {
																	missingId = 2131231532;
																	if ((TextView) SdkHelper.findChildViewById(rootView, 2131231532) != null) {
																		// Only reached when all sixteen lookups returned a
																		// view; the cast requires the layout's root to be a
																		// ConstraintLayout.
																		ConstraintLayout root = (ConstraintLayout) rootView;
																		binding = new ItemBinding(root, topText, divider, toolbarBinding,
																				firstItem, secondItem, thirdItem, fourthItem, fifthItem,
																				sixthItem, seventhItem, eighthItem);
																		setContentView(root);
																		// The toolbar root comes from the binding's payload
																		// field; the title 设置 means Settings.
																		UiUtils.setupTitleBar(this, ((ToolbarBinding) binding.payload).getRoot(), "设置", new SettingsClickListener(this, 0));
																		try {
																			// Computing the cache size may throw; any exception
																			// is caught and 获取缓存数据失败 (failed to get cache data)
																			// is shown instead, so the screen still opens.
																			binding.second.setText(SdkHelper.getCacheSizeText(this));
																		} catch (Exception e) {
																			binding.second.setText("获取缓存数据失败");
																			e.printStackTrace();
																		}
																		
																		// The listener below is attached either way, but a
																		// GONE view takes no clicks, so it only acts for a
																		// logged-in user.
																		if (UserInfo.isLoggedIn()) {
																			binding.first.setVisibility(View.VISIBLE);
																		} else {
																			binding.first.setVisibility(View.GONE);
																		}
																		binding.first.setOnClickListener(new SettingsActionListener(this, 0));
																		binding.third.setOnClickListener(new ClickActionListener(this, 10));
																		// The version text is fixed here, not read from the
																		// installed package.
																		binding.fourth.setText("V3.0.1");
																		// SettingsClickListener is used with code 0 for the
																		// toolbar and code 1 here; SettingsActionListener is
																		// used with codes 0 and 1.
																		binding.seventh.setOnClickListener(new SettingsClickListener(this, 1));
																		binding.fifth.setOnClickListener(new SettingsActionListener(this, 1));
																		return;
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached when any lookup returned null; getResourceName turns the stored ID into its
		// resource name for the message.
		String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
		throw new NullPointerException(message);
	}
	
}
