/*
 * One class serves two layouts, told apart by layoutVariant. Value 0 comes from the first
 * constructor, whose layout has two RecyclerViews. Value 1 comes from the second, whose layout has
 * a WebView and two Buttons. Both constructors fill the same thirteen view fields, but a given
 * field holds a different kind of view in each variant, so check layoutVariant before casting any
 * field. secondaryButton and extraText are typed Object because variant 0 puts binding objects
 * there, while variant 1 puts views there.
 */
package selsaRia;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import binding.ListItemBinding;

public final class ScreenBinding {
    // Tells which of the merged layouts this instance holds
    public final int layoutVariant;
    public final ConstraintLayout root;
    public final Object secondaryButton;
    public final Group group;
    public final TextView heading;
    public final ViewGroup container;
    public final View footerView;
    public final View primaryButton;
    public final View itemList;
    public final View iconView;
    public final LoadingBinding loading;
    public final Object extraText;
    public final Group detailGroup;
    public final View scrollArea;

    /**
     * Variant 0 stores values as follows: secondaryButton gets the ToolbarBinding, extraText the
     * ListItemBinding and primaryButton a ConstraintLayout. container and itemList get the two
     * RecyclerViews, and scrollArea gets the ScrollView.
     */
    public ScreenBinding(
        ConstraintLayout contentView,
        ToolbarBinding toolbarBinding,
        Group primaryGroup,
        TextView countryLabel,
        RecyclerView countryList,
        View countryDivider,
        ConstraintLayout searchLayout,
        RecyclerView resultsList,
        View searchDivider,
        LoadingBinding loadingIndicator,
        ListItemBinding listItemBinding,
        Group loadingContent,
        ScrollView scrollView
    ) {
        this.layoutVariant = 0;
        this.root = contentView;
        this.secondaryButton = toolbarBinding;
        this.group = primaryGroup;
        this.heading = countryLabel;
        this.container = countryList;
        this.footerView = countryDivider;
        this.primaryButton = searchLayout;
        this.itemList = resultsList;
        this.iconView = searchDivider;
        this.loading = loadingIndicator;
        this.extraText = listItemBinding;
        this.detailGroup = loadingContent;
        this.scrollArea = scrollView;
    }

    /**
     * Variant 1 stores values as follows: container gets the WebView, primaryButton and
     * secondaryButton the two Buttons, and itemList, extraText and scrollArea get TextViews. For
     * example, code that casts container to RecyclerView works only when layoutVariant is 0.
     */
    public ScreenBinding(
        ConstraintLayout contentView,
        TextView titleText,
        Button serviceButton,
        Button restartPayButton,
        WebView webView,
        Group failGroup,
        TextView failPayText,
        ImageView coverImage,
        LoadingBinding progressBar,
        Group successGroup,
        TextView successLogoText,
        TextView successPayText,
        View topSpacer
    ) {
        this.layoutVariant = 1;
        this.root = contentView;
        this.heading = titleText;
        this.primaryButton = serviceButton;
        this.secondaryButton = restartPayButton;
        this.container = webView;
        this.group = failGroup;
        this.itemList = failPayText;
        this.iconView = coverImage;
        this.loading = progressBar;
        this.detailGroup = successGroup;
        this.extraText = successLogoText;
        this.scrollArea = successPayText;
        this.footerView = topSpacer;
    }

}
