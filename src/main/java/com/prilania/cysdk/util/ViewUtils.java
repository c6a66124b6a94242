/*
 * Finds a readable name for a view. A String tag under key 84159240 wins; otherwise the resource
 * entry name of the view's id is looked up. Successes and failures are cached in static
 * collections, so each id is resolved at most once.
 */
package com.prilania.cysdk.util;

import android.content.res.Resources;
import android.util.SparseArray;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewUtils {
    private static SparseArray viewNameCache = null;
    public static final Matcher hashtagMatcher =
            Pattern.compile("#[\\+\\.a-zA-Z0-9_-]+").matcher("");
	private static Set invalidViewIds = null;

	public static String getViewName(View view, boolean ignoreShouldTrackViews) {
		String viewName = null;
		Object growingio = view.getTag(84159240);
		if (growingio != null && growingio instanceof String) {
			viewName = (String) growingio;
		} else if (!ignoreShouldTrackViews) {
			if (viewNameCache == null) {
				viewNameCache = new SparseArray();
            }
			if (invalidViewIds == null) {
				invalidViewIds = new HashSet();
			}

			int viewId = view.getId();
			// 只处理应用自身资源中的 id
			if (viewId > 2130706432 && !invalidViewIds.contains(viewId)) {
				// A cache hit returns at once. Ids at or below 2130706432, and ids that failed
				// before, skip the lookup and give null.
				viewName = (String) viewNameCache.get(viewId);
				if (viewName != null) {
					return viewName;
				}

				try {
					Resources r = view.getResources();
					viewName = r.getResourceEntryName(viewId);
					viewNameCache.put(viewId, viewName);
				} catch (Exception e) {
					// Recording the failure stops later calls from repeating the failed lookup for
					// this id.
					invalidViewIds.add(Integer.valueOf(viewId));
				}
			}
		}
		return viewName;
	}

}
