/*
 * Shows a URL passed in the launching Intent inside a WebView, after a connectivity check and
 * toolbar setup. onCreate chooses between loading the URL directly and wrapping it in the Google
 * Docs viewer, based on the "Documents" extra and the file extension from CheckFileExtension. The
 * nested client shows one progress dialog per page load and asks the user before going on past a
 * certificate error. For viewer pages, it runs JavaScript to remove the viewer's toolbar.
 * progressDialog and UrlExtension are shared by onCreate, the client callbacks and onDestroy.
 */
package au.com.welvaro.kirra.Widgets;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import au.com.welvaro.kirra.CommonUtilities.SavePreferences;
import au.com.welvaro.kirra.CommonUtilities.Utility;
import au.com.welvaro.kirra.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class WebViewActivity extends AppCompatActivity
{
    /**
     * Null until ButterKnife.bind runs in onCreate, so nothing may touch it before that.
     */
    @BindView(R.id.webView1)
    WebView webView;

    /**
     * Replaced on every onPageStarted and dismissed by onPageFinished or onDestroy, so at most one
     * loading dialog is on screen at a time.
     */
    ProgressDialog progressDialog;

    /**
     * Holds the dot and the extension, such as ".pdf", or "" when the last path segment has no
     * dot. onPageFinished reads it to decide whether the viewer toolbar needs removing.
     */
    private String UrlExtension = "";
    private SavePreferences mSavePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Must come after setContentView, because binding looks the view up in the inflated
        // layout.
        ButterKnife.bind(this);
        mSavePreferences = SavePreferences.getInstance(this);
        Intent mIntent = getIntent();
        Utility.configuretoolbar(this, mIntent.getStringExtra("screen"), mSavePreferences.getAppBackgroundcolor(), "");

        //check the internet connection
        try
        {
            // When offline, only an error toast appears and no URL is loaded, so the activity
            // stays blank.
            if (Utility.isConnectionAvailable(this))
            {
                webView.getSettings().setJavaScriptEnabled(true);
                // The client is set before any loadUrl call so that the first page already gets
                // the progress dialog and the SSL prompt.
                webView.setWebViewClient(new SSLTolerentWebViewClient());
                webView.getSettings().setLoadsImagesAutomatically(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.getSettings().getDefaultFontSize();
                UrlExtension = CheckFileExtension(mIntent.getStringExtra("url"));

                // A false or absent "Documents" extra always loads the URL as given, whatever its
                // extension.
                if (mIntent.getExtras().getBoolean("Documents"))
                {
                    // For example, a URL whose last segment is "about" gives "" and is loaded
                    // directly, while "report.pdf" gives ".pdf" and goes through the viewer.
                    if (UrlExtension.isEmpty())
                    {
                        webView.loadUrl(mIntent.getStringExtra("url"));
                    }
                    else
                    {
                        /*a. If the URL is NOT a web page, load the URL in the Google Docs viewer
                        b. The Google Docs toolbar is removed once the page has loaded (using the onPageFinished() method and JavaScript).*/
                        webView.loadUrl("http://docs.google.com/viewerng/viewer?url=" + mIntent.getStringExtra("url"));
                        webView.getSettings().getBuiltInZoomControls();
                    }
                }
                else
                {
                    webView.loadUrl(mIntent.getStringExtra("url"));
                }
            }
            else
            {
                Utility.ErrorToast(this, getString(R.string.internetconnection), 0);

            }
        }
        catch (Exception e)
        {
            // Any failure here, for example a missing extra, is only printed, and the activity
            // stays open with whatever was loaded.
            e.printStackTrace();
        }
    }

    /**
     * Returns the text from the last dot of the URL's final path segment. "report.pdf" gives
     * ".pdf", "archive.tar.gz" gives ".gz", and "about" gives "".
     */
    private String CheckFileExtension(String url)
    {
        String finalValue = "";
        // Only the file name counts: a web page's dots are in its host, a document's in its name.
        String name = Uri.parse(url).getLastPathSegment();
        // getLastPathSegment is null when the URL has no path, and that case returns "" just like
        // a name without a dot.
        if (name != null && name.contains("."))
        {
            finalValue = name.substring(name.lastIndexOf("."));
        }
        return finalValue;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up arrow is handled the same way as the back button.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void navigateback()
    {
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // finish() is called before the default back handling, so the activity closes even when
        // the default handling would do something else.
        navigateback();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        // Dismisses a dialog that is still showing, so it is not left attached to a destroyed
        // activity's window.
        if ((progressDialog != null) && progressDialog.isShowing())
        {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Turns WebView load and certificate events into UI. It shows a dialog during each load and a
     * confirmation prompt for SSL errors.
     */
    private class SSLTolerentWebViewClient extends WebViewClient
    {
        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error)
        {
            final AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this);
            AlertDialog ad = builder.create();
            String message = "SSL Certificate error.";
            // Only the primary error picks the text, and codes not listed keep the generic
            // message. For example, SSL_EXPIRED gives "The certificate has expired. Do you want to
            // continue anyway?"
            switch (error.getPrimaryError())
            {
                case SslError.SSL_UNTRUSTED:
                    message = "The certificate authority is not trusted.";
                    break;
                case SslError.SSL_EXPIRED:
                    message = "The certificate has expired.";
                    break;
                case SslError.SSL_IDMISMATCH:
                    message = "The certificate Hostname mismatch.";
                    break;
                case SslError.SSL_NOTYETVALID:
                    message = "The certificate is not yet valid.";
                    break;
            }
            message += " Do you want to continue anyway?";
            ad.setTitle("SSL Certificate Error");
            ad.setMessage(message);
            ad.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    // proceed() goes on loading the page despite the certificate error, and
                    // cancel() in the other button stops it.
                    handler.proceed();
                }
            });
            ad.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int which)
                {
                    handler.cancel();
                }
            });
            ad.show();
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // Page has finished loading
            super.onPageFinished(view, url);
            // The toolbar script runs only when a dialog was showing, which ties it to a load that
            // went through onPageStarted.
            if ((progressDialog != null) && progressDialog.isShowing())
            {
                progressDialog.dismiss();

                // The same test as in onCreate, so the script runs only on pages opened through
                // the Docs viewer.
                if (getIntent().getExtras().getBoolean("Documents") && !UrlExtension.isEmpty())
                {
                    webView.loadUrl("javascript:(function() { " +
                            "document.querySelector('[role=\"toolbar\"]').remove();})()");
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            // A new page start, such as a redirect, may arrive before the previous one finished,
            // so the old dialog is closed before a new one replaces it.
            if ((progressDialog != null))
            {
                progressDialog.dismiss();
            }

            progressDialog = new ProgressDialog(WebViewActivity.this);
            progressDialog.setMessage("Loading...");
            // Back cannot dismiss it, so it stays until onPageFinished or onDestroy closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPageStarted(webView, url, favicon);
        }
    }
}
