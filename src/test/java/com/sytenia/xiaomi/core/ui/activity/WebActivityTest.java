/*
 * Starts WebActivity under Robolectric with a title and an address in its intent, then checks what
 * the activity builds from them. The first test follows one page load: the title bar, the WebView
 * placed as the first child of the ll_web layout, the loaded address, mixed content refused, and
 * the progress bar tracking the chrome client's progress until it hides. The second test checks
 * that a missing title or an empty address leaves the screen bare: no WebView, a hidden progress
 * bar and an empty title.
 */
package com.sytenia.xiaomi.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.hjq.bar.TitleBar;
import com.sytenia.xiaomi.R;
import com.sytenia.xiaomi.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    private static final String URL = "https://cdn.docs-a.example/mi/yhxy.html";

    private WebActivity open(String title, String url) {
        Application app = RuntimeEnvironment.getApplication();
        return TestSupport.start(WebActivity.class, new Intent(app, WebActivity.class)
                .putExtra(WebActivity.TITLE, title).putExtra(WebActivity.URL, url));
    }

    @Test
    public void showsTheTitleAndLoadsThePageWithProgress() {
        WebActivity web = open("《用户协议》", URL);
        TitleBar titleBar = web.findViewById(R.id.tb_title);
        assertEquals("《用户协议》", titleBar.getTitle().toString());
        assertEquals(ContextCompat.getColor(web, R.color.colorPrimary),
                ((ColorDrawable) titleBar.getBackground()).getColor());

        WebView page = (WebView) ((LinearLayout) web.findViewById(R.id.ll_web)).getChildAt(0);
        assertEquals(URL, shadowOf(page).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        ProgressBar progress = web.findViewById(R.id.pb_loading);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Progress is fed to the shadow's chrome client by hand: 40 must reach the bar unchanged,
        // and 100 must hide the bar.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, progress.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void withoutTitleOrAddressNothingLoads() {
        // A null title with a valid address and a real title with an empty address must each give
        // the same bare screen.
        for (WebActivity web : new WebActivity[]{open(null, URL), open("《用户协议》", "")}) {
            assertEquals(0, ((LinearLayout) web.findViewById(R.id.ll_web)).getChildCount());
            assertEquals(View.GONE, web.findViewById(R.id.pb_loading).getVisibility());
            assertEquals("", ((TitleBar) web.findViewById(R.id.tb_title)).getTitle().toString());
        }
    }
}
