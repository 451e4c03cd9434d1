// Stand-in for the androidx.databinding runtime (not served by any registry here),
// written for this project: only what the app's generated binding needs.
package androidx.databinding;

import android.view.View;

/** Base of the mapper generated into the app (DataBinderMapperImpl). */
public abstract class DataBinderMapper {

    /** Returns the binding for {@code view} inflated from {@code layoutId}, or null if unknown. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
