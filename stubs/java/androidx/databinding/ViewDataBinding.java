// Stand-in for the androidx.databinding runtime (not served by any registry here),
// written for this project: only what the app's generated binding needs.
package androidx.databinding;

import android.view.View;

/** Base of the generated binding classes: holds the root view of the bound layout. */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
