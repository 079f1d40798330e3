package ph.com.talribex.globeathome.simactivation.camera;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Camera preview that reads barcodes of the set format and hands them to the retriever. With
 * showDrawRect the barcodes in view are framed in the rect colours (and their text written when
 * shouldShowText). Barcodes are delivered as they are read, once only unless supportMultipleScan;
 * with touchAsCallback they are delivered instead when the user taps a framed one.
 */
public class BarcodeCaptureView extends Fragment implements SurfaceHolder.Callback {

    private BarcodeRetriever retrieval;
    private boolean showDrawRect;
    private int barcodeFormat = Barcode.ALL_FORMATS;
    private boolean shouldShowText;
    private boolean supportMultipleScan;
    private boolean autoFocus;
    private boolean touchAsCallback;
    private Integer[] rectColors = new Integer[0];

    private SurfaceView surfaceView;
    private BarcodeOverlay overlay;
    private BarcodeDetector detector;
    private CameraSource cameraSource;
    private boolean surfaceReady;
    private boolean delivered;

    public void setRetrieval(BarcodeRetriever retrieval) {
        this.retrieval = retrieval;
    }

    public void setShowDrawRect(boolean showDrawRect) {
        this.showDrawRect = showDrawRect;
    }

    /**
     * A Barcode format constant, e.g. Barcode.QR_CODE (256).
     */
    public void setBarcodeFormat(int barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public void setShouldShowText(boolean shouldShowText) {
        this.shouldShowText = shouldShowText;
    }

    public void setSupportMultipleScan(boolean supportMultipleScan) {
        this.supportMultipleScan = supportMultipleScan;
    }

    public void shouldAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public void setTouchAsCallback(boolean touchAsCallback) {
        this.touchAsCallback = touchAsCallback;
    }

    /**
     * Colour resources the frames are drawn in, one after another for the barcodes in view.
     */
    public void setRectColors(Integer[] rectColors) {
        this.rectColors = rectColors == null ? new Integer[0] : rectColors;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        overlay = new BarcodeOverlay(context);
        root.addView(surfaceView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        delivered = false;
        createCameraSource();
        startCameraSource();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseCamera();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        startCameraSource();
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    private void createCameraSource() {
        if (cameraSource != null) {
            return;
        }
        Context context = requireContext().getApplicationContext();
        detector = new BarcodeDetector.Builder(context).setBarcodeFormats(barcodeFormat).build();
        detector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                onBarcodesDetected(detections.getDetectedItems());
            }
        });
        cameraSource = new CameraSource.Builder(context, detector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .setAutoFocusEnabled(autoFocus)
                .build();
    }

    @SuppressLint("MissingPermission")
    private void startCameraSource() {
        if (cameraSource == null || !surfaceReady || !isResumed()) {
            return;
        }
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            fail("Camera permission is not granted");
            return;
        }
        if (!detector.isOperational()) {
            fail("Barcode detector is not available on this device");
            return;
        }
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException | RuntimeException e) {
            fail("Unable to start camera: " + e.getMessage());
        }
    }

    private void releaseCamera() {
        if (cameraSource != null) {
            cameraSource.release();
            cameraSource = null;
        }
        if (detector != null) {
            detector.release();
            detector = null;
        }
    }

    private void fail(String reason) {
        if (retrieval != null) {
            retrieval.onRetrievedFailed(reason);
        }
    }

    private void onBarcodesDetected(SparseArray<Barcode> items) {
        List<Barcode> barcodes = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            barcodes.add(items.valueAt(i));
        }
        if (showDrawRect && overlay != null) {
            overlay.post(() -> overlay.show(barcodes));
        }
        if (touchAsCallback || barcodes.isEmpty()) {
            return;
        }
        for (Barcode barcode : barcodes) {
            deliver(barcode);
        }
    }

    private void deliver(Barcode barcode) {
        if (retrieval == null || (delivered && !supportMultipleScan)) {
            return;
        }
        delivered = true;
        retrieval.onRetrieved(barcode);
    }

    /**
     * Frames the barcodes in view and, with touchAsCallback, delivers the one that is tapped.
     */
    private class BarcodeOverlay extends View {
        private final Paint rectPaint = new Paint();
        private final Paint textPaint = new Paint();
        private List<Barcode> barcodes = new ArrayList<>();

        BarcodeOverlay(Context context) {
            super(context);
            rectPaint.setStyle(Paint.Style.STROKE);
            rectPaint.setStrokeWidth(4f);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(36f);
        }

        void show(List<Barcode> barcodes) {
            this.barcodes = barcodes;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (int i = 0; i < barcodes.size(); i++) {
                Barcode barcode = barcodes.get(i);
                Rect box = barcode.getBoundingBox();
                rectPaint.setColor(rectColors.length == 0 ? Color.WHITE
                        : ContextCompat.getColor(getContext(), rectColors[i % rectColors.length]));
                canvas.drawRect(box, rectPaint);
                if (shouldShowText && barcode.rawValue != null) {
                    canvas.drawText(barcode.rawValue, box.left, box.bottom + textPaint.getTextSize(), textPaint);
                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (!touchAsCallback || event.getAction() != MotionEvent.ACTION_UP) {
                return touchAsCallback;
            }
            for (Barcode barcode : barcodes) {
                if (barcode.getBoundingBox().contains((int) event.getX(), (int) event.getY())) {
                    deliver(barcode);
                    return true;
                }
            }
            return true;
        }
    }
}
