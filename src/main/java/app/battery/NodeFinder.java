package app.battery;

import android.content.Context;
import android.content.res.Resources;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * Finds nodes under an accessibility node. Each search returns the first non-empty match list,
 * or null when no name or id matched.
 */
public class NodeFinder {

	/** Matches by the label text of the string resources named in another package. */
	public static List<AccessibilityNodeInfo> findNodesByEntryName(Context context, AccessibilityNodeInfo node,
			String[] entryNames, String packageName) {
		Resources res;
		try {
			res = context.getPackageManager().getResourcesForApplication(packageName);
		} catch (Exception e) {
			return null;
		}
		for (String name : entryNames) {
			int id = res.getIdentifier(name, "string", packageName);
			if (id == 0) {
				continue;
			}
			List<AccessibilityNodeInfo> list = node.findAccessibilityNodeInfosByText(res.getString(id));
			if (list != null && !list.isEmpty()) {
				return list;
			}
		}
		return null;
	}

	/** Matches by full view id, e.g. "android:id/button1". */
	public static List<AccessibilityNodeInfo> findNodesById(Context context, AccessibilityNodeInfo node, String[] viewIds) {
		for (String viewId : viewIds) {
			List<AccessibilityNodeInfo> list = node.findAccessibilityNodeInfosByViewId(viewId);
			if (list != null && !list.isEmpty()) {
				return list;
			}
		}
		return null;
	}
}
