/*
 * Shows two lists of help article titles, tutorials and common questions, each in its own
 * RecyclerView inside a group view that is hidden when the list is empty. onCreate sets up the
 * title bar and both layout managers, then passes the activity to HelpCenterCallback.load. The
 * four public collections are the shared state: clearData empties them, and bindData reads them to
 * build one TitleAdapter per list. Each adapter pairs its titles with that list's link map through
 * a SettingDialogHolder. showError hides both groups and shows the message in a toast.
 */
package com.bravotra.dequalitypro.other;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.dequalitypro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.config.ui.ActionClickListener;
import app.config.ui.ClickListener;
import app.ui2.HelpCenterCallback;
import app.ui2.SettingDialogHolder;
import app.util.ToastHelper;
import app.util.UiUtils;
import pellaRix.GenericDialogClickListener;

/**
 * Help center: the tutorial and FAQ lists from /Index/CommonProblem/list; a row opens its article
 * in ActivityWebView, the title bar's icon opens customer service.
 */
public class ActivityHelpCenter extends AppCompatActivity {
    /**
     * Each list keeps its titles in display order. The map beside it goes to the same list's
     * SettingDialogHolder, and a row click passes on only the row's title.
     */
    public final List<String> tutorialTitles = new ArrayList<>();
    public final List<String> questionTitles = new ArrayList<>();
    public final Map<String, String> tutorialLinks = new HashMap<>();
    public final Map<String, String> questionLinks = new HashMap<>();

    /** One article of the list reply, filled in MultiTaskRunnable. */
    public static final class HelpArticle {
        public int count;
        public int type;
        public int index;
        public String articleUrl;
        public String articleTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        // The two listeners get the activity along with the codes 8 and 10. What each code does is
        // decided inside ActionClickListener and ClickListener.
        UiUtils.setupTitleBarWithKefu(this, findViewById(R.id.hc_title), "帮助中心",
                new ActionClickListener(this, 8), new ClickListener(this, 10));
        ((RecyclerView) findViewById(R.id.help_use_list)).setLayoutManager(new LinearLayoutManager(this));
        ((RecyclerView) findViewById(R.id.help_often_list)).setLayoutManager(new LinearLayoutManager(this));
        // Loading starts only after both RecyclerViews have layout managers, so whenever bindData
        // runs, its adapters can be laid out at once.
        HelpCenterCallback.load(this);
    }

    /**
     * Adapters already built hold their own copies of the titles, so rows on screen stay until
     * bindData sets new adapters.
     */
    public void clearData() {
        tutorialTitles.clear();
        questionTitles.clear();
        tutorialLinks.clear();
        questionLinks.clear();
    }

    /** Shows each list that has articles; the list's group stays hidden when it has none. */
    public void bindData() {
        bind(R.id.help_group, R.id.help_use_list, tutorialTitles, tutorialLinks);
        bind(R.id.often_group, R.id.help_often_list, questionTitles, questionLinks);
    }

    /**
     * Visibility follows the titles list only. An empty list hides its group but still gets an
     * empty adapter. Each call builds a fresh adapter and holder, so calling bindData again
     * replaces the rows rather than adding to them.
     */
    private void bind(int groupId, int listId, List<String> titles, Map<String, String> links) {
        findViewById(groupId).setVisibility(titles.isEmpty() ? View.GONE : View.VISIBLE);
        ((RecyclerView) findViewById(listId)).setAdapter(new TitleAdapter(new SettingDialogHolder(this, links), titles));
    }

    /**
     * Hides both groups whatever they hold, which leaves any old adapters in place but out of
     * sight, then toasts the message.
     */
    public void showError(String message) {
        findViewById(R.id.help_group).setVisibility(View.GONE);
        findViewById(R.id.often_group).setVisibility(View.GONE);
        new ToastHelper(this, message).show();
    }

    /** Rows of article titles; a click opens the article under that title. */
    static final class TitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final SettingDialogHolder holder;
        final List<String> titles;

        TitleAdapter(SettingDialogHolder holder, List<String> titles) {
            this.holder = holder;
            // Copying means a later clearData or refill of the activity's list cannot change
            // getItemCount under the RecyclerView. The rows change only when a new adapter is set.
            this.titles = new ArrayList<>(titles);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.help_center_item, parent, false);
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract; it holds
            // nothing beyond the inflated row.
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast requires the root of help_center_item to be a TextView; any other root
            // throws ClassCastException here.
            TextView row = (TextView) viewHolder.itemView;
            row.setText(titles.get(position));
            // A new listener is set on every bind, so a recycled row always acts on the title it
            // now shows. The 1 is passed through as given.
            row.setOnClickListener(new GenericDialogClickListener(holder, titles.get(position), 1));
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
