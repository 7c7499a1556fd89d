/*
 * Error overlay showing the failure message and a retry button. Constructing it attaches it on top
 * of the activity's content view, so no other call is needed to show it.
 */
package teldevik.com.tap.commons;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit.RetrofitError;
import teldevik.com.tap.R;

public class RetryView extends LinearLayout {

    public interface RetryInterfaceHandler {
        void onRetry();
    }

    public RetryView(BaseActivity activity, RetrofitError error, RetryInterfaceHandler handler) {
        super(activity);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView message = new TextView(activity);
        message.setText(error.getMessage());
        addView(message);
        Button retry = new Button(activity);
        retry.setText(R.string.retry);
        // The overlay removes itself before calling the handler, so a retry that fails again can
        // add a fresh overlay instead of stacking on this one.
        retry.setOnClickListener(view -> {
            ((ViewGroup) getParent()).removeView(this);
            handler.onRetry();
        });
        addView(retry);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this);
    }
}
