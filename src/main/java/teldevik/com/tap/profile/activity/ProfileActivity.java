/*
 * Edits the saved user details: the fields start from the preferences, and Save writes all three
 * back, marks the user logged in and closes the screen.
 */
package teldevik.com.tap.profile.activity;

import android.os.Bundle;
import android.widget.EditText;

import teldevik.com.tap.R;
import teldevik.com.tap.commons.BaseActivity;
import teldevik.com.tap.commons.util.SharedPreferenceUtil;

public class ProfileActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        EditText name = findViewById(R.id.name);
        EditText email = findViewById(R.id.email);
        EditText phone = findViewById(R.id.phone);
        SharedPreferenceUtil sharedPreferenceUtil = getSharedPreferenceUtil();
        name.setText(sharedPreferenceUtil.getUserFullName());
        email.setText(sharedPreferenceUtil.getUserEmail());
        phone.setText(sharedPreferenceUtil.getUserPhoneNo());
        findViewById(R.id.save).setOnClickListener(view -> {
            sharedPreferenceUtil.saveUser(text(name), text(email), text(phone));
            finish();
        });
    }

    /**
     * Trims the input and turns blank input into null, so the field is removed rather than stored
     * empty. For example, "  abc " gives "abc" and "   " gives null.
     */
    private static String text(EditText field) {
        String text = field.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }
}
