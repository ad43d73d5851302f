/*
 * Rewrites in-app navigations to URLs whose host contains the configured host string so they carry
 * the uagt query parameter, and leaves other URLs to the Capacitor bridge's default handling. Both
 * overrides share ensureUagt, which returns null when no rewrite is needed. Returning true after
 * loadUrl cancels the original navigation, and the reload then passes through unchanged because it
 * already holds "uagt=".
 */
package com.tortatro.love;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.getcapacitor.Bridge;
import com.getcapacitor.BridgeWebViewClient;

public class UagtWebViewClient extends BridgeWebViewClient {

    private static final String UAGT_HOST = "portal-site.example";
    private static final String UAGT_PARAM = "uagt=AGENT_ID_PLACEHOLDER";

    public UagtWebViewClient(Bridge bridge) {
        super(bridge);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null result means the request goes to the bridge's default handling.
        String newUrl = ensureUagt(request.getUrl().toString());
        if (newUrl != null) {
            view.loadUrl(newUrl);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String newUrl = ensureUagt(url);
        if (newUrl != null) {
            view.loadUrl(newUrl);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private static String ensureUagt(String url) {
        if (url == null || url.isEmpty()) return null;
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // This is a substring match, so any host containing the constant qualifies.
        if (host == null || !host.contains(UAGT_HOST)) return null;
        // This scans the whole URL, so "uagt=" anywhere, even in a path or fragment, skips the
        // rewrite.
        if (url.contains("uagt=")) return null; // Already present

        Uri.Builder builder = uri.buildUpon();
        // The query is kept in encoded form so its escapes are not encoded twice; for example,
        // "a=1" becomes "a=1&" followed by the constant.
        String query = uri.getEncodedQuery();
        builder.clearQuery();
        if (query != null && !query.isEmpty()) {
            builder.encodedQuery(query + "&" + UAGT_PARAM);
        } else {
            builder.encodedQuery(UAGT_PARAM);
        }
        return builder.build().toString();
    }
}
