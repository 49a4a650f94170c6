package selsaRia;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root here is the ScrollView. The ConstraintLayout inside it is kept separately as
 * contentLayout.
 */
public final class DetailBinding {
    public final ScrollView scrollView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView labelOne;
    public final TextView labelFour;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final ConstraintLayout contentLayout;
    public final TextView brandText;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final TextView valueFour;
    public final TextView valueFive;
    public final TextView valueSix;

    /**
     * Stores fifteen views unchecked. Thirteen of them are TextViews, so only argument position
     * decides which field each lands in, and a misordered call still compiles.
     */
    public DetailBinding(
        ScrollView scrollView,
        TextView titleText,
        TextView subtitleText,
        TextView labelOne,
        TextView valueOne,
        TextView labelTwo,
        TextView valueTwo,
        ConstraintLayout contentView,
        TextView labelThree,
        TextView valueThree,
        TextView labelFour,
        TextView valueFour,
        TextView labelFive,
        TextView valueFive,
        TextView labelSix
    ) {
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelOne = labelOne;
        this.labelFour = valueOne;
        this.labelTwo = labelTwo;
        this.labelThree = valueTwo;
        this.contentLayout = contentView;
        this.brandText = labelThree;
        this.valueOne = valueThree;
        this.valueTwo = labelFour;
        this.valueThree = valueFour;
        this.valueFour = labelFive;
        this.valueFive = valueFive;
        this.valueSix = labelSix;
    }
}
