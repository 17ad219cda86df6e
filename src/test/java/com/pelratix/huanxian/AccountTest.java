/*
 * Robolectric tests for the sign-up, login, password reset and owner login screens, run against
 * the backend that AppTest supplies. Each test types into fields, clicks, and calls settle before
 * reading a request's outcome: toasts, whether the screen finished, the stored token and the
 * started intents. The helper register reads the captcha from the backend when none is given,
 * login fills in phone and password, and opens returns the class a login-screen link starts.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.*;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class AccountTest extends AppTest {
	private static final String BAD_PHONE = "请输入正确的手机号";

	@Before
	public void up() {
		backend();
	}

	/** Clicks without letting answers in, and asserts nothing was sent. */
	private static void tapOffline(Activity a, int id) {
		a.findViewById(id).performClick();
		// pending must still be 0 after the click, which shows that validation stopped the request
		// before it was sent.
		assertEquals("request sent", 0, pending());
	}

	/**
	 * The field must start hidden, then each tap on the look icon flips it to shown and back.
	 */
	private static void eye(Activity a, int look, int edit) {
		EditText e = a.findViewById(edit);
		assertTrue(e.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(a, look);
		assertFalse(e.getTransformationMethod() instanceof PasswordTransformationMethod);
		click(a, look);
		assertTrue(e.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	private static RegisterActivity register(String phone, String captcha, String pass) {
		RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
		type(a, R.id.register_edi_phone, phone);
		// A null captcha means asking for one through the screen and then reading the code the
		// backend issued for that phone.
		if (captcha == null) {
			click(a, R.id.register_tv_captcha);
			settle();
			captcha = backend().captchaOf(phone);
		}
		type(a, R.id.register_edi_captcha, captcha);
		type(a, R.id.register_edi_passwrod, pass);
		type(a, R.id.register_edi_nickname, "旅人");
		click(a, R.id.register_btn_save);
		settle();
		return a;
	}

	private static NoLoginActivity login(String phone, String pass) {
		NoLoginActivity a = Robolectric.setupActivity(NoLoginActivity.class);
		type(a, R.id.no_login_edi_phone, phone);
		type(a, R.id.no_login_edi_pass, pass);
		click(a, R.id.no_loging_btn_enter);
		settle();
		return a;
	}

	private static String opens(int id) {
		NoLoginActivity a = Robolectric.setupActivity(NoLoginActivity.class);
		click(a, id);
		// Each link must both finish the login screen and start its target; the started class name
		// is returned for comparison.
		assertTrue(a.isFinishing());
		return started(a).getComponent().getClassName();
	}

	@Test
	public void registerKeepsToken() {
		String phone = "13702020001";
		RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
		// Ten digits fail the phone rule, so the captcha button must stay enabled.
		type(a, R.id.register_edi_phone, "1370202000");
		click(a, R.id.register_tv_captcha);
		assertEquals(BAD_PHONE, getTextOfLatestToast());
		assertTrue(a.findViewById(R.id.register_tv_captcha).isEnabled());
		type(a, R.id.register_edi_phone, phone);
		click(a, R.id.register_tv_captcha);
		// A valid phone disables the button and shows countdown text such as 59秒 at once, before
		// any response arrives.
		assertFalse(a.findViewById(R.id.register_tv_captcha).isEnabled());
		assertTrue(text(a, R.id.register_tv_captcha).matches("\\d+秒"));
		settle();
		String code = backend().captchaOf(phone);
		assertNotNull(code);
		// Appending 1 makes the code wrong, so the screen stays open and no token is stored.
		assertFalse(register(phone, code + "1", "123456").isFinishing());
		assertEquals("验证码错误", getTextOfLatestToast());
		assertEquals("", Api.getToken());
		assertTrue(register(phone, code, "123456").isFinishing());
		assertFalse(Api.getToken().isEmpty());
		// Registering the same phone again must fail as a duplicate; that screen is then reused
		// for the eye check.
		a = register(phone, code, "123456");
		assertEquals("该手机号已注册", getTextOfLatestToast());
		eye(a, R.id.register_img_look, R.id.register_edi_passwrod);
	}

	@Test
	public void logIn() {
		// Wrong password first: the screen stays open, a toast shows and the token stays empty.
		NoLoginActivity a = login("13800000000", "654321");
		assertFalse(a.isFinishing());
		assertEquals("用户名或密码错误", getTextOfLatestToast());
		assertEquals("", Api.getToken());
		eye(a, R.id.no_login_look, R.id.no_login_edi_pass);
		assertTrue(login("13800000000", "123456").isFinishing());
		assertFalse(Api.getToken().isEmpty());
		// A successful login must save the phone under user_info_phone in file_user_info.
		assertEquals("13800000000",
				a.getSharedPreferences("file_user_info", 0).getString("user_info_phone", ""));
		assertEquals(RegisterActivity.class.getName(), opens(R.id.bt_phone_register));
		assertEquals(ForgetPassWordActivity.class.getName(), opens(R.id.tv_forget_password));
		// The title back arrow must start the main screen as well as close this one.
		assertEquals(MainFrameActivity.class.getName(), opens(R.id.title_back_iv));
	}

	@Test
	public void forgottenPassword() {
		String phone = "13702020002";
		// Registers with password 111111 first so there is an account to reset.
		assertTrue(register(phone, null, "111111").isFinishing());
		ForgetPassWordActivity f = Robolectric.setupActivity(ForgetPassWordActivity.class);
		type(f, R.id.forget_edi_phone, phone);
		click(f, R.id.forget_tv_captcha);
		settle();
		type(f, R.id.forget_edi_captcha, backend().captchaOf(phone));
		click(f, R.id.forget_btn_next);
		assertTrue(f.isFinishing());
		Intent i = started(f);
		assertEquals(ResetPasswordActivity.class.getName(), i.getComponent().getClassName());
		// The phone reaches the reset screen as check_phone_key, and the reset screen is built
		// from that same intent.
		assertEquals(phone, i.getStringExtra("check_phone_key"));
		ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class, i).setup().get();
		type(r, R.id.zhaohui_edi_pass, "222222");
		type(r, R.id.zhaohui_edi_passok, "222222");
		click(r, R.id.bt_reset_password);
		settle();
		assertTrue(r.isFinishing());
		assertEquals(NoLoginActivity.class.getName(), started(r).getComponent().getClassName());
		// A reset logs no one in: the token stays empty until the new password is used.
		assertEquals("", Api.getToken());
		// The old password must now be rejected.
		assertFalse(login(phone, "111111").isFinishing());
		assertEquals("用户名或密码错误", getTextOfLatestToast());
		assertTrue(login(phone, "222222").isFinishing());
		assertFalse(Api.getToken().isEmpty());
	}

	@Test
	public void ownerLogIn() {
		OwnerLoginActivity a = Robolectric.setupActivity(OwnerLoginActivity.class);
		type(a, R.id.et_phone, "1230202000");
		click(a, R.id.owner_login_code_btn);
		assertEquals(BAD_PHONE, getTextOfLatestToast());
		assertTrue(a.findViewById(R.id.owner_login_code_btn).isEnabled());
		type(a, R.id.et_phone, "13702020003");
		// With a valid phone but no code, submitting asks for the code.
		click(a, R.id.owner_login_send_btn);
		assertEquals("请输入验证码", getTextOfLatestToast());
		click(a, R.id.owner_login_code_btn);
		assertFalse(a.findViewById(R.id.owner_login_code_btn).isEnabled());
		assertTrue(text(a, R.id.owner_login_code_btn).matches("\\d+秒"));
		assertFalse(a.isFinishing());
		// With code 123456 the screen must finish right after the click, with no settle call.
		type(a, R.id.et_code, "123456");
		click(a, R.id.owner_login_send_btn);
		assertTrue(a.isFinishing());
	}

	/** 11 digits starting 1[3-9], on each screen that checks it; a bad phone sends nothing. */
	@Test
	public void phoneRule() {
		// Each row holds the screen class, the phone field id and the submit button id.
		Object[][] screens = { { RegisterActivity.class, R.id.register_edi_phone, R.id.register_btn_save },
				{ ForgetPassWordActivity.class, R.id.forget_edi_phone, R.id.forget_btn_next },
				{ OwnerSubmitActivity.class, R.id.owner_submit_contact_tv, R.id.owner_submit_sent_btn } };
		for (Object[] s : screens) {
			@SuppressWarnings("unchecked")
			Activity a = Robolectric.setupActivity((Class<Activity>) s[0]);
			// Bad inputs: second digit 2, ten digits, twelve digits, a letter, and empty.
			for (String bad : new String[] { "12702020005", "1370202000", "137020200055", "1370202000x", "" }) {
				type(a, (Integer) s[1], bad);
				tapOffline(a, (Integer) s[2]);
				assertEquals(bad, BAD_PHONE, getTextOfLatestToast());
			}
			type(a, (Integer) s[1], "19902020005");
			tapOffline(a, (Integer) s[2]);
			// 19902020005 passes the rule, so the latest toast must be something else; tapOffline
			// still requires that nothing was sent, so another check on each screen must stop the
			// request.
			assertNotEquals(s[0].toString(), BAD_PHONE, getTextOfLatestToast());
		}
	}

	/** Exactly 6 characters on register and reset, equal twice on reset; nothing sent otherwise. */
	@Test
	public void passwordRules() {
		RegisterActivity a = Robolectric.setupActivity(RegisterActivity.class);
		type(a, R.id.register_edi_phone, "13702020006");
		type(a, R.id.register_edi_captcha, "123456");
		ResetPasswordActivity r = Robolectric.setupActivity(ResetPasswordActivity.class);
		// Cases: too short, too long, and a mismatch, each with its expected toast.
		String[][] cases = { { "12345", "12345", "密码长度不能小于6位" }, { "1234567", "1234567", "密码长度不能大于6位" },
				{ "123456", "654321", "两次密码不一致" } };
		for (String[] c : cases) {
			type(r, R.id.zhaohui_edi_pass, c[0]);
			type(r, R.id.zhaohui_edi_passok, c[1]);
			tapOffline(r, R.id.bt_reset_password);
			assertEquals(c[2], getTextOfLatestToast());
			// Register has one password field, so only matching pairs apply to it; the mismatch
			// case runs on the reset screen only.
			if (c[0].equals(c[1])) {
				type(a, R.id.register_edi_passwrod, c[0]);
				tapOffline(a, R.id.register_btn_save);
				assertEquals(c[2], getTextOfLatestToast());
			}
		}
	}
}
