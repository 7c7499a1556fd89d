package android.databinding;

import android.view.View;

// Stand-in for the data-binding runtime's binding: it holds the root.
public class ViewDataBinding {

    private final View root;

    public ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /**
     * This stub ignores the value and always returns false, unlike the data-binding runtime, which
     * sets a variable the layout declares and returns true.
     */
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
