/*
 * Checks the document screens. A PDF that the web page requests through its startPdf handler is
 * downloaded from the test server, stored under the app's files directory and shown with a
 * clickable link, then reopened from that copy. A file that is not a PDF is fetched once more and
 * then reported. The protocol page loads a language-specific asset and closes when its script
 * calls goBack. openFromPage signs in, opens the main screen, fires the page call and returns the
 * activity started next; downloads turns the server's request count into a download count.
 */
package com.quaretor.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.quaretor.doctor.view.MainActivity;
import com.quaretor.doctor.view.PdfFilePreviewActivity;
import com.quaretor.doctor.view.ProtocolActivity;

import it.sylera.com.commonlib.utils.LanguageUtil;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class DocumentsTest extends AppTest {

    /**
     * Storage permissions are granted before launch so the download path is not stopped by a
     * permission prompt. The URL is built from the ump.server system property, so that property
     * must point at the server whose requests StandIn.server counts.
     */
    private static PdfFilePreviewActivity openFromPage(String name) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        StandIn.signIn("13800000003");
        MainActivity main = StandIn.launch(MainActivity.class).get();
        new Page((BridgeWebView) main.findViewById(R.id.bridge_webView)).load().call("startPdf",
                "{\"data\":{\"title\":\"Report\",\"url\":\"" + System.getProperty("ump.server") + "/download/pdf/" + name + "\"}}", null);
        return StandIn.next();
    }

    /**
     * Downloads of the file so far: the downloader asks for its first byte, then for all of it.
     */
    private static int downloads(String name) {
        // Integer division by two, so 4 logged requests read as 2 downloads.
        return StandIn.server.calls("GET /download/pdf/" + name) / 2;
    }

    @Test
    public void aPdfFromThePageIsDownloadedShownWithItsLinkAndThenOpenedFromTheCache() throws Exception {
        // Counts are compared against before because an earlier test in the same run may already
        // have fetched the same file.
        int before = downloads("report.pdf");
        PDFView view = openFromPage("report.pdf").findViewById(R.id.pdfView);
        StandIn.waitFor(() -> view.getPageCount() == 2);
        assertEquals(before + 1, downloads("report.pdf"));
        assertTrue(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/ump/pdf/report.pdf").exists());

        // The last child of the PDFView's first child is clicked as the page's link, which must
        // start an ACTION_VIEW intent for the link target.
        ViewGroup pages = (ViewGroup) view.getChildAt(0);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        Intent link = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/guide", link.getDataString());
        // checkActivities(true) makes the shadow application refuse intents that no installed
        // activity handles, so the second click must leave nothing started. It is reset to false
        // afterwards so later tests are unaffected.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pages.getChildAt(pages.getChildCount() - 1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);

        // The second opening shows both pages at once with no wait, and the count stays at before
        // + 1, so the stored copy is used instead of a new download.
        PDFView again = openFromPage("report.pdf").findViewById(R.id.pdfView);
        assertEquals(2, again.getPageCount());
        assertEquals(before + 1, downloads("report.pdf"));
    }

    @Test
    public void aBrokenFileIsFetchedOnceMoreThenReported() throws Exception {
        // The broken file costs exactly two downloads, the first attempt and one more. After that
        // a toast names the file and no copy remains on disk.
        int before = downloads("broken.pdf");
        openFromPage("broken.pdf");
        StandIn.waitFor(() -> "File is not a PDF: broken.pdf".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 2, downloads("broken.pdf"));
        assertFalse(new File(RuntimeEnvironment.getApplication().getFilesDir(), "Download/ump/pdf/broken.pdf").exists());
    }

    @Test
    public void theProtocolPageLoadsItsAssetForTheLanguageAndGoesBack() throws Exception {
        // The loaded URL ends with the current language string. The asset itself is then checked
        // to contain the goBack bridge call and the first two letters of that language.
        ProtocolActivity protocol = StandIn.<ProtocolActivity>launch(new Intent(RuntimeEnvironment.getApplication(), ProtocolActivity.class)).get();
        WebView view = protocol.findViewById(R.id.bridge_webView);
        String language = LanguageUtil.getLanguageString();
        assertEquals("file:///android_asset/protocol/index.html#/home/doctor/" + language, shadowOf(view).getLastLoadedUrl());
        try (InputStream page = protocol.getAssets().open("protocol/index.html")) {
            String html = new String(page.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html.contains("JsCallBackInterface.goBack()") && html.contains(language.substring(0, 2)));
        }
        // goBack is invoked by reflection on the registered JsCallBackInterface object, as the
        // page script would call it; the test then waits for the screen to finish.
        Object bridge = shadowOf(view).getJavascriptInterface("JsCallBackInterface");
        assertNotNull(bridge);
        bridge.getClass().getMethod("goBack").invoke(bridge);
        StandIn.waitFor(protocol::isFinishing);
    }
}
