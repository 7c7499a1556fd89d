package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

// Stand-in for the design library's Snackbar: the text and the action, over the view's content.
public class Snackbar extends LinearLayout {

    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final Button action;

    private Snackbar(View view, CharSequence text) {
        super(view.getContext());
        parent = (ViewGroup) view;
        TextView message = new TextView(getContext());
        message.setText(text);
        addView(message);
        action = new Button(getContext());
        addView(action);
    }

    /**
     * The duration is ignored, and show() adds the bar to this very view, unlike the library's
     * Snackbar, which searches for a parent and hides after the duration.
     */
    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text);
    }

    public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
        action.setText(text);
        action.setOnClickListener(listener);
        return this;
    }

    public Snackbar setActionTextColor(int color) {
        action.setTextColor(color);
        return this;
    }

    public void show() {
        parent.addView(this);
    }
}
