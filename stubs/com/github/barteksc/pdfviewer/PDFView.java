package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for com.github.barteksc:android-pdf-viewer's PDFView (the artifact is not served).
 * Only fromBytes(byte[]).load() is provided: the document is written to the cache folder and
 * every page is rendered with the platform's PdfRenderer into a scrolling column of images.
 */
public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromBytes(byte[] bytes) {
        return new Configurator(bytes);
    }

    public class Configurator {
        private final byte[] bytes;

        private Configurator(byte[] bytes) {
            this.bytes = bytes;
        }

        public void load() {
            pages.removeAllViews();
            try {
                File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(bytes);
                }
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                     PdfRenderer renderer = new PdfRenderer(fd)) {
                    for (int i = 0; i < renderer.getPageCount(); i++) {
                        try (PdfRenderer.Page page = renderer.openPage(i)) {
                            int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
                            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            bitmap.eraseColor(Color.WHITE);
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                            ImageView image = new ImageView(getContext());
                            image.setAdjustViewBounds(true);
                            image.setImageBitmap(bitmap);
                            pages.addView(image);
                        }
                    }
                } finally {
                    file.delete();
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open PDF document", e);
            }
        }
    }
}
