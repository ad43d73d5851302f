/*
 * Launches MainActivity under Robolectric and calls its WebView client's shouldOverrideUrlLoading
 * directly, using both the request overload and the String overload. Each test checks a shadow for
 * the result: the next started activity for links sent outside the app, or the WebView's last
 * loaded URL for portal links that get the uagt tag added.
 */
package com.tortatro.love;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import java.lang.reflect.Proxy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private UagtWebViewClient client;
    private static final String TAG = "uagt=AGENT_ID_PLACEHOLDER";

    @Before
    public void launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.tortatro.love");
        activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The WebView is expected to be the first child of the content view.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // The cast fails during setup if MainActivity installed some other client.
        client = (UagtWebViewClient) shadowOf(webView).getWebViewClient();
    }

    /** A WebView request for the url; the client reads only its getUrl(). */
    private static WebResourceRequest request(String url) {
        // Every method of the proxy returns the parsed Uri, so getUrl() is the only method that
        // can be called on it.
        return (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
    }

    @Test
    public void launchInstallsClientAndPaintsStatusBarBlack() {
        assertTrue(client instanceof UagtWebViewClient);
        assertEquals(Color.BLACK, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0);
    }

    @Test
    public void otherLinksGoToRuntimeHandling() {
        // A host outside the portal is handed off: the method returns true and an ACTION_VIEW
        // intent carries the URL unchanged.
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://elsewhere.example/page?x=1")));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://elsewhere.example/page?x=1", view.getDataString());

        assertFalse(client.shouldOverrideUrlLoading(webView, "https://localhost/index.html"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void portalLinksGetAgentId() {
        String portal = "https://portal-site.example/";
        client.shouldOverrideUrlLoading(webView, request(portal + "x?" + TAG));
        // A URL that already carries the tag is not reloaded, so no load has been recorded yet.
        assertNull(shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, request(portal + "shop?item=7&page=2")));
        // When the URL already has a query, the tag is joined to it with an ampersand.
        assertEquals(portal + "shop?item=7&page=2&" + TAG, shadowOf(webView).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://m.portal-site.example/news"));
        // Subdomains count as the portal too, and a URL with no query gets the tag after a
        // question mark.
        assertEquals("https://m.portal-site.example/news?" + TAG, shadowOf(webView).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(webView, request(portal + "search?q=red%20shoes&tag=a%26b#top"));
        // Encoded characters stay encoded and the fragment moves behind the tag: ...a%26b#top
        // becomes ...a%26b&uagt=...#top.
        assertEquals(portal + "search?q=red%20shoes&tag=a%26b&" + TAG + "#top", shadowOf(webView).getLastLoadedUrl());
    }
}
