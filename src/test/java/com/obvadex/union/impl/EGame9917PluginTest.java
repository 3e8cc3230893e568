/*
 * Robolectric tests that drive EGame9917SDKPlugin and its application and splash plugins through
 * the host's lifecycle, login, account switch, payment, exit and role report, then judge the
 * results by log lines, the saved session, dialogs, toasts and the floating view. Each test gets a
 * fresh plugin that @Before has already configured in a fixed order: params, then
 * onApplicationCreate, then onCreate. @After calls onDestroy. Three pieces of state are shared
 * between the plugin and the tests: the "sdk_session" preferences, the captured ShadowLog and the
 * default EventBus.
 */
package com.obvadex.union.impl;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.*;
import android.os.Process;
import android.view.View;
import android.widget.EditText;

import com.game.sdk.api.bean.PaymentCallbackInfo;
import com.game.sdk.api.event.GameSwitchEvent;
import com.game.sdk.api.event.GameSwitchXHEvent;
import com.game.sdk.dialog.Constants;
import com.game.sdk.net.web.bean.WebSocketMessageBean;
import com.game.sdk.utils.BTSDKManager;
import com.obvadex.union.api.PayInfo;
import com.obvadex.union.api.RoleInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class EGame9917PluginTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final EGame9917SDKPlugin plugin = new EGame9917SDKPlugin(app);
	/**
	 * This is the same file that the stub DataUtil clears and the stub GameProviderUtils reads;
	 * mode 0 is MODE_PRIVATE. Tests seed "username" here so that login finds a saved session.
	 */
	private final SharedPreferences session = app.getSharedPreferences("sdk_session", 0);

	@Before
	public void start() {
		// appid a7 and gameid g9 come back in the setRoleDate log lines that later tests check.
		plugin.setSDKParams("{\"appid\":\"a7\",\"gameid\":\"g9\"}");
		plugin.onApplicationCreate(app);
		plugin.onCreate(activity);
	}

	@After
	public void stop() {
		// Without this, the default EventBus, which is a process-wide singleton, would keep
		// plugins from earlier tests registered, and each posted event would reach them too.
		plugin.onDestroy(activity);
	}

	/**
	 * Matches the whole message text exactly, on any tag, so expected strings must agree to the
	 * character.
	 */
	private static boolean logged(String text) {
		return ShadowLog.getLogs().stream().anyMatch(item -> item.msg.equals(text));
	}

	/** The token check answers from a worker thread. */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 250 times at 20 ms, about five seconds. Each round idles the main looper so
		// that UI work posted by the answer (view, toast) can run.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(getMainLooper()).idle();
		}
		// One last idle lets work posted after the final check run before the assertion fails the
		// test.
		shadowOf(getMainLooper()).idle();
		assertTrue(done.getAsBoolean());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// The button listener may post its result to the main looper; idling runs it before the
		// caller asserts.
		shadowOf(getMainLooper()).idle();
	}

	private static void answerLoginView(String name, int button) {
		// Assumes the newest dialog is the stub login view, whose EditText has id
		// android.R.id.edit. OK with a non-empty name saves the session and succeeds; Cancel fails
		// with code "3".
		AlertDialog view = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) view.findViewById(android.R.id.edit)).setText(name);
		click(view, button);
	}

	private void saveSession(String name) {
		// commit writes synchronously, so the plugin sees the value at once. The stub query only
		// checks that "username" exists, so even "" counts as a saved session.
		session.edit().putString("username", name).commit();
	}

	private View roundView() {
		// The stub RoundView tags its view "RoundView"; null means the floating view is not shown.
		return activity.getWindow().getDecorView().findViewWithTag("RoundView");
	}

	@Test
	public void applicationProxyRunsSdkSetupOnItsContext() {
		EGame9917ApplicationPlugin proxy = new EGame9917ApplicationPlugin();
		proxy.onProxyAttachBaseContext(app);
		proxy.onProxyCreate();
		assertSame(app, proxy.getBaseContext());
		assertTrue(logged("SDKApplication set up on " + app.getPackageName()));
	}

	@Test
	public void splashPluginRunsOnItsContext() {
		assertSame(app, new EGame9917SplashPlugin(app).getContext());
	}

	@Test
	public void initHandsParamsToSdkAndStopsWithoutGameid() {
		// With no role yet, every role field is "1". The trailing comma means the last of the ten
		// joined fields is empty (compare the role test below).
		assertTrue(logged("setRoleDate 1,1,g9,1,a7,1,1,1," + app.getPackageName() + ","));
		assertTrue(logged("initGameSDK " + app.getPackageName()));
		ShadowLog.clear();
		// Without gameid, onApplicationCreate must log nothing at all, neither setRoleDate nor
		// initGameSDK.
		plugin.setSDKParams("{\"appid\":\"a7\"}");
		plugin.onApplicationCreate(app);
		assertTrue(ShadowLog.getLogs().isEmpty());
	}

	@Test
	public void orientationZeroIsPortraitAnyOtherLandscape() {
		plugin.setOrientation(0);
		plugin.onUSDKInit();
		assertFalse(Constants.ORIENTATION_LANDSCAPE);
		// Only 0 and 2 are tried; 2 stands for the non-zero case.
		plugin.setOrientation(2);
		plugin.onUSDKInit();
		assertTrue(Constants.ORIENTATION_LANDSCAPE);
	}

	@Test
	public void createTwiceRegistersOnceAndInitsGame() {
		// The second onCreate on the same activity must leave the plugin registered on the bus and
		// still reach initGame, whose stub logs the activity class name.
		plugin.onCreate(activity);
		assertTrue(EventBus.getDefault().isRegistered(plugin));
		assertTrue(logged("initGame " + activity.getLocalClassName()));
	}

	@Test
	public void loginOpensViewThenChecksToken() throws Exception {
		// No session is saved, so the stub query fails and the login view is expected to open.
		plugin.login(activity);
		answerLoginView("ann", BUTTON_POSITIVE);
		await(() -> roundView() != null);
		// The user id is package + ":" + name, from createUniqueKey; for "ann" that is
		// "<package>:ann".
		assertTrue(logged("login success: " + app.getPackageName() + ":ann"));
	}

	@Test
	public void loginFailuresAreReported() throws Exception {
		plugin.login(activity);
		answerLoginView("ann", BUTTON_NEGATIVE);
		// Cancel reports only the stub's error code "3".
		assertTrue(logged("login failed: 3"));
		// An empty name passes the session query but fails the stub token check, which reports and
		// toasts its message.
		saveSession("");
		plugin.login(activity);
		await(() -> logged("login failed: token check: no user name"));
		assertEquals("token check: no user name", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchAccountOpensLoginViewThenChecksToken() throws Exception {
		// The switch event reaches the plugin only through the default bus registration made in
		// onCreate.
		EventBus.getDefault().post(new GameSwitchEvent());
		answerLoginView("bob", BUTTON_POSITIVE);
		await(() -> logged("login success: " + app.getPackageName() + ":bob"));
	}

	@Test
	public void switchSmallAccountClearsThenRestartsLaunchActivity() {
		ComponentName game = new ComponentName(app, "com.example.Game");
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// A launcher activity must exist for the restart to find a launch intent.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
		saveSession("ann");
		EventBus.getDefault().post(new GameSwitchXHEvent());
		assertTrue(session.getAll().isEmpty());
		// The session is cleared at once, but the restart is delayed by 1500 ms: nothing happens
		// at 1499 ms, and everything happens at 1500 ms.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1499));
		assertFalse(activity.isFinishing());
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1));
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(game, started.getComponent());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		// ShadowProcess only records the kill, so the test JVM keeps running.
		assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void floatingViewShownAndClosedOnlyWhileLoggedIn() throws Exception {
		plugin.onResume(activity);
		// Without a login, resume must not show the floating view.
		assertNull(roundView());
		saveSession("ann");
		plugin.login(activity);
		await(() -> roundView() != null);
		plugin.onStop(activity);
		assertNull(roundView());
		plugin.onResume(activity);
		assertNotNull(roundView());
	}

	@Test
	public void destroyUnregistersAndClearsData() {
		saveSession("ann");
		plugin.onDestroy(activity);
		assertFalse(EventBus.getDefault().isRegistered(plugin));
		assertTrue(session.getAll().isEmpty());
	}

	@Test
	public void serverMessageOpensRaiseDialogOnlyForItsStatuses() {
		// Status "2" opens nothing; status "0" opens the raise dialog with the message text.
		EventBus.getDefault().post(new WebSocketMessageBean("2", "other"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		EventBus.getDefault().post(new WebSocketMessageBean("0", "zero"));
		assertEquals("zero", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	@Test
	public void payHandsOrderToBillingAndReportsItsAnswer() throws Exception {
		String order = "{\"money\":6,\"roleid\":\"r1\",\"serverid\":\"s1\",\"productname\":\"gem\","
				+ "\"productdesc\":\"d\",\"attach\":\"t\"}";
		var got = new ArrayList<Object>();
		// Swaps the static instance behind BTSDKManager.getInstance, so the plugin reaches the
		// recording billing.
		var billing = BTSDKManager.class.getDeclaredField("instance");
		billing.setAccessible(true);
		// Paid, for this test alone: records the order and answers success.
		billing.set(null, new BTSDKManager() {
			@Override
			public void showPay(Activity a, String roleid, int money, String serverid, String productname,
					String productdesc, String attach, OnPaymentListener listener) {
				got.addAll(Arrays.asList(roleid, money, serverid, productname, productdesc, attach));
				listener.paymentSuccess(new PaymentCallbackInfo());
			}
		});
		try {
			// Empty role, server and product fall back to the order's r1, s1 and gem.
			plugin.pay(activity, new PayInfo(order, "", "", ""));
			// Non-empty PayInfo fields take precedence over the order's fields. Money, description
			// and attach still come from the order.
			plugin.pay(activity, new PayInfo(order, "r2", "s2", "pearl"));
			// Empty pay data and "{}" (no money) both fail before billing, so got holds exactly
			// two orders of six values.
			plugin.pay(activity, new PayInfo("", "r2", "s2", "pearl"));
			plugin.pay(activity, new PayInfo("{}", "r2", "s2", "pearl"));
			assertEquals(Arrays.asList("r1", 6, "s1", "gem", "d", "t", "r2", 6, "s2", "pearl", "d", "t"), got);
			assertTrue(logged("pay success"));
		} finally {
			// Restores a fresh stub, so that later calls and tests get the unpaid answer.
			billing.set(null, new BTSDKManager());
		}
		plugin.pay(activity, new PayInfo(order, "", "", ""));
		// The restored stub answers "unpaid: gem for 6". The log lines from the earlier failures
		// are still captured.
		assertTrue(logged("pay failed: unpaid: gem for 6") && logged("pay failed: No value for money"));
		assertTrue(logged("pay failed: serverPayData is empty"));
	}

	@Test
	public void exitConfirmClosesEverythingAndCancelOnlyDismisses() {
		// An array, so that the lambda can set the flag.
		boolean[] told = {false};
		saveSession("ann");
		plugin.exit(activity, null, () -> told[0] = true);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		click(dialog, BUTTON_NEGATIVE);
		// Cancel must only dismiss: no listener call, no finish.
		assertFalse(dialog.isShowing() || told[0] || activity.isFinishing());
		plugin.exit(activity, null, () -> told[0] = true);
		click(ShadowAlertDialog.getLatestAlertDialog(), BUTTON_POSITIVE);
		assertTrue(told[0] && activity.isFinishing() && session.getAll().isEmpty());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void roleReportHandsRoleFieldsToSdk() {
		// Trace of the field order: role id, role name, gameid, server id, appid, level, server id
		// again, server name, package, then an empty field.
		String expected = "setRoleDate r1,Ann,g9,s2,a7,12,s2,Shard," + app.getPackageName() + ",";
		RoleInfo role = new RoleInfo("r1", "Ann", "12", "s2", "Shard");
		plugin.onEnterGame(role);
		assertTrue(logged(expected));
		ShadowLog.clear();
		plugin.onRoleInfoChange(role);
		assertTrue(logged(expected));
	}
}
