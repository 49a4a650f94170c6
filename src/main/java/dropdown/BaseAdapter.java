/*
 * Provides a RecyclerView adapter base whose inner view holders inflate their own item layout and
 * send taps back to the adapter. The adapter keeps a reference to the RecyclerView it is attached
 * to. That reference is the parent used when inflating rows, and it also blocks listener setup
 * while set. All binding goes through the final onBindViewHolder into each holder's bind. A tap on
 * a row reaches a DropdownPopup through the click listener and updates its selection, its anchor
 * text and its visibility.
 */
package dropdown;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.config.ui.PayResultListener;

public abstract class BaseAdapter<VH extends BaseAdapter<?>.BaseViewHolder> extends RecyclerView.Adapter {

    @NonNull
    public final Context context;
    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; it is used as
     * the inflation parent and as the guard in the listener setters.
     */
    public RecyclerView recyclerView;
    public ClickListener itemClickListener;
    public LongClickListener itemLongClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
        // The check runs after the assignment, but a null context still throws
        // IllegalArgumentException before anything uses it.
        if(context == null) {
            throw new IllegalArgumentException("are you ok?");
        }
    }

    @CallSuper
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager the caller already installed is kept; only a missing one is replaced by
        // a vertical, non-reversed list.
        if(recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
        }
    }

    @CallSuper
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Subclasses must create BaseViewHolder instances, or this cast throws ClassCastException;
        // bind then fills the row for the position.
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        viewHolder.bind(position);
    }

    public void setOnItemClickListener(ClickListener listener) {
        // A listener can only be set while detached, because each holder reads the listeners once,
        // in its constructor; setting them before attachment lets every holder wire its click
        // handling.
        if(recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(LongClickListener listener) {
        if(recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
        this.itemLongClickListener = listener;
    }

    @Override
    public final void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Clearing the reference allows the setters again and drops the parent used for inflating
        // later rows.
        this.recyclerView = null;
    }

    @Override
    public final void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        public BaseViewHolder(int itemLayoutRes) {
            // Inflates with the attached RecyclerView as parent without adding the view, so layout
            // params resolve against it; as an inner class the holder must be created through an
            // adapter instance.
            super(LayoutInflater.from(context).inflate(itemLayoutRes, recyclerView, false));
            // Handlers are wired only if a listener exists at construction, so holders built
            // earlier never see a listener added later.
            if(BaseAdapter.this.itemClickListener != null) {
                this.itemView.setOnClickListener(this);
            }
            if(BaseAdapter.this.itemLongClickListener != null) {
                this.itemView.setOnLongClickListener(this);
            }
        }

        /**
         * Finds the label by a fixed resource id; subclasses cast the result to the view type they
         * expect.
         */
        public final View findLabel() {
            return itemView.findViewById(2131230870);
        }

        @Override
        public final void onClick(View v) {
            int position = getAdapterPosition();
            // getAdapterPosition returns -1 when the holder has no current position, so this range
            // check drops taps on stale or removed rows.
            if(position >= 0 && position < getItemCount()) {
                if(v == this.itemView) {
                    if(BaseAdapter.this.itemClickListener != null) {
                        // select the clicked entry, show it in the anchor and close the popup
                        DropdownPopup dropdown = (DropdownPopup) ((PayResultListener)BaseAdapter.this.itemClickListener).target;
                        // Requires the click listener to be a PayResultListener whose target is a
                        // DropdownPopup; any other listener makes these casts throw
                        // ClassCastException.
                        StringListAdapter adapter = dropdown.adapter;
                        adapter.selectedPosition = position;
                        TextView anchor = dropdown.anchor;
                        List<String> items = adapter.items;
                        anchor.setText(items == null ? null : items.get(position));
                        dropdown.popup.dismiss();
                        // Rebinding every row moves the highlight, e.g. with selection 0 and a tap
                        // on row 2, row 0 returns to plain and row 2 becomes highlighted.
                        dropdown.adapter.notifyDataSetChanged();
                    }
                }
            }
        }

        @Override
        public final boolean onLongClick(View v) {
            int position = getAdapterPosition();
            if(position >= 0 && position < getItemCount()) {
                if(v == this.itemView) {
                    if(BaseAdapter.this.itemLongClickListener != null) {
                        // The returned value tells the framework whether the long press was
                        // consumed; a stale position or a missing listener yields false, so normal
                        // handling continues.
                        return BaseAdapter.this.itemLongClickListener.onItemLongClick();
                    }
                    return false;
                }
            }
            return false;
        }

        /**
         * Fills the row for the given adapter position; called only from the final
         * onBindViewHolder.
         */
        public abstract void bind(int position);
    }

    public interface ClickListener {
    }

    public interface LongClickListener {
        boolean onItemLongClick();
    }

}
