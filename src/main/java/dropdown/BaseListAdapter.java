/*
 * Adds a list-backed item count to BaseAdapter; a null list counts as empty, so no rows bind until
 * items are assigned.
 */
package dropdown;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter<BaseAdapter<?>.BaseViewHolder> {

    public List<T> items;

    public BaseListAdapter(Context context) {
        super(context);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
