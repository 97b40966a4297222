/*
 * Drives the SMS-code login through the app's screens against the test server, then checks what it
 * leaves behind locally: the user session, the cached last-login number and the prefilled number
 * field. A second test tries a ten-digit number, an empty code, a code with its first digit
 * changed, and a correct code with the agreement box toggled. It expects a toast for each and no
 * session. Both tests call registerDevice from JobBase before launching any screen.
 */
package com.miratro.haoche.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.miratro.haoche.JobBase;
import com.miratro.haoche.R;
import com.miratro.haoche.account.UserSession;
import com.miratro.haoche.data.DataCache;
import com.miratro.haoche.ui.main.MainActivity;
import com.miratro.haoche.ui.user.MyBookActivity;

import org.junit.Test;

import java.util.Objects;

/** Login by SMS code, and the checks that keep a bad login from reaching the server. */
public class LoginTest extends JobBase {

    /**
     * The server's lastSmsCode is looked up by this number, so the number typed in and the one
     * queried must be the same.
     */
    private static final String MOBILE = "13900000931";

    @Test
    public void bookingsWhileLoggedOutAsksForLoginBySmsCode() {
        registerDevice();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.btm_mycar);
        tap(main, R.id.bookItem);
        LoginActivity login = next(main, LoginActivity.class);

        // The code held before the tap is kept so that the wait below ends only on a newly
        // recorded code, not on one left from earlier.
        String before = server.lastSmsCode(MOBILE);
        type(login, R.id.name, MOBILE);
        tap(login, R.id.get_code);
        waitFor("the SMS code", () -> !Objects.equals(server.lastSmsCode(MOBILE), before));
        waitFor("the sent toast", () -> "短信验证码已发送".equals(lastToast()));
        // The button label turning into a countdown shows that the resend lock started after the
        // send.
        waitFor("the resend lock", () -> text(login, R.id.get_code).endsWith("秒后重新获取"));
        type(login, R.id.code, server.lastSmsCode(MOBILE));
        tap(login, R.id.login);
        // A successful login closes the login screen, so isFinishing marks the end of the request.
        waitFor("login", login::isFinishing);

        assertEquals(MOBILE, UserSession.getUser().getMobile());
        assertEquals(MOBILE, DataCache.getInstance().getString(false, "LAST_LOGIN_KEY", null));
        // the next login screen offers the number again; bookings now open
        assertEquals(MOBILE, text(launch(LoginActivity.class), R.id.name));
        // Tapping the bookings item again on the same main screen now opens MyBookActivity instead
        // of the login screen.
        tap(main, R.id.bookItem);
        next(main, MyBookActivity.class);
    }

    @Test
    public void badPhoneEmptyOrWrongCodeAndUncheckedAgreementAreRefused() {
        registerDevice();
        LoginActivity login = launch(LoginActivity.class);
        // Ten digits: get_code refuses it for its length, while login refuses it as a wrong
        // number.
        type(login, R.id.name, "1390000002");
        tap(login, R.id.get_code);
        assertEquals("请输入11位手机号", lastToast());
        tap(login, R.id.login);
        assertEquals("请输入正确的手机号", lastToast());

        type(login, R.id.name, MOBILE);
        tap(login, R.id.login);
        assertEquals("请输入手机验证码", lastToast());

        String before = server.lastSmsCode(MOBILE);
        tap(login, R.id.get_code);
        waitFor("the SMS code", () -> !Objects.equals(server.lastSmsCode(MOBILE), before));
        String code = server.lastSmsCode(MOBILE);
        // Swaps the first digit for a different one (9 becomes 0, anything else becomes 9), so the
        // code keeps its length but is wrong; for example, 123456 is sent as 923456.
        type(login, R.id.code, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        tap(login, R.id.login);
        waitFor("the server's refusal", () -> "验证码错误或已过期".equals(lastToast()));
        // A refused code leaves the screen open and creates no session.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());

        type(login, R.id.code, code);
        // Clicking the agreement box here leaves it unchecked, which is the state the toast below
        // requires.
        login.findViewById(R.id.check).performClick();
        tap(login, R.id.login);
        assertEquals("您未同意《乾坤好车用户协议》", lastToast());
        assertFalse(UserSession.isLoggedIn());
        // Nothing may have been cached by the refused attempts; the empty default keeps the
        // comparison valid when no key exists.
        assertNotEquals(MOBILE, DataCache.getInstance().getString(false, "LAST_LOGIN_KEY", ""));
    }
}
