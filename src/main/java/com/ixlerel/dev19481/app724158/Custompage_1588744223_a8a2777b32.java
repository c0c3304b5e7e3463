/*
 * Shows one page in a WebView under the app toolbar, with a content ad banner below it. onCreate
 * sets up the WebView and picks what to show: an asset page named by an intent extra, then saved
 * state, then a URL from a string resource. PageViewClient tracks the current and last URLs, sends
 * non-web schemes to other apps, and answers load errors on the current page with a blank page and
 * a retry dialog. ChromeClient handles geolocation prompts by keeping the WebView callback in
 * pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult answers request code 1.
 * Lifecycle methods pause and resume the WebView and cookie sync, and set the resumed flag that
 * the retry dialog checks.
 */
package com.ixlerel.dev19481.app724158;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixlerel.dev19481.app724158.ads.AdPlacement;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Custompage_1588744223_a8a2777b32 extends AndromoActivity {
	/**
	 * -1 means the theme has not been read yet; onCreate fills it from AppConfig only while it is
	 * still -1, so a value set earlier is kept.
	 */
	int themeIndex = -1;
    private int lastIndex = -1;
	/**
	 * When true, handleUrl lets web URLs load in the WebView and opens any other unmatched scheme
	 * in an external app; the sms/smsto branch and the about:blank replay are reached only when
	 * false.
	 */
	private boolean useNativeHandlers = true;
    private boolean isLoading = false;
    /**
     * Controls both the WebView geolocation setting in onCreate and the prompt handling in
     * ChromeClient; while false, every geolocation prompt is denied.
     */
    private boolean geolocationEnabled = false;
    /**
     * One switch for five settings: built-in zoom, zoom support, overview mode and wide viewport.
     */
    private boolean zoomEnabled = true;

    /**
     * Both permissions are requested together with request code 1, and onRequestPermissionsResult
     * allows access only if every result is granted.
     */
    private static String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * Static, so one checker is shared by all instances of this activity.
     */
    private static AndromoActivity.ParentChecker parentChecker = new AndromoActivity.ParentChecker();

    @Override
    protected boolean isParentReachable() {
        return parentChecker.isReachable(this, "material");
    }

	@Override
	public String[] getParentClassNamesArray() {
		// The parent activity class names come from a string array resource rather than from code.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Custom Page";
    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Custompage_1588744223_a8a2777b32_activity_title);
	}
	WebView webView;

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() { return true; }

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (themeIndex == -1) {
			themeIndex = AppConfig.getThemeIndex(this);
		}

		setToolbarTitle(R.string.Custompage_1588744223_a8a2777b32_activity_title);

		// The instance must exist before the CookieSyncManager.getInstance calls in
		// onPageFinished, onPause and onResume.
		CookieSyncManager.createInstance(this);

		webView = findViewById(R.id.webView1);
		webView.setWebChromeClient(new ChromeClient());

        if (geolocationEnabled) {
            webView.getSettings().setGeolocationEnabled(true);
        }
		webView.setWebViewClient(new PageViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database files go in the app's private data directory, built from the package name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);
		// Mixed-content mode and third-party cookies are set only on Lollipop and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			android.webkit.CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
		}
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		// Pinch zoom stays available when zoomEnabled is true, but the on-screen zoom buttons are
		// always hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);
		// Downloads go to another app through ACTION_VIEW with the reported MIME type; if no
		// activity takes that pair, DeviceCapabilities.openUrl is tried with the URL alone.
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(i);
				} catch (ActivityNotFoundException ane) {
					// no app for this MIME type
					DeviceCapabilities.openUrl(webView.getContext(), url);
				}
			}
		});

		String navToPage = "";
		final Intent intent = getIntent();
		if (intent != null) {
			navToPage = intent.getStringExtra("com.ixlerel.dev19481.app724158.NAVIGATION_PAGE");
		}
		// loading via intent?
		if (navToPage != null && !navToPage.equals("")) {
			webView.loadUrl("file:///android_asset/Custompage_1588744223_a8a2777b32" + navToPage);
		} else if (savedInstanceState != null) {
			// Runs only when there is no extra, so a navigation extra wins over restored history.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Custompage_1588744223_a8a2777b32_webview_content));
		}

    	// load the content ad
		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
    	// onDelayedAdLoad makes the same call into the same layout.
    	AdBannerLoader.loadBanner(this, contentAdLayout, AdPlacement.CONTENT);
	}

	@Override
	public void onSaveInstanceState (Bundle outState) {
		super.onSaveInstanceState(outState);
		// webView is null after the render process has gone; otherwise its back/forward list goes
		// into the bundle that onCreate restores from.
		if (webView != null) {
			webView.saveState(outState);
		}
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 with a parked callback and origin is handled here; any other result
        // goes to the superclass.
        if (requestCode != 1 || pendingGeoCallback == null || pendingGeoOrigin == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty grantResults array counts as denied; otherwise every entry must be granted, so
        // one denial out of two gives false.
        boolean granted = false;
        if (grantResults.length > 0) {
            granted = true;
            for(int permissionResult: grantResults)
                if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
        }
        // The last argument false tells the WebView not to remember the decision. Clearing the
        // fields afterwards stops a later result from answering the same prompt twice.
        pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
        pendingGeoCallback = null;
        pendingGeoOrigin = null;
    }

	/**
	 * Calls a no-argument WebView method by name via reflection.
	 */
	private void callWebViewMethod(String methodName) {
		if (webView != null) {
			try {
				Method method = WebView.class.getMethod(methodName);
				method.invoke(webView);
			} catch (NoSuchMethodException e1) {
				// do nothing
			} catch (IllegalAccessException e2) {
				// do nothing
			} catch (InvocationTargetException e3) {
				// do nothing
			}
		}
	}

    /**
     * Expands the refresh action view while a page loads; onPageFinished collapses it. refreshItem
     * is null until the menu is built, so onCreateOptionsMenu calls this again if a load is
     * already running.
     */
    protected final void refreshMenuItem() {
        if (refreshItem != null) {
            MenuItemCompat.expandActionView(refreshItem);
        }
    }
	MenuItem refreshItem;

	/**
	 * URL of the last page that started loading, skipping about:blank; the retry dialog and the
	 * refresh item reload it.
	 */
	private String currentUrl;

	/**
	 * Routes navigation through handleUrl, tracks load state for the refresh item, and sends
	 * errors to showRetryDialog.
	 */
	final class PageViewClient extends WebViewClient {

		/**
		 * Last URL handleUrl saw or sent out; the about:blank branch replays it.
		 */
		String lastUrl = "";

		@Override
		@TargetApi(Build.VERSION_CODES.O)
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			// The dead WebView is destroyed and the field set to null, so the null checks in
			// onSaveInstanceState, onKeyDown, onOptionsItemSelected and callWebViewMethod skip it
			// from then on.
			if (webView != null) {
				webView.destroy();
				webView = null;
			}
			// report the crash as handled so the app keeps running
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// showRetryDialog loads about:blank after an error; skipping it keeps currentUrl on
			// the failed page so Retry and Refresh go back to it.
			if (!url.equals("about:blank")) {
				currentUrl = url;
			}
            // isLoading lets onCreateOptionsMenu start the indicator if the menu is built during a
            // load.
            isLoading = true;
            refreshMenuItem();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
            isLoading = false;
            if (refreshItem != null) {
                MenuItemCompat.collapseActionView(refreshItem);
            }
			CookieSyncManager.getInstance().sync();
			// Once the blank page has loaded, all back history is dropped, so onKeyDown finds
			// nothing to go back to and Back reaches the activity.
			if (url.equals("about:blank")) {
				view.clearHistory();
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Both error callbacks pass the failing URL to showRetryDialog, which ignores failures
			// whose URL is not currentUrl, such as a missing image.
			showRetryDialog(view, failingUrl);
        }

        @TargetApi(Build.VERSION_CODES.N)
		@Override
		public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
            showRetryDialog(view, req.getUrl().toString());
    	}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@TargetApi(Build.VERSION_CODES.N)
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Both overloads go through handleUrl: true means the URL was dealt with outside the
            // WebView, false lets the WebView load it.
            return handleUrl(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is consumed without loading and stored as lastUrl.
			if (url == null || url.equals("")) {
                // catch empty urls
				lastUrl = url;
				return true;
			}
            return handleUrl(view, Uri.parse(url));
        }

        /**
         * Records the URL and starts an activity for the action. On any failure it shows the
         * messageResId toast (none when 0) and returns false; handleUrl ignores this result and
         * reports the URL handled either way.
         */
        private boolean launchIntent(String action, Uri url, int messageResId) {
            lastUrl = url.toString();
            try {
                Intent i = new Intent(action , url);
                startActivity(i);
            } catch (Exception e) {
                if (messageResId != 0) {
                    Toast.makeText(getApplicationContext(), messageResId, Toast.LENGTH_SHORT).show();
                }
                return false;
            }
            return true;
        }

        /**
         * Same as launchIntent, but DeviceCapabilities.buildIntent builds the intent from the
         * scheme, and the failure toast is fixed.
         */
        private boolean launchIntentFor(Uri url, String scheme) {
            lastUrl = url.toString();
            try {
                Intent intent = DeviceCapabilities.buildIntent(url, scheme);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }

        /**
         * Checks in a fixed order: app links, tel, sms/smsto (only without native handlers),
         * mailto, geo, market, vnd.youtube, then the native-handler branch or the fallback. For
         * example a tel: link opens the dialer and returns true, so the WebView does not load it.
         */
        private boolean handleUrl(WebView view, Uri urlUri) {
            String scheme = urlUri.getScheme();
            String url = urlUri.toString();
            // App links open through DeviceCapabilities.openUri; a failure only shows a toast
            // naming the URI, and the URL is consumed either way.
            if (UriChecks.isAppLink(urlUri)) {
                boolean result = DeviceCapabilities.openUri(Custompage_1588744223_a8a2777b32.this, urlUri);
                if (!result) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriChecks.displayName(urlUri)), Toast.LENGTH_SHORT).show();
                }
                lastUrl = urlUri.toString();
                return true;
            } else if ("tel".equals(scheme)) {
                // The number is turned into a dial URI and prepared before ACTION_DIAL, which
                // opens the dialer with the number filled in.
                launchIntent(Intent.ACTION_DIAL, UriUtils.prepare(UriChecks.toDialUri(urlUri), 5432), R.string.dialer_not_available);
                return true;
            } else if (!useNativeHandlers && ("sms".equals(scheme) || "smsto".equals(scheme))) {
                launchIntentFor(UriUtils.prepare(urlUri, 5432), scheme);
                return true;
            } else if ("mailto".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.prepare(urlUri, 5418), R.string.no_email_clients_configured);
                return true;
            } else if ("geo".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.prepare(urlUri, 5418), R.string.no_app_found_to_open_map_location);
                return true;
            } else if ("market".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.prepare(urlUri, 5432), R.string.no_app_found_to_open_market_link);
                return true;
            } else if ("vnd.youtube".equals(scheme)) {
                launchIntent(Intent.ACTION_VIEW, UriUtils.prepare(urlUri, 5383), R.string.no_app_found_to_open_url);
                return true;
            } else if (useNativeHandlers) {
                // Web URLs stay in the WebView. Any other URL is converted by toExternalUri and
                // opened outside, with a toast if no activity matches. Any other exception in
                // these steps falls through to the toasts below.
                Uri unknownUri = null;
                String unknownUrl = null;
                try {
                    if (UriChecks.isWebUrl(urlUri)) {
                        // let the WebView load it
                        lastUrl = url;
                        return false;
                    } else {
                        unknownUri = UriUtils.toExternalUri(urlUri);
                        unknownUrl = unknownUri.toString();
                        try {
                            DeviceCapabilities.openUrl(view.getContext(), unknownUrl);
                        } catch (ActivityNotFoundException nfe) {
                            Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
                        }
                        lastUrl = unknownUrl;
                        return true;
                    }
                } catch (Exception e) {
                    // Evaluate fallback rules...
                }

                // Chooses which URI the failure toast names: the shortened original for a web URL,
                // the converted URI if conversion succeeded, otherwise the original. It returns
                // true so the WebView does not try the URL.
                if (UriChecks.isWebUrl(urlUri)) {
                    String schemeName = UriChecks.shorten(UriChecks.displayName(urlUri));
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, schemeName), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                } else if (unknownUri != null) {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriChecks.displayName(unknownUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = unknownUrl;
                } else {
                    Toast.makeText(getApplicationContext(), getString(R.string.failed_to_open_url, UriChecks.displayName(urlUri)), Toast.LENGTH_SHORT).show();
                    lastUrl = url;
                }
                return true;
            } else {
                // Without native handlers, the webkit asset directory URL loads normally.
                if ("file:///android_asset/webkit/".equals(url)) {
                    return false;
                } else if ("about:blank".equalsIgnoreCase(url)) {
                    // A request for about:blank replays lastUrl: a scheme this class handles goes
                    // back through handleUrl, for example a stored tel: link dials again; anything
                    // else is loaded into the view.
                    Uri lastUri = Uri.parse(lastUrl);
                    boolean handled = false;
                    if (lastUri != null) {
                        // re-dispatch the previous URL if its scheme is handled here
                        String lastScheme = lastUri.getScheme();
                        if ("andromo".equals(lastScheme) || "tel".equals(lastScheme) || "mailto".equals(lastScheme) || "geo".equals(lastScheme)
                            || "market".equals(lastScheme) || "vnd.youtube".equals(lastScheme)
                            || "sms".equals(lastScheme) || "smsto".equals(lastScheme)) {
                            handled = true;
                        }
                    }
                    if (handled) {
                        handleUrl(view, lastUri);
                    } else {
                        view.loadUrl(lastUrl);
                    }
                    return true;
                } else {
                    // Any other URL is recorded and left to the WebView.
                    lastUrl = url;
                    return false;
                }
            }
        }
    }

	private void showRetryDialog(final WebView view, String failingUrl) {
		// Only a failure of the page in currentUrl is acted on.
		boolean isCurrentUrl = (currentUrl != null && currentUrl.equals(failingUrl));
		if (isCurrentUrl) {
			// Replaces the WebView's error page with a blank one; currentUrl keeps the failed URL
			// because onPageStarted skips about:blank.
			view.loadUrl("about:blank");

			// The dialog is shown only while the activity is resumed and not finishing; Retry
			// reloads currentUrl into the same view.
			if (resumed && !isFinishing()) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(Custompage_1588744223_a8a2777b32.this);
				dialog.setTitle("No Internet connection");
				dialog.setMessage("Please check your connection and try again.");
				dialog.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						if (currentUrl != null) {
							view.loadUrl(currentUrl);
						}
					}
				});
				dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				});
				dialog.create().show();
			}
		}
	}

	/**
	 * Answers geolocation prompts and grows the database quota.
	 */
	final class ChromeClient extends WebChromeClient {
        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // When enabled and both permissions are already granted, the origin is allowed at
            // once; otherwise the callback and origin are kept until the user answers.
            if (geolocationEnabled) {
                if (ContextCompat.checkSelfPermission(Custompage_1588744223_a8a2777b32.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(Custompage_1588744223_a8a2777b32.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    callback.invoke(origin, true, false);
                } else {
                    pendingGeoCallback = callback;
                    pendingGeoOrigin = origin;
                    // If the system asks for a rationale, a dialog comes first: OK requests the
                    // permissions, with the answer arriving in onRequestPermissionsResult, while
                    // Cancel or dismissing the dialog denies the origin at once.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1588744223_a8a2777b32.this, Manifest.permission.ACCESS_FINE_LOCATION) ||
                            ActivityCompat.shouldShowRequestPermissionRationale(Custompage_1588744223_a8a2777b32.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                        String message = getString(R.string.location_permission_request);
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        ActivityCompat.requestPermissions(Custompage_1588744223_a8a2777b32.this, locationPermissions, 1);
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                                        break;
                                }
                            }
                        };
                        DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
                            }
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(Custompage_1588744223_a8a2777b32.this)
                                .setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener);
                        builder.setOnCancelListener(cancelListener);
                        builder.create().show();

                    } else {
                        // With no rationale needed, the permissions are requested directly with
                        // code 1.
                        ActivityCompat.requestPermissions(Custompage_1588744223_a8a2777b32.this, locationPermissions, 1);
                    }
                }
            } else {
                callback.invoke(origin, false, false);
            }
        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
            // Each time the quota runs out it is set to twice the estimated size, so a 5 MB
            // estimate gives a 10 MB quota.
            quotaUpdater.updateQuota(estimatedSize * 2);
        }
	}

    /**
     * Set only while a geolocation prompt waits for a permission answer;
     * onRequestPermissionsResult uses them and then clears them.
     */
    private GeolocationPermissions.Callback pendingGeoCallback = null;
    private String pendingGeoOrigin = null;

    /**
     * True between onResume and onPause; showRetryDialog checks it before showing its dialog.
     */
    private boolean resumed;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button and if there's history
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		// If it wasn't the Back key or there's no web page history, bubble up to the default
		// system behavior (probably exit the activity)
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        // Kept so the page callbacks can expand and collapse the refresh item.
        refreshItem = menu.findItem(R.id.refresh);
        if (isLoading) {
            refreshMenuItem();
        }
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
		if (itemId == R.id.refresh) {
			if (webView != null) {
				// Loading currentUrl instead of calling reload() means that after an error blank
				// page, Refresh returns to the failed page rather than reloading about:blank;
				// reload() is used only when no page has started.
				if (currentUrl != null) {
					webView.loadUrl(currentUrl);
				} else {
					webView.reload();
				}
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		// The WebView pauses with the activity and cookie sync stops; onResume undoes both and
		// sets resumed again.
		callWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
		resumed = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		callWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();
		resumed = true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

    @Override
    public void onDelayedAdLoad() {
    	// Loads the content banner again into the same layout, as onCreate does.
    	super.onDelayedAdLoad();

    	// load the content ad
		final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
    	AdBannerLoader.loadBanner(this, contentAdLayout, AdPlacement.CONTENT);
    }
}
