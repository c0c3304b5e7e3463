/*
 * Robolectric tests of the custom page activity Custompage_1588744223_a8a2777b32 and of the
 * UriChecks link rules. Each test starts the activity through start, then drives its WebView
 * through Robolectric's WebView shadow: the client the activity installed, the last URL loaded,
 * its history, its back state and its download listener. The tests cover which page opens, how
 * each link scheme is routed or reported by toast when no app takes it, the retry after an error,
 * the refresh item, the back key and downloads.
 */
package com.ixlerel.dev19481.app724158;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.DownloadListener;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest {

	private static final String PAGE = "Custompage_1588744223_a8a2777b32";
	private static final String FOLDER = "file:///android_asset/" + PAGE + "/";
	/**
	 * The extra under which DeviceCapabilities.openUri puts a link's path; the activity loads that
	 * file from FOLDER.
	 */
	private static final String NAVIGATION_PAGE = "com.ixlerel.dev19481.app724158.NAVIGATION_PAGE";

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * setup takes the activity through create, start, resume and visible; the idle then runs
	 * whatever it posted to the main looper meanwhile.
	 */
	private static ActivityController<Custompage_1588744223_a8a2777b32> start(Intent intent) {
		ActivityController<Custompage_1588744223_a8a2777b32> controller = Robolectric.buildActivity(Custompage_1588744223_a8a2777b32.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	/**
	 * The URL the shadow last saw passed to loadUrl, which can differ from webView.getUrl.
	 */
	private static String loaded(Custompage_1588744223_a8a2777b32 page) {
		return shadowOf(page.webView).getLastLoadedUrl();
	}

	/**
	 * Tests call this client's callbacks directly to simulate page events.
	 */
	private static WebViewClient client(Custompage_1588744223_a8a2777b32 page) {
		return shadowOf(page.webView).getWebViewClient();
	}

	@Test
	public void opensItsPageTheNavigationPageOrItsSavedState() throws Exception {
		ActivityController<Custompage_1588744223_a8a2777b32> controller = start(new Intent());
		// With no extra, the page opens index.html from its asset folder.
		assertEquals(FOLDER + "index.html", loaded(controller.get()));
		// The asset must hold each kind of link that the other tests route, so the page stays in
		// step with them.
		String html = new String(app.getAssets().open(PAGE + "/index.html").readAllBytes());
		for (String part : new String[] {"<h1>", "<p>", "\"second.html\"", "\"tel:", "\"mailto:", "\"geo:", "\"market:", "\"andromo:", "\"https:"}) {
			assertTrue(part, html.contains(part));
		}
		// open throws IOException when second.html is absent, so this asserts that the asset
		// exists.
		app.getAssets().open(PAGE + "/second.html").close();
		// Putting second.html in history makes it the current URL; after recreate it must come
		// back both as getUrl and as the loaded URL, not as index.html.
		shadowOf(controller.get().webView).pushEntryToHistory(FOLDER + "second.html");
		Custompage_1588744223_a8a2777b32 page = controller.recreate().get();
		assertEquals(FOLDER + "second.html", page.webView.getUrl());
		assertEquals(FOLDER + "second.html", loaded(page));

		// A navigation page extra, with the leading slash an app link's path has, replaces
		// index.html.
		page = start(new Intent().putExtra(NAVIGATION_PAGE, "/second.html")).get();
		assertEquals(FOLDER + "second.html", loaded(page));
	}

	@Test
	public void linksOpenTheirAppsOrLoadInPlace() {
		Custompage_1588744223_a8a2777b32 page = start(new Intent()).get();
		WebViewClient client = client(page);
		// An andromo link is consumed and starts the named screen, with the link's path as its
		// navigation page.
		assertTrue(client.shouldOverrideUrlLoading(page.webView, "andromo://" + PAGE + "/second.html"));
		Intent screen = shadowOf(page).getNextStartedActivity();
		assertEquals(Custompage_1588744223_a8a2777b32.class.getName(), screen.getComponent().getClassName());
		assertEquals("/second.html", screen.getStringExtra(NAVIGATION_PAGE));
		// Every other scheme is consumed and handed on unchanged; only tel: becomes a dial action,
		// and the rest are plain views.
		String[][] links = {
				{"tel:5550100", Intent.ACTION_DIAL}, {"mailto:info@example.com", Intent.ACTION_VIEW},
				{"geo:0,0?q=Main", Intent.ACTION_VIEW}, {"market://details?id=x", Intent.ACTION_VIEW},
				{"vnd.youtube:abc", Intent.ACTION_VIEW}, {"foo:bar", Intent.ACTION_VIEW}};
		for (String[] link : links) {
			assertTrue(client.shouldOverrideUrlLoading(page.webView, link[0]));
			Intent started = shadowOf(page).getNextStartedActivity();
			assertEquals(link[1], started.getAction());
			assertEquals(link[0], started.getDataString());
		}
		// http, https and file return false so the WebView loads them itself, and they start
		// nothing, as the final null check confirms.
		for (String url : new String[] {"http://example.com/", "https://example.com/", FOLDER + "second.html"}) {
			assertFalse(client.shouldOverrideUrlLoading(page.webView, url));
		}
		assertNull(shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void linksThatNoAppTakesToastWhy() {
		// checkActivities makes startActivity throw ActivityNotFoundException when nothing
		// resolves, so every link below reaches its no-app branch.
		shadowOf(app).checkActivities(true);
		Custompage_1588744223_a8a2777b32 page = start(new Intent()).get();
		// Each pair is a link and the toast it should raise; an andromo link to a class that does
		// not exist also fails, naming the link.
		String[][] links = {
				{"andromo://Nothing", "Failed to open andromo://Nothing"}, {"tel:5550100", "No dialer is available"},
				{"mailto:a@example.com", "No email clients configured"}, {"geo:0,0", "No app found to open the map location"},
				{"market://details?id=x", "No app found to open the store link"}, {"vnd.youtube:abc", "No app found to open this link"},
				{"foo:bar", "No app found to open this link"}};
		for (String[] link : links) {
			// Reset so that a toast left from the previous link cannot pass the check.
			ShadowToast.reset();
			assertTrue(client(page).shouldOverrideUrlLoading(page.webView, link[0]));
			assertEquals(link[0], link[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void linkRulesNameAndShortenLinks() {
		// The slashes after tel: are dropped.
		assertEquals("tel:555-0100", UriChecks.toDialUri(Uri.parse("tel://555-0100")).toString());
		assertEquals("http://a.example/b c", UriChecks.displayName(Uri.parse("http://a.example/b%20c")));
		// 41 characters is over the 40 limit, so the first 37 stay and three dots follow; exactly
		// 40, on the next line, is kept whole.
		assertEquals("0123456789012345678901234567890123456...", UriChecks.shorten("01234567890123456789012345678901234567890"));
		assertEquals("0123456789012345678901234567890123456789", UriChecks.shorten("0123456789012345678901234567890123456789"));
		// ftp is not among the schemes the page loads in place.
		assertFalse(UriChecks.isWebUrl(Uri.parse("ftp://example.com/")));
	}

	@Test
	public void aFailedPageBlanksAndOffersRetryButAFailedResourceDoesNothing() {
		Custompage_1588744223_a8a2777b32 page = start(new Intent()).get();
		String url = FOLDER + "index.html";
		// This marks index.html as the page in progress; an error on any other URL, such as the
		// stylesheet, leaves the page and shows no dialog.
		client(page).onPageStarted(page.webView, url, null);
		client(page).onReceivedError(page.webView, -2, "failed", FOLDER + "style.css");
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(url, loaded(page));

		// An error on the page itself blanks the WebView and shows a retry dialog.
		client(page).onReceivedError(page.webView, -2, "failed", url);
		assertEquals("about:blank", loaded(page));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The positive button loads the failed page again.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(url, loaded(page));
		client(page).onReceivedError(page.webView, -2, "failed", url);
		dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// The negative button closes the dialog and leaves the blank page in place.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals("about:blank", loaded(page));
	}

	@Test
	public void refreshReloadsTheCurrentPageAndShowsProgressWhileLoading() {
		Custompage_1588744223_a8a2777b32 page = start(new Intent()).get();
		// The refresh item sits on the toolbar's menu; its action view is expanded as progress
		// while a page loads and collapsed when it finishes.
		MenuItem refresh = ((Toolbar) page.findViewById(R.id.toolbar)).getMenu().findItem(R.id.refresh);
		client(page).onPageStarted(page.webView, FOLDER + "second.html", null);
		assertTrue(refresh.isActionViewExpanded());
		client(page).onPageFinished(page.webView, FOLDER + "second.html");
		assertFalse(refresh.isActionViewExpanded());
		// Refresh loads second.html, the page the client last saw start, not index.html.
		page.onOptionsItemSelected(refresh);
		assertEquals(FOLDER + "second.html", loaded(page));
	}

	@Test
	public void backGoesBackInThePageBeforeLeavingEvenAfterTheRendererDied() {
		Custompage_1588744223_a8a2777b32 page = start(new Intent()).get();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// With history behind it, back moves the WebView back once and the activity stays.
		shadowOf(page.webView).setCanGoBack(true);
		page.dispatchKeyEvent(down);
		page.dispatchKeyEvent(up);
		assertEquals(1, shadowOf(page.webView).getGoBackInvocations());
		assertFalse(page.isFinishing());
		// With no history, back finishes the activity.
		shadowOf(page.webView).setCanGoBack(false);
		page.dispatchKeyEvent(down);
		page.dispatchKeyEvent(up);
		assertTrue(page.isFinishing());

		page = start(new Intent()).get();
		// Once the renderer is reported gone, back still finishes the activity.
		client(page).onRenderProcessGone(page.webView, null);
		page.dispatchKeyEvent(down);
		page.dispatchKeyEvent(up);
		assertTrue(page.isFinishing());
	}

	@Test
	public void aDownloadOpensItsTypeElseTheUrl() {
		Custompage_1588744223_a8a2777b32 page = start(new Intent()).get();
		DownloadListener listener = shadowOf(page.webView).getDownloadListener();
		String url = "https://example.com/a.pdf";
		// A download with a MIME type first starts a view intent of that type.
		listener.onDownloadStart(url, "", "", "application/pdf", 10);
		Intent typed = shadowOf(page).getNextStartedActivity();
		assertEquals("application/pdf", typed.getType());
		assertEquals(url, typed.getDataString());

		// From here on the typed intent no longer resolves, so the page falls back to viewing the
		// URL with no type.
		shadowOf(app).checkActivities(true);
		NavigationTest.acceptView("https");
		listener.onDownloadStart(url, "", "", "application/pdf", 10);
		Intent plain = shadowOf(page).getNextStartedActivity();
		assertNull(plain.getType());
		assertEquals(url, plain.getDataString());
	}
}
