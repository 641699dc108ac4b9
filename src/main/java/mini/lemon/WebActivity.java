package mini.lemon;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.actions.BaseImmersiveActivity;
import app.actions.ClickRouter;
import app.listener.ClickDispatcher;

/** A web page (activity_web), the "url" extra. */
public class WebActivity extends BaseImmersiveActivity {
    public static final int defaultValue = 0;

    public WebView webView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(R.id.goBack).setOnClickListener(new ClickDispatcher(this, 12));
        findViewById(R.id.openMenu).setOnClickListener(new ClickRouter(this, 5));
    }
}
