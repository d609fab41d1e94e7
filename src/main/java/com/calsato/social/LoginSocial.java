/*
 * Entry screen that fetches the event detail, then lets the user sign in by email through the
 * GenerateOTPAsync request, ask for a new password, or skip straight to HomeActivity. The Login
 * and Skip buttons stay disabled until event settings exist, either saved on an earlier run (a
 * non-empty "event_color" preference) or once onGettingDetail receives event info. Results come
 * back through the three callback interfaces this class implements, and each one only updates this
 * screen or starts HomeActivity.
 */
package com.calsato.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.LoginManager;
import com.quabelix.social.async.ForgotPasswordAsync;
import com.quabelix.social.async.GenerateOTPAsync;
import com.quabelix.social.async.GetEventDetailAsync;
import com.zenbetra.social.been.ResuiltInfoItem;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher. It loads the event detail (which saves the event settings the other screens read),
 * logs the user in by email, asks for a new password, or lets the user in unregistered. It stays
 * below HomeActivity, which returns to it on logout.
 */
public class LoginSocial extends AppCompatActivity implements GetEventDetailAsync.EventDetailInterface,
        GenerateOTPAsync.GenerateOTPInterface, ForgotPasswordAsync.IOnLoadFargotPassWord, View.OnClickListener {

    /**
     * Shown when a failed answer carries no text of its own.
     */
    private static final String SERVER_ERROR = "Could not reach the server";

    private TextView tvEventName;
    private EditText etEmail;
    private Button btnLogin, btnSkip;
    /**
     * Reads the stored preferences, such as "event_color", that decide whether Home can be opened
     * yet.
     */
    private GeneralHelper generalHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        generalHelper = new GeneralHelper(this);
        tvEventName = (TextView) findViewById(R.id.tvEventName);
        etEmail = (EditText) findViewById(R.id.etEmail);
        btnLogin = (Button) findViewById(R.id.btnLogin);
        btnSkip = (Button) findViewById(R.id.btnSkip);
        btnLogin.setOnClickListener(this);
        btnSkip.setOnClickListener(this);
        findViewById(R.id.btnForgotPassword).setOnClickListener(this);

        // Home reads the event settings, so it can be opened only once they are saved.
        setHomeEnabled(!generalHelper.loadPreferences("event_color").isEmpty());

        // Because requestBody(null) passes a null emailid, org.json drops that key, so this
        // request carries only event_id.
        new GetEventDetailAsync(this, this, UtilityEventApp.URL_FOR_EVENT_DETAIL
                + GeneralHelper.uriEncoding(requestBody(null))).execute();
    }

    /**
     * Both buttons that lead to HomeActivity are switched together, so neither one can bypass the
     * missing event settings.
     */
    private void setHomeEnabled(boolean enabled) {
        btnLogin.setEnabled(enabled);
        btnSkip.setEnabled(enabled);
    }

    /**
     * Builds the JSON request body that is URL-encoded onto each endpoint. A JSONException is only
     * printed, and whatever was put before it is still returned.
     */
    private String requestBody(String emailId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("event_id", UtilityEventApp.EVENT_ID);
            jsonObject.put("emailid", emailId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void onClick(View v) {
        // Skip is checked first so that it never needs an email. The other two buttons reach the
        // email check below.
        if (v.getId() == R.id.btnSkip) {
            startActivity(new Intent(this, HomeActivity.class));
            return;
        }
        String email = etEmail.getText().toString().trim();
        if (email.isEmpty()) {
            Toast.makeText(this, "Please enter your email", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.btnLogin) {
            new GenerateOTPAsync(UtilityEventApp.URL_FOR_GENERATE_OTP
                    + GeneralHelper.uriEncoding(requestBody(email)), this, this).execute();
        } else {
            new ForgotPasswordAsync(this, email, this).execute();
        }
    }

    @Override
    public void onGettingDetail(ResuiltInfoItem resultInfoItem) {
        // A null event info leaves the buttons as onCreate set them, so a first run with no saved
        // settings stays blocked.
        if (resultInfoItem.getEventInfo() != null) {
            tvEventName.setText(resultInfoItem.getEventInfo().getName());
            setHomeEnabled(true);
        }
    }

    @Override
    public void onResponse(String user_id, String status, String msg) {
        // The comparison is case-sensitive, so an answer of "success" counts as a failure.
        if (status.equals("Success")) {
            UsaerLoginPreferenceUtil usaerLoginPreferenceUtil = new UsaerLoginPreferenceUtil(this);
            // Both login flags are saved before HomeActivity starts.
            usaerLoginPreferenceUtil.saveRegisterCompleately(true);
            usaerLoginPreferenceUtil.setCustomLogin(true);
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            // An empty msg is replaced by SERVER_ERROR. For example, status "Failed" with msg ""
            // shows "Could not reach the server".
            Toast.makeText(this, msg.isEmpty() ? SERVER_ERROR : msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoad(String status, String message) {
        // The status is ignored, and the server text is shown whether or not the request
        // succeeded. Only a null message falls back to SERVER_ERROR.
        Toast.makeText(this, message == null ? SERVER_ERROR : message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Static and independent of this activity's state, so it can be called from any screen.
     */
    public static void logOutFromFaceBookNew() {
        LoginManager.getInstance().logOut();
    }
}
