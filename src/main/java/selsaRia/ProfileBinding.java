/*
 * Inflates the personal page layout and gathers its views into one object that page code reads
 * fields from. inflate is the entry point: it creates the view tree, optionally attaches it, then
 * passes twenty-three looked-up views to the constructor by position and sets three more fields
 * afterwards. The lookups are not checked, so a layout lacking an id leaves that field null
 * instead of failing here, unlike LoadingBinding.bind. getRoot returns the same ConstraintLayout
 * that inflate created.
 */
package selsaRia;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bravotra.dequalitypro.R;

public final class ProfileBinding {
    public final ConstraintLayout root;
    public final ImageView icon;
    public final ImageView copyIdIcon;
    public final ImageView avatar;
    public final TextView name;
    public final View divider;
    public final ImageView arrow;
    public final Group group;
    public final TextView subtitle;
    public final TextView caption;
    public final ImageView vipStateIcon;
    public final TextView label;
    public final TextView summary;
    public final TextView description;
    public final TextView info;
    public final TextView qqGroupText;
    public final TextView total;
    public final TextView redeemVipText;
    public final TextView status;
    public final TextView appVersionText;
    public final TextView tag;
    public final TextView vipBannerContent;
    public final TextView vipBannerTitle;
    public final TextView url;
    /** Set by inflate: the kefu entry, the QQ-group label and the share entry. */
    public TextView title;
    public View header;
    public View shareButton;

    public ProfileBinding(final ConstraintLayout root, final ImageView icon, final ImageView copyIdIcon, final ImageView avatar, final TextView name, final View divider, final ImageView arrow, final Group group, final TextView subtitle, final TextView caption, final ImageView vipStateIcon, final TextView label, final TextView summary, final TextView description, final TextView info, final TextView qqGroupText, final TextView total, final TextView redeemVipText, final TextView status, final TextView appVersionText, final TextView tag, final TextView vipBannerContent, final TextView vipBannerTitle, final TextView url) {
        this.root = root;
        this.icon = icon;
        this.copyIdIcon = copyIdIcon;
        this.avatar = avatar;
        this.name = name;
        this.divider = divider;
        this.arrow = arrow;
        this.group = group;
        this.subtitle = subtitle;
        this.caption = caption;
        this.vipStateIcon = vipStateIcon;
        this.label = label;
        this.summary = summary;
        this.description = description;
        this.info = info;
        this.qqGroupText = qqGroupText;
        this.total = total;
        this.redeemVipText = redeemVipText;
        this.status = status;
        this.appVersionText = appVersionText;
        this.tag = tag;
        this.vipBannerContent = vipBannerContent;
        this.vipBannerTitle = vipBannerTitle;
        this.url = url;
    }

    /** Inflates fragment_personal and binds its views. */
    public static ProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false still lets parent supply layout params; the view is
        // added by hand only when asked, so parent must be non-null in that case or addView
        // throws.
        View v = inflater.inflate(R.layout.fragment_personal, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        // Each id maps to the constructor parameter in the same position; for example,
        // tv_mine_good becomes divider and mine_iv_pay_bg becomes arrow. Each generic findViewById
        // result is cast to its parameter's type, so a view of another type throws
        // ClassCastException.
        ProfileBinding b = new ProfileBinding((ConstraintLayout) v, v.findViewById(R.id.forever_vip_icon),
                v.findViewById(R.id.mine_id_head), v.findViewById(R.id.mine_head_image), v.findViewById(R.id.mine_user_name),
                v.findViewById(R.id.tv_mine_good), v.findViewById(R.id.mine_iv_pay_bg), v.findViewById(R.id.mine_login_group),
                v.findViewById(R.id.mine_id), v.findViewById(R.id.mine_id_part), v.findViewById(R.id.mine_user_state_iv),
                v.findViewById(R.id.tv_mine_about), v.findViewById(R.id.tv_mine_help), v.findViewById(R.id.tv_mine_ticket),
                v.findViewById(R.id.tv_mine_app_name), v.findViewById(R.id.tv_mine_qq2), v.findViewById(R.id.tv_mine_setting),
                v.findViewById(R.id.mine_unsign_tv), v.findViewById(R.id.tv_main_vip_entrance), v.findViewById(R.id.tv_mine_show_version),
                v.findViewById(R.id.tv_mine_app_version), v.findViewById(R.id.tv_vip_banner_content), v.findViewById(R.id.tv_vip_banner_title),
                v.findViewById(R.id.tv_vip_pay_btn));
        // These three are not constructor parameters, so they are non-final and stay null until
        // these assignments run.
        b.title = v.findViewById(R.id.tv_mine_service);
        b.header = v.findViewById(R.id.tv_mine_qq1);
        b.shareButton = v.findViewById(R.id.tv_mine_share);
        return b;
    }

    /**
     * Returns the same view that inflate created and, when asked, added to parent.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
