package app.battery;

import android.content.Context;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.ArrayList;
import java.util.List;

/** Finds accessibility nodes by view id. Each finder returns null when nothing matches. */
public class NodeFinder {

    /** Looks up each entry name as an id of the given package, e.g. "com.android.settings:id/force_stop". */
    public static List<AccessibilityNodeInfo> findNodesByEntryName(Context context, AccessibilityNodeInfo root,
                                                                   String[] entryNames, String packageName) {
        String[] ids = new String[entryNames.length];
        for (int i = 0; i < entryNames.length; i++) {
            ids[i] = packageName + ":id/" + entryNames[i];
        }
        return findNodesById(context, root, ids);
    }

    public static List<AccessibilityNodeInfo> findNodesById(Context context, AccessibilityNodeInfo root, String[] ids) {
        List<AccessibilityNodeInfo> nodes = new ArrayList<>();
        for (String id : ids) {
            List<AccessibilityNodeInfo> found = root.findAccessibilityNodeInfosByViewId(id);
            if (found != null) {
                nodes.addAll(found);
            }
        }
        return nodes.isEmpty() ? null : nodes;
    }
}
