/*
 * Phone-number login screen: the user asks for an SMS code, then submits the phone and code to the
 * login endpoint. Requesting a code records the send time in a static field and starts a
 * one-second Timer whose task posts to CountdownHandler, which redraws the get-code button until
 * 60 seconds pass. The login request hands its result to LoginCallback, which saves the user and
 * the phone and closes the screen.
 */
package com.miratro.haoche.ui.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.miratro.haoche.R;
import com.miratro.haoche.entity.User;
import com.miratro.haoche.net.ApiClient;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.ui.BaseActivity;
import com.miratro.haoche.e.ScreenUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Timer;

public class LoginActivity extends BaseActivity
    implements android.view.View.OnClickListener
{

    /**
     * Static, so it outlives a single LoginActivity instance; CountdownHandler reads it to compute
     * the seconds since the last send.
     */
    static Calendar codeSentTime = null;
    private CheckBox agreeCheck;
    /**
     * Created in the field initializer, so it binds to the looper of the thread constructing the
     * activity.
     */
    Handler countdownHandler = new CountdownHandler(this);
    /**
     * Replaced on each code request; onDestroy, CountdownHandler and SmsSendCallback each cancel
     * it.
     */
    Timer countdownTimer;
    TextView getCodeButton;
    private EditText phoneInput;

    public LoginActivity()
    {
    }

    private void login(String phone, String code)
    {
        ApiClient.cancelRequests(this);
        // Validation checks length only: exactly 11 characters for the phone and a non-empty code.
        // The characters themselves are not checked.
        if(phone.length() != 11)
        {
            showToast("\u8BF7\u8F93\u5165\u6B63\u786E\u7684\u624B\u673A\u53F7");
            return;
        }
        if(code.length() == 0)
        {
            showToast("\u8BF7\u8F93\u5165\u624B\u673A\u9A8C\u8BC1\u7801");
            return;
        } else
        {
            HashMap hashmap = new HashMap();
            hashmap.put("mobile", phone);
            hashmap.put("captchas", code);
            // The phone is passed to LoginCallback so it can be remembered as the last login after
            // success.
            ApiClient.requestAs(this, "user/login/", hashmap, User.class, false, new LoginCallback(this, phone));
            return;
        }
    }

    private void sendSmsCode(String phone)
    {
        // The send time is stamped and the countdown started before the request goes out, so the
        // button locks at once; SmsSendCallback unlocks it if the send fails.
        codeSentTime = Calendar.getInstance();
        startCountdown();
        HashMap hashmap = new HashMap();
        hashmap.put("mobile", phone);
        ApiClient.request(this, "user/sendSms/", hashmap, new SmsResponseParser(this), new SmsSendCallback(this));
    }

    private void startCountdown()
    {
        countdownTimer = new Timer();
        // A delay of 0 makes the first tick run immediately, then every 1000 ms.
        countdownTimer.schedule(new CountdownTask(this), 0L, 1000L);
    }

    @Override
    public void onClick(View view)
    {
        // Rapid repeated taps are dropped by ScreenUtils.isFastClick before any handling.
        if(!ScreenUtils.isFastClick())
        {
            hideKeyboard();
            switch(view.getId())
            {
            default:
                return;

            case R.id.banner_back:
                onBackPressed();
                return;

            case R.id.login:
                if(agreeCheck.isChecked())
                {
                    login(phoneInput.getText().toString(), ((EditText)findViewById(R.id.code)).getText().toString());
                    return;
                } else
                {
                    showToast("\u60A8\u672A\u540C\u610F\u300A\u4E7E\u5764\u597D\u8F66\u7528\u6237\u534F\u8BAE\u300B");
                    return;
                }

            case R.id.get_code:
                // The same 11-character length check as login runs before a code is requested.
                String phone = phoneInput.getText().toString();
                if(phone.length() != 11)
                {
                    showToast("\u8BF7\u8F93\u516511\u4F4D\u624B\u673A\u53F7");
                    return;
                } else
                {
                    sendSmsCode(phone);
                    return;
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        setBannerWithText("\u5FEB\u6377\u767B\u5F55", null, this);
        findViewById(R.id.login).setOnClickListener(this);
        phoneInput = (EditText)findViewById(R.id.name);
        getCodeButton = (TextView)findViewById(R.id.get_code);
        agreeCheck = (CheckBox)findViewById(R.id.check);
        // Prefills the phone from the value LoginCallback saved under LAST_LOGIN_KEY, with an
        // empty default, and puts the cursor at its end.
        phoneInput.setText(DataCache.getInstance().getString(false, "LAST_LOGIN_KEY", ""));
        phoneInput.setSelection(phoneInput.getText().toString().length());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops the timer so no further ticks post to the handler after the activity is gone.
        if(countdownTimer != null)
            countdownTimer.cancel();
    }
}
