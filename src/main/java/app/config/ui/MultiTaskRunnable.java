package app.config.ui;

import android.text.TextUtils;
import android.util.Log;

import app.util.AppUtils;
import app.util.GameInfo;

import com.bravotra.dequalitypro.other.ActivityHelpCenter;
import com.bravotra.dequalitypro.other.HelpItemComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import mirivik.Callback;
import app.ui2.HelpCenterCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runs one of several deferred jobs; kind picks the job and decides the types that first and
 * second are cast to.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ConfigWriteTask writeTask = (ConfigWriteTask) this.first;
                GameInfo gameInfo = (GameInfo) this.second;
                // Kind 0: first is a ConfigWriteTask and second the GameInfo whose package is
                // launched.
                AppUtils.launchPackage(writeTask.activity.currentActivity, gameInfo.packageName);
            }
            break;
            case 1:
                // Kind 1: first is the help-center callback and second the raw response body,
                // which may be empty.
                HelpCenterCallback helpCenterCallback = (HelpCenterCallback) this.first;
                String str = (String) this.second;
                if (TextUtils.isEmpty(str)) {
                    helpCenterCallback.activity.showError("暂无可加载的教程");
                } else {
                    ActivityHelpCenter activityHelpCenter = helpCenterCallback.activity;
                    try {
                        Log.d("helpcenter", "parseAndBindData: 当前返回的数据" + str);
                        JSONObject responseJson = new JSONObject(str);
                        int optInt = responseJson.optInt("code");
                        // Both 200 and 0 are accepted as success codes; any other code, or a body
                        // that does not parse, shows the same error text.
                        if (optInt == 200 || optInt == 0) {
                            JSONArray optJSONArray = responseJson.optJSONArray("result");
                            if (optJSONArray == null) {
                                activityHelpCenter.showError("暂无可加载的教程");
                            } else {
                                ArrayList tutorialItems = new ArrayList();
                                ArrayList questionItems = new ArrayList();
                                for (int i = 0; i < optJSONArray.length(); i++) {
                                    JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                                    if (optJSONObject != null) {
                                        ActivityHelpCenter.HelpArticle helpArticle = new ActivityHelpCenter.HelpArticle();
                                        optJSONObject.optInt("article_id");
                                        // articleUrl receives article_url and articleTitle
                                        // receives article_title; the lists below are
                                        // filled to match.
                                        helpArticle.articleUrl = optJSONObject.optString("article_url");
                                        helpArticle.articleTitle = optJSONObject.optString("article_title");
                                        helpArticle.type = optJSONObject.optInt("class_id");
                                        // An article with no order value gets Integer.MAX_VALUE.
                                        helpArticle.count = optJSONObject.optInt("order", Integer.MAX_VALUE);
                                        // The index keeps each item's position in the response.
                                        helpArticle.index = i;
                                        // Items missing either text are dropped, as are items
                                        // whose class_id is neither 1 nor 2.
                                        if (!TextUtils.isEmpty(helpArticle.articleTitle) && !TextUtils.isEmpty(helpArticle.articleUrl)) {
                                            int i2 = helpArticle.type;
                                            // Class 1 fills the tutorial list and class 2 the
                                            // question list.
                                            if (i2 == 1) {
                                                tutorialItems.add(helpArticle);
                                            } else if (i2 == 2) {
                                                questionItems.add(helpArticle);
                                            }
                                        }
                                    }
                                }
                                Collections.sort(tutorialItems, new HelpItemComparator());
                                Collections.sort(questionItems, new HelpItemComparator());
                                // Called before the loops below add the new entries.
                                activityHelpCenter.clearData();
                                Iterator it = tutorialItems.iterator();
                                while (it.hasNext()) {
                                    ActivityHelpCenter.HelpArticle tutorialItem = (ActivityHelpCenter.HelpArticle) it.next();
                                    Log.d("helpcenter", "parseAndBindData: 当前的item  title" + tutorialItem.articleTitle);
                                    // Each title is added to the list and used as the map key for
                                    // its URL.
                                    activityHelpCenter.tutorialTitles.add(tutorialItem.articleTitle);
                                    activityHelpCenter.tutorialLinks.put(tutorialItem.articleTitle, tutorialItem.articleUrl);
                                }
                                Iterator it2 = questionItems.iterator();
                                while (it2.hasNext()) {
                                    ActivityHelpCenter.HelpArticle questionItem = (ActivityHelpCenter.HelpArticle) it2.next();
                                    activityHelpCenter.questionTitles.add(questionItem.articleTitle);
                                    activityHelpCenter.questionLinks.put(questionItem.articleTitle, questionItem.articleUrl);
                                }
                                Log.d("helpcenter", "parseAndBindData: 当前的数据" + activityHelpCenter.tutorialLinks.size());
                                Log.d("helpcenter", "parseAndBindData: 当前的数据" + activityHelpCenter.questionLinks.size());
                                activityHelpCenter.bindData();
                            }
                        } else {
                            activityHelpCenter.showError("暂无可加载的教程");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        activityHelpCenter.showError("暂无可加载的教程");
                    }
                }
                break;
            default:
                // Any other kind: first is a Callback and second the string handed to its
                // onMessage.
                Callback callback = (Callback) this.first;
                String str2 = (String) this.second;
                callback.onMessage(str2);
                break;
        }
    }
}
