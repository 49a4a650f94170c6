package com.bravotra.dequalitypro.other;

import java.util.Comparator;

/**
 * Ascending by count, then by type. Integer.compare avoids overflow from subtraction.
 */
public final class HelpItemComparator implements Comparator<ActivityHelpCenter.HelpArticle> {
    @Override
    public final int compare(ActivityHelpCenter.HelpArticle o1, ActivityHelpCenter.HelpArticle o2) {
        // 先按 count 排序，相同时按 type 排序
        if (o1.count != o2.count) {
            return Integer.compare(o1.count, o2.count);
        } else {
            return Integer.compare(o1.type, o2.type);
        }
    }
}
