package com.evvovan.app.login.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvovan.R;
import com.evvovan.app.login.LoginType;

import java.nio.charset.Charset;
import java.util.UUID;

import obfuscated.AccessToken;

/**
 * Facebook or LinkedIn sign-in for a guest. The providers' sign-in services are not rebuilt: a
 * plain form stands in for the provider's page, where the user gives the name and e-mail the
 * provider would return, and the provider's user id and tokens are issued here.
 *
 * In: "LoginType" (a LoginType name), and either "AuthUrl" or a stored LinkedIn
 * "accessTokenLinkedIn", whose key and secret are handed back again. Out, with RESULT_OK: "first",
 * "last", "email"; for Facebook "user_id" and "access_token"; for LinkedIn "access_token",
 * "access_secret", "user_image_url" and "oauth_expires_in" (the expiry time in milliseconds).
 */
public class OAuthLoginActivity extends Activity {

    /**
     * How long an issued LinkedIn token lasts.
     */
    private static final long TOKEN_LIFETIME_MILLIS = 60L * 24 * 60 * 60 * 1000;

    private LoginType loginType;
    private AccessToken storedToken;

    private EditText firstText;
    private EditText lastText;
    private EditText emailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        loginType = LoginType.valueOf(intent.getStringExtra("LoginType"));
        storedToken = (AccessToken) intent.getSerializableExtra("accessTokenLinkedIn");

        TextView title = new TextView(this);
        title.setText(LoginType.SOCIAL_FACEBOOK == loginType ? "Facebook" : "LinkedIn");

        firstText = newField(R.id.oauth_first_name, R.string.prompt_given_name, InputType.TYPE_CLASS_TEXT);
        lastText = newField(R.id.oauth_last_name, R.string.prompt_family_name, InputType.TYPE_CLASS_TEXT);
        emailText = newField(R.id.oauth_email, R.string.prompt_email,
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        Button signIn = new Button(this);
        signIn.setId(R.id.oauth_sign_in);
        signIn.setText(R.string.ok_caps_leading);
        signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignIn();
            }
        });

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(title);
        layout.addView(firstText);
        layout.addView(lastText);
        layout.addView(emailText);
        layout.addView(signIn);
        setContentView(layout);
    }

    private EditText newField(int id, int hintId, int inputType) {
        EditText field = new EditText(this);
        field.setId(id);
        field.setHint(hintId);
        field.setInputType(inputType);
        return field;
    }

    /**
     * Signing in needs an e-mail address; the answer then goes back to the caller.
     */
    void onSignIn() {
        String email = emailText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            emailText.setError(getString(R.string.prompt_email));
            return;
        }

        Intent data = new Intent()
                .putExtra("first", firstText.getText().toString().trim())
                .putExtra("last", lastText.getText().toString().trim())
                .putExtra("email", email);

        if (LoginType.SOCIAL_FACEBOOK == loginType) {
            // The same e-mail always gets the same provider user id.
            data.putExtra("user_id", UUID.nameUUIDFromBytes(email.getBytes(Charset.forName("UTF-8"))).toString());
            data.putExtra("access_token", UUID.randomUUID().toString());
        } else {
            String key = storedToken != null ? storedToken.getKey() : UUID.randomUUID().toString();
            String secret = storedToken != null ? storedToken.getSecret() : UUID.randomUUID().toString();
            data.putExtra("access_token", key);
            data.putExtra("access_secret", secret);
            data.putExtra("user_image_url", "");
            data.putExtra("oauth_expires_in", System.currentTimeMillis() + TOKEN_LIFETIME_MILLIS);
        }

        setResult(RESULT_OK, data);
        finish();
    }
}
