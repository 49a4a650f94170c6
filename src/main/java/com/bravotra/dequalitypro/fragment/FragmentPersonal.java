/*
 * A personal-center screen that shows the app version and QQ group number, wires thirteen
 * clickable entries to three listener classes, and loops a pulse animation on the VIP action
 * button. VIP state flows one way: refreshVipState writes the member type into the shared view
 * model, and an EnabledObserver registered on the view lifecycle receives each change. The refresh
 * runs on view creation, on every resume and whenever the fragment is shown again after being
 * hidden. The fragment also opens a web page through a ConfigRequest run on the TaskExecutor,
 * launches the QQ group join link, and reports QQ share results as toasts.
 */
package com.bravotra.dequalitypro.fragment;

import app.io.EnabledViewModel;
import app.info.AppConfig;
import app.util.ConfigListener;
import app.util.TaskExecutor;
import app.util.ToastHelper;
import app.util.UiUtils;
import app.util.ConfigRequest;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bravotra.dequalitypro.APPInfo;

import qqopen.AuthError;
import qqopen.AuthListener;
import share.QQShare;

import selsaRia.ProfileBinding;

import listener.PulseRepeater;
import listener.EnabledObserver;
import jalreTo.PersonalClickListener;
import listener.PersonalItemClickListener;
import jalreTo.VipDialogClickListener;

import user.UserInfo;

public class FragmentPersonal extends Fragment {
    public Context context;

    public ProfileBinding binding;

    /**
     * Static, so it is shared by all instances; each onCreateView replaces it with the view model
     * from that fragment's own store.
     */
    public static EnabledViewModel viewModel;

    public QQShare qqShare;


    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiUtils.makeStatusBarTransparent(getActivity());
        // The retained instance keeps its fields across configuration changes, but the view and
        // binding are still rebuilt.
        setRetainInstance(true);
    }

    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(getViewModelStore(), getDefaultViewModelProviderFactory()).get(EnabledViewModel.class);

        binding = ProfileBinding.inflate(inflater, container, false);
        context = getContext();

        binding.appVersionText.setText("版本3.0.1");
        binding.qqGroupText.setText(AppConfig.getInstance().qqGroupNumber);

        // 各入口的点击事件
        binding.description.setOnClickListener(new PersonalClickListener(this, 0));
        // Entries share three listener classes, so the integer passed with the fragment is what
        // tells apart entries handled by the same class.
        binding.status.setOnClickListener(new VipDialogClickListener(this, 1));
        binding.label.setOnClickListener(new PersonalItemClickListener(this, 1));
        binding.title.setOnClickListener(new PersonalClickListener(this, 2));
        binding.header.setOnClickListener(new VipDialogClickListener(this, 2));
        binding.caption.setOnClickListener(new PersonalItemClickListener(this, 2));
        binding.qqGroupText.setOnClickListener(new PersonalClickListener(this, 3));
        binding.shareButton.setOnClickListener(new VipDialogClickListener(this, 3));
        binding.redeemVipText.setOnClickListener(new PersonalItemClickListener(this, 3));
        binding.summary.setOnClickListener(new PersonalClickListener(this, 4));
        binding.copyIdIcon.setOnClickListener(new VipDialogClickListener(this, 0));
        binding.total.setOnClickListener(new PersonalItemClickListener(this, 0));
        binding.divider.setOnClickListener(new PersonalClickListener(this, 1));

        // 设置缩放动画
        final ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(binding.url, View.SCALE_X, 1.0f, 1.11f);
        // One pulse grows the button from 1.0 to 1.11 scale over 400 ms, accelerating.
        final ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(binding.url, View.SCALE_Y, 1.0f, 1.11f);
        scaleUpX.setDuration(400);
        scaleUpY.setDuration(400);
        scaleUpX.setInterpolator(new AccelerateInterpolator());
        scaleUpY.setInterpolator(new AccelerateInterpolator());

        // It then shrinks back to 1.0 over 600 ms, decelerating, so one full pulse lasts 1000 ms.
        final ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(binding.url, View.SCALE_X, 1.11f, 1.0f);
        final ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(binding.url, View.SCALE_Y, 1.11f, 1.0f);
        scaleDownX.setDuration(600);
        scaleDownY.setDuration(600);
        scaleDownX.setInterpolator(new DecelerateInterpolator());
        scaleDownY.setInterpolator(new DecelerateInterpolator());

        final AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.play(scaleUpX).with(scaleUpY);
        // after(scaleUpX) makes the shrink pair start only when the grow pair ends, and each X
        // animator runs together with its Y twin.
        scaleAnimator.play(scaleDownX).with(scaleDownY).after(scaleUpX);

        scaleAnimator.addListener(new PulseRepeater(scaleAnimator));

        scaleAnimator.start();

        // 初始化 UI 状态
        refreshVipState();
        // 设置观察者
        viewModel.enabledLive.observe(getViewLifecycleOwner(), new EnabledObserver(this, 0));

        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        // The observer is bound to the view lifecycle, so LiveData stops delivering before binding
        // is cleared here.
        binding = null;
        super.onDestroyView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshVipState();
    }

    /**
     * Only a member type exactly equal to "0" counts as non-VIP; any other value, including null,
     * sets enabled to true.
     */
    public final void refreshVipState() {
        // 更新 LiveData
        viewModel.setEnabled(!"0".equals(UserInfo.getInstance().memberType));
    }

    /**
     * Chooses one of three layouts: non-VIP shows the purchase call to action, permanent VIP hides
     * the button and shows the icon, and other VIPs see the expiry text with a renew button.
     */
    public final void updateVipUi(boolean enabled) {
        if (!enabled) {
            binding.vipStateIcon.setVisibility(View.GONE);
            binding.vipBannerTitle.setText("VIP会员");
            binding.vipBannerContent.setText("解锁所有功能，不限使用次数");
            binding.url.setVisibility(View.VISIBLE);
            binding.url.setText("立即开通");
            binding.icon.setVisibility(View.GONE);
        } else {
            binding.vipStateIcon.setVisibility(View.VISIBLE);
            binding.vipBannerTitle.setText("已享全部专属特权");
            if (UserInfo.isPermanentVip()) {
                binding.vipBannerContent.setText("解锁所有功能，不限使用次数");
                binding.url.setVisibility(View.GONE);
                binding.icon.setVisibility(View.VISIBLE);
            } else {
                // Every dash becomes a slash, so "a-b-c" shows as "a/b/c到期"; a value without any
                // dash shows the fetch-failure message.
                final String text = UserInfo.getInstance().packageValidity.contains("-") ? UserInfo.getInstance().packageValidity.replace("-", "/") + "到期" : "获取到期时间失败";
                binding.vipBannerContent.setText(text);
                binding.url.setVisibility(View.VISIBLE);
                binding.url.setText("会员续费");
                binding.icon.setVisibility(View.GONE);
            }
        }
    }

    public final void loginAndOpenWeb() {
        final var url = APPInfo.AppID.myCenter;
        // The request is keyed "openInvoiceWeb"; a returned value is parsed as a URI and opened
        // with ACTION_VIEW, while refresh() reports a failed password-free login.
        ConfigRequest webRequest = new ConfigRequest(url, "openInvoiceWeb", new ConfigListener() {
            @Override
            public void onValueChanged(final String value) {
                // 根据 value 的值启动相应的 Activity
                final Uri uri = Uri.parse(value);
                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void refresh() {
                new ToastHelper(getContext() , "免密登录失败，请重新尝试").show(0, Gravity.CENTER);
            }
        });
        // The request runs through the shared TaskExecutor rather than inline.
        TaskExecutor.getInstance().execute(webRequest);
    }

    @Override
    public final void onHiddenChanged(final boolean hidden) {
        // Show and hide transactions do not trigger onResume, so VIP state is re-read here
        // whenever the fragment becomes visible again.
        if (!hidden) refreshVipState();
    }

    //打开QQ群
    public final void openQQ() {
        // 创建一个意图 ， 就是你想做什么事情
        final String key = AppConfig.getInstance().qqGroupLinkKey;
        final var intent = new Intent();
        // The group key is appended to the end of the percent-encoded link passed to the QQ app's
        // URI scheme.
        final var str = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + key;
        // NEW_TASK lets the QQ app open in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(str));
        // Starting the activity throws when no installed app handles this scheme, and the catch
        // turns that into a toast.
        try {
            startActivity(intent);
        } catch (final Exception e) {
            // 未安装手Q或安装的版本不支持
            new ToastHelper(context, "您的手机没有安装QQ或安装的版本不支持").show(0, Gravity.CENTER);
        }
    }

    /**
     * Being an inner class, it reads the fragment's context field, which is set only once
     * onCreateView has run.
     */
    public final class QQShareListener implements AuthListener{
        @Override
        public void onComplete(final Object response) {
            new ToastHelper(context, "分享成功").show(0, Gravity.CENTER);
        }

        public void onWarning(){
            Log.w("QQ分享", "警告");
        }

        @Override
        public void onCancel() {
            Log.w("QQ分享", "取消分享");
            new ToastHelper(context, "取消分享").show(0, Gravity.CENTER);
        }

        @Override
        public void onError(final AuthError authError) {
            Log.w("QQ分享", "QQ分享失败：code:" + authError.code + "message:" + authError.message + "detail:" + authError.detail);
            new ToastHelper(context, "分享失败").show(0, Gravity.CENTER);
        }
    }
}
