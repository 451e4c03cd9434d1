// Stand-in for the androidx.databinding runtime (not served by any registry here),
// written for this project: only what the app's generated binding needs.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new DataBinderMapperImpl();

    private DataBindingUtil() {
    }

    /**
     * Sets the activity's content to {@code layoutId} and returns the binding the app's
     * generated mapper makes for it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Binds only the last child, while the library binds every view the layout added.
        View root = content.getChildAt(content.getChildCount() - 1);
        ViewDataBinding binding = MAPPER.getDataBinder(root, layoutId);
        if (binding == null) {
            throw new IllegalArgumentException(
                    "No data binding for layout " + activity.getResources().getResourceName(layoutId));
        }
        return (T) binding;
    }
}
