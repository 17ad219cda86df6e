/*
 * Robolectric tests that drive the feedback form and the two settings screens through their views,
 * then check toasts, stored preferences, push state and how a screen finishes. Before each test
 * up() calls the inherited backend(), so screens that ask the server get answers. The checks
 * compare the push switch by the drawable resource it was built from, read by icon().
 * latestVersion() taps an update control and expects the up-to-date toast.
 */
package com.pelratix.huanxian;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.pelratix.huanxian.api.Api;
import com.pelratix.huanxian.ui.activity.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {
	@Before
	public void up() {
		backend();
	}

	private static int icon(Activity a) {
		ImageView v = a.findViewById(R.id.setting_push_switch);
		// The switch state is compared by R.drawable id, not by pixels.
		return shadowOf(v.getDrawable()).getCreatedFromResId();
	}

	private static void latestVersion(Activity a, int id) {
		click(a, id);
		settle();
		assertEquals("当前已是最新版本", getTextOfLatestToast());
	}

	@Test
	public void feedbackStored() {
		OwnerSubmitActivity a = Robolectric.setupActivity(OwnerSubmitActivity.class);
		// Both numbers have 11 digits, yet only the one starting 13 passes, so the phone check
		// looks beyond length.
		type(a, R.id.owner_submit_contact_tv, "12702020007");
		type(a, R.id.owner_submit_suggest, "好");
		click(a, R.id.owner_submit_sent_btn);
		// These validation toasts are read straight after the click with no settle(), so the
		// checks must happen before any request is sent.
		assertEquals("请输入正确的手机号", getTextOfLatestToast());
		type(a, R.id.owner_submit_contact_tv, "13702020007");
		// A suggestion made only of a space counts as empty.
		type(a, R.id.owner_submit_suggest, " ");
		click(a, R.id.owner_submit_sent_btn);
		assertEquals("请输入建议和联系方式，才能正确提交，谢谢！", getTextOfLatestToast());
		assertFalse(a.isFinishing());
		// &, % and + would split or change a form field if sent unencoded, so the stored content
		// must match this text exactly.
		String text = "景色很美 & 100% 推荐+1";
		type(a, R.id.owner_submit_suggest, text);
		click(a, R.id.owner_submit_sent_btn);
		settle();
		assertTrue(a.isFinishing());
		// The entry is picked by phone; findFirst().get() throws if nothing was stored for it.
		Map<String, String> stored = backend().feedback().stream()
				.filter(f -> "13702020007".equals(f.get("phone"))).findFirst().get();
		assertEquals(text, stored.get("content"));
	}

	@Test
	public void pushSwitch() {
		SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
		SharedPreferences p = a.getSharedPreferences("software_receive_message_name", 0);
		// Push starts off; each tap flips the icon, the stored flag and the push state together.
		assertEquals(R.drawable.ic_close, icon(a));
		click(a, R.id.setting_push_switch);
		assertEquals(R.drawable.ic_open, icon(a));
		assertTrue(p.getBoolean("is_receive_message_key", false));
		assertFalse(JPushInterface.isPushStopped(a));
		click(a, R.id.setting_push_switch);
		assertEquals(R.drawable.ic_close, icon(a));
		// The default here is true, so the flag must be stored as false, not just missing.
		assertFalse(p.getBoolean("is_receive_message_key", true));
		assertTrue(JPushInterface.isPushStopped(a));
	}

	@Test
	public void cacheVersionAndUpdate() throws Exception {
		File f = new File(ApplicationData.globalContext.getCacheDir(), "c.bin");
		// 10240 bytes shown as 10240/1024 = 10.0KB.
		Files.write(f.toPath(), new byte[10240]);
		SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
		assertEquals("10.0KB", text(a, R.id.ower_tv_size));
		click(a, R.id.frame_owner_re_clear);
		assertEquals("0.0KB", text(a, R.id.ower_tv_size));
		assertFalse(f.exists());
		assertEquals("1.0", text(a, R.id.setting_banbenhao));
		latestVersion(a, R.id.frame_owner_re_up);
		// Lowering the installed versionName to 0.9 makes the same server answer newer, so a
		// dialog naming 1.0 appears instead of the toast.
		PackageInfo older = a.getPackageManager().getPackageInfo(a.getPackageName(), 0);
		older.versionName = "0.9";
		shadowOf(a.getPackageManager()).installPackage(older);
		click(a, R.id.frame_owner_re_up);
		settle();
		assertEquals("发现新版本 1.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void logOutOnlyWithToken() {
		SettingActivity a = Robolectric.setupActivity(SettingActivity.class);
		assertFalse(shown(a, R.id.btn_login_out));
		// commit() writes at once, and the screen is built again because the logout button's
		// visibility is set when the screen is set up.
		a.getSharedPreferences("file_user_info", 0).edit().putString("user_info_token", "t").commit();
		a = Robolectric.setupActivity(SettingActivity.class);
		assertTrue(shown(a, R.id.btn_login_out));
		click(a, R.id.btn_login_out);
		assertEquals("", Api.getToken());
		// -1 is Activity.RESULT_OK.
		assertEquals(-1, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	public void ownerPushKept() {
		// A controller is kept so the test can pause, stop and destroy this instance.
		ActivityController<OwnerSettingActivity> c = Robolectric.buildActivity(OwnerSettingActivity.class).setup();
		assertEquals(R.drawable.ic_close, icon(c.get()));
		click(c.get(), R.id.setting_push_switch);
		assertEquals(R.drawable.ic_open, icon(c.get()));
		c.pause();
		// This screen keeps push in another file and key than SettingActivity, and the value must
		// be written by the time onPause has run.
		assertTrue(c.get().getSharedPreferences("file_user", 0).getBoolean("key_push", false));
		c.stop().destroy();
		// A fresh instance must show the state stored by the one destroyed above.
		OwnerSettingActivity a = Robolectric.setupActivity(OwnerSettingActivity.class);
		assertEquals(R.drawable.ic_open, icon(a));
		latestVersion(a, R.id.setting_update_liner);
	}
}
