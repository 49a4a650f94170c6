/*
 * Orders HelpArticle items ascending by count, breaking ties by ascending type, so count 2 sorts
 * before count 5 and equal counts compare type.
 */
package com.bravotra.dequalitypro.other;

import java.util.Comparator;

public final class HelpItemComparator implements Comparator<ActivityHelpCenter.HelpArticle> {
    @Override
    public final int compare(ActivityHelpCenter.HelpArticle lhs, ActivityHelpCenter.HelpArticle rhs) {
        // 先按 count 排序，相同时按 type 排序
        if (lhs.count != rhs.count) {
            return Integer.compare(lhs.count, rhs.count);
        } else {
            return Integer.compare(lhs.type, rhs.type);
        }
    }
}
