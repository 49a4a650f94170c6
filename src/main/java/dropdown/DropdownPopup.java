/*
 * Shows a list of strings in a PopupWindow below a TextView anchor and writes the chosen string
 * back into that anchor. The constructor builds the popup, its StringListAdapter and its
 * RecyclerView, preselects the entry matching the anchor text, and registers the click listener
 * before attaching the adapter, because BaseAdapter refuses listeners once attached. show opens
 * the list, and each dismissal restores the anchor's arrow.
 */
package dropdown;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.config.ui.PayResultListener;
import com.bravotra.dequalitypro.R;

public final class DropdownPopup {

    public final Context context;
    public final TextView anchor;
    public PopupWindow popup;
    public StringListAdapter adapter;
    public List<String> items;

    public DropdownPopup(Context context, TextView anchor, List<String> items) {
        this.context = context;
        this.anchor = anchor;
        this.items = items;
        addArrow(anchor);
        View view = LayoutInflater.from(context).inflate(R.layout.dropdown_popup, null);
        // The final true makes the window focusable, so it takes key input while shown.
        popup = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.square_white_border));
        // With clipping off the window may extend past the screen edges.
        popup.setClippingEnabled(false);
        popup.setOnDismissListener(new DismissListener());
        adapter = new StringListAdapter(context, items);
        // items must be non-null with no null entries, since each entry is compared with equals;
        // the first match wins. For example, with ["A","B","C"] and anchor text "B",
        // selectedPosition becomes 1; with text "X" it stays 0.
        for (int i = 0; i < items.size(); i++) {
            //记得用equals比较，==比较不成功
            if(items.get(i).equals(anchor.getText().toString())) {
                adapter.selectedPosition = i;
                break;
            }
        }
        // This must run before setAdapter below, because the setter throws once the adapter is
        // attached.
        adapter.setOnItemClickListener(new PayResultListener(this,3));
        RecyclerView recyclerView = view.findViewById(R.id.listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    public void addArrow(TextView textView) {
        Drawable arrowDrawable = context.getResources().getDrawable(R.drawable.triangle_arrow);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, arrowDrawable, null);
    }

    public void show(int x, int y) {
        // x and y are pixel offsets from the anchor's bottom-left corner.
        popup.showAsDropDown(anchor, x, y);
    }

    public final class DismissListener implements PopupWindow.OnDismissListener {
        @Override
        public final void onDismiss() {
            // Re-applies the arrow to the anchor each time the popup closes.
            addArrow(anchor);
        }
    }

}
