/*
 * Lists strings as rows and highlights the row at selectedPosition with a bordered background and
 * bold colored text; every other row is drawn plain. Rows are inflated from itemLayoutRes and
 * bound through BaseAdapter's final onBindViewHolder into StringViewHolder.bind. The payload
 * overload binds the row and then applies the same styling again.
 */
package dropdown;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import com.bravotra.dequalitypro.R;

public final class StringListAdapter extends BaseListAdapter<String> {

    /**
     * Index of the highlighted row; it starts at 0 and is changed by the popup constructor and by
     * clicks, without a range check.
     */
    public int selectedPosition = 0;
    public int itemLayoutRes = R.layout.dropdown_item;

    public StringListAdapter(Context context, List<String> items) {
        super(context);
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // parent and viewType are ignored; the holder inflates itself using the adapter's attached
        // RecyclerView as parent, so there is one view type.
        return new StringViewHolder();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Calls BaseAdapter's final two-argument version, which runs bind; the styling below
        // repeats the styling bind applies.
        onBindViewHolder(holder, position);
        TextView labelView = ((StringViewHolder) holder).labelView;
        if(selectedPosition == position) {
            labelView.setBackgroundResource(R.drawable.rectangle_btn_border);
            labelView.setTextColor(Color.parseColor("#26DDFF"));
            labelView.getPaint().setFakeBoldText(true);
        } else {
            labelView.setBackgroundColor(0xffffff);
            labelView.setTextColor(Color.parseColor("#FEFFFF"));
            labelView.getPaint().setFakeBoldText(false);
        }
    }

    public final class StringViewHolder extends BaseViewHolder {

        public final TextView labelView;

        /**
         * Reads itemLayoutRes at creation, so a later change to that field affects only holders
         * created afterwards.
         */
        public StringViewHolder() {
            super(itemLayoutRes);
            // The cast requires the label id in the item layout to refer to a TextView.
            labelView = (TextView) findLabel();
        }

        @Override
        public final void bind(int position) {
            // The position stays within items because getItemCount reports the list size to
            // RecyclerView.
            labelView.setText(items == null ? null : items.get(position));
            if(selectedPosition == position) {
                labelView.setBackgroundResource(R.drawable.rectangle_btn_border);
                labelView.setTextColor(Color.parseColor("#26DDFF"));
                labelView.getPaint().setFakeBoldText(true);
            } else {
                labelView.setBackgroundColor(0xffffff);
                labelView.setTextColor(Color.parseColor("#FEFFFF"));
                labelView.getPaint().setFakeBoldText(false);
            }
        }
    }

}
