/*
 * Keeps a static, insertion-ordered list of activities. push appends an activity once and pop
 * removes it, so top returns the most recently pushed activity that is still present. isTop
 * compares by identity against that top entry, and isShowing compares canonical class names across
 * the whole list. All callers share this one unsynchronized list.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> stack = new ArrayList<>();

    public static void push(Activity activity) {
        if (activity != null) {
            // The contains check keeps each activity in the list once, so pushing it again does
            // not move it to the top.
            if (!stack.contains(activity)) {
                stack.add(activity);
            }
        }
    }

    public static void pop(Activity activity) {
        if (activity != null) {
            if (stack.contains(activity)) {
                stack.remove(activity);
            }
        }
    }

    public static Activity top() {
        // An empty list yields null, which isTop turns into false.
        if (stack.size() == 0) {
            return null;
        }
        return stack.get(stack.size() - 1);
    }

    public static boolean isTop(Activity activity) {
        Activity top = top();
        if (top != null) {
            return activity == top;
        }
        return false;
    }

    public static boolean isShowing(String pageName) {
        if (!TextUtils.isEmpty(pageName)) {
            List<Activity> activities = stack;
            if (null != activities) {
                for (Activity activity : activities) {
                    // getCanonicalName is null for anonymous or local classes, and
                    // pageName.equals(null) is simply false for them.
                    String name = activity.getClass().getCanonicalName();
                    if (pageName.equals(name)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
