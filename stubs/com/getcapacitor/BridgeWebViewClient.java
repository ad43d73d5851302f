// Stand-in for Capacitor's Android runtime (@capacitor/android): only the members this app calls.
package com.getcapacitor;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * This stub ignores the bridge, which Capacitor keeps.
     */
    public BridgeWebViewClient(Bridge bridge) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handle(view, request.getUrl());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handle(view, Uri.parse(url));
    }

    /** Pages of the app's own origin stay in the WebView; any other URL opens outside the app. */
    private static boolean handle(WebView view, Uri uri) {
        // Capacitor instead matches its configured server URL.
        if ("https".equals(uri.getScheme()) && "localhost".equals(uri.getAuthority())) return false;
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }
}
