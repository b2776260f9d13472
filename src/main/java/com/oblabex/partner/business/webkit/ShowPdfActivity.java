/*
 * Downloads a PDF on a plain background thread and renders every page to a screen-wide bitmap with
 * PdfRenderer. The bitmaps are then posted to the main thread and stacked as ImageViews below the
 * toolbar, which carries the "title" extra. Download and render share one fixed cache file, and
 * each load overwrites it. Any failure along the way becomes a null page list and a failure toast.
 */
package com.oblabex.partner.business.webkit;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.oblabex.partner.R;
import com.oblabex.partner.base.component.BaseActivity;
import com.oblabex.partner.base.session.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 查看 PDF 文件（如电子协议合同）：extras "url"（PDF 地址）与 "title"。文件下载到缓存目录后逐页显示。
 */
public class ShowPdfActivity extends BaseActivity {

    private LinearLayout pagesLayout;
    private ProgressBar progressBar;
    /**
     * Bound to the main looper so showPages, which touches views, runs on the UI thread when
     * posted from the worker.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pdf);
        setupToolbar(getIntent().getStringExtra("title"), (Toolbar) findViewById(R.id.toolbar));
        pagesLayout = findViewById(R.id.ll_pdf_pages);
        progressBar = findViewById(R.id.pb_pdf);
        final String url = getIntent().getStringExtra("url");
        final File file = new File(getCacheDir(), "show_pdf.pdf");
        new Thread(() -> {
            List<Bitmap> pages = null;
            try {
                download(url, file);
                pages = render(file);
            } catch (IOException | RuntimeException | OutOfMemoryError e) {
                e.printStackTrace();
            }
            // pages is reassigned above, so a final copy is needed for the lambda.
            final List<Bitmap> result = pages;
            mainHandler.post(() -> showPages(result));
        }).start();
    }

    private static void download(String url, File file) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status or a missing body is thrown as an IOException carrying the code,
            // and the caller treats it like any other failure.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Streams in 8 KB chunks straight into the file, and try-with-resources closes both
            // streams even when a read fails.
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
        }
    }

    private List<Bitmap> render(File file) throws IOException {
        List<Bitmap> pages = new ArrayList<>();
        int width = getResources().getDisplayMetrics().widthPixels;
        try (ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(descriptor)) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                try (PdfRenderer.Page page = renderer.openPage(i)) {
                    // Keeps the page's aspect ratio at screen width: a 612x792 page on a
                    // 1080-pixel screen gives 1080*792/612 = 1397 after integer division. Math.max
                    // guards against a zero page width here, and against a zero height on the next
                    // line.
                    int height = width * page.getHeight() / Math.max(page.getWidth(), 1);
                    Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
                    // The renderer draws only page content onto the bitmap, so without this fill
                    // the background would stay transparent.
                    bitmap.eraseColor(Color.WHITE);
                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                    pages.add(bitmap);
                }
            }
        }
        return pages;
    }

    private void showPages(List<Bitmap> pages) {
        // The result can arrive after the screen has started finishing, and is then dropped.
        if (isFinishing()) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // Null means the download or render failed, while an empty list from a zero-page file
        // simply shows nothing.
        if (pages == null) {
            ToastUtils.showToast("文件加载失败");
            return;
        }
        for (Bitmap page : pages) {
            ImageView imageView = new ImageView(this);
            imageView.setAdjustViewBounds(true);
            imageView.setImageBitmap(page);
            pagesLayout.addView(imageView);
        }
    }
}
