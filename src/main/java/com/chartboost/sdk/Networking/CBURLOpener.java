/*
 * Opens a link string by firing an Android view intent, after checking that it parses as a URI
 * with a scheme. For http and https links it first makes one request with redirects disabled and,
 * if the response carries a Location header, opens that target instead; other schemes go straight
 * to the intent. The optional delegate hears each final string just before the activity is
 * started.
 */
package com.chartboost.sdk.Networking;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class CBURLOpener {

    public CBUrlOpenerDelegate delegate;

    public static CBURLOpener create(CBUrlOpenerDelegate delegate) {
        CBURLOpener opener = new CBURLOpener();
        opener.delegate = delegate;
        return opener;
    }

    public void open(String urlString, Context context) {

        // parse the url, giving up on malformed input
        URI url;
        try {
            url = new URI(urlString);
        } catch (URISyntaxException exception) {
            return;
        }

        // Relative references such as "path/page" parse but have no scheme, so they are dropped
        // without any intent.
        String scheme = url.getScheme();
        if (scheme == null) {
            return;
        }

        // if http or not (ex: market, play), launch intent
        if (scheme.equals("http") || scheme.equals("https")) {

            URL finalUrl = null;
            HttpURLConnection urlConnection = null;

            try {

                // Figure out final URL, try not following redirects.
                finalUrl = new URL(urlString);
                urlConnection = (HttpURLConnection) finalUrl.openConnection();
                urlConnection.setInstanceFollowRedirects(false);
                // Reading a header makes the request; only one redirect hop is resolved, since the
                // Location target itself is never fetched.
                String location = urlConnection.getHeaderField("Location");

                // launch the intent
                launchView(location != null ? location : urlString, context);

            } catch (Exception exception) {
                // Any failure, from the request or from starting the activity, ends here and
                // nothing is opened.
                exception.printStackTrace();
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }

        } else {
            launchView(urlString, context);
        }

    }

    private void launchView(String urlString, Context context) {
        if (delegate != null) {
            delegate.onUrl(urlString);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(urlString));
        context.startActivity(intent);
    }

    public interface CBUrlOpenerDelegate {
        void onUrl(String urlString);
    }
}
