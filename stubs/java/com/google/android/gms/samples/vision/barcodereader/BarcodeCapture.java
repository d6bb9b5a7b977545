// Stand-in written for this project for
// com.google.android.gms.samples.vision.barcodereader.BarcodeCapture (the belvi
// MobileVisionBarcodeScanner library, not served by Maven Central). The camera is a device, so
// this fragment shows only the scan area (outlined when setShowDrawRect(true)); codes decoded
// elsewhere are handed in through onBarcodeDecoded and go to the BarcodeRetriever on the main
// thread while scanning is on.
package com.google.android.gms.samples.vision.barcodereader;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.vision.barcode.Barcode;

import xyz.belvi.mobilevisionbarcodescanner.BarcodeRetriever;

public class BarcodeCapture extends Fragment {

    private BarcodeRetriever retriever;
    private boolean showDrawRect;
    private int barcodeFormat = Barcode.ALL_FORMATS;
    private volatile boolean scanning = true;
    private FrameLayout scanArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        scanArea = new FrameLayout(inflater.getContext());
        scanArea.setBackgroundColor(Color.BLACK);
        showRect();
        return scanArea;
    }

    public BarcodeCapture setRetrieval(BarcodeRetriever retriever) {
        this.retriever = retriever;
        return this;
    }

    public BarcodeCapture setShowDrawRect(boolean showDrawRect) {
        this.showDrawRect = showDrawRect;
        showRect();
        return this;
    }

    /** A Barcode format flag or a sum of them; codes of other formats are ignored. */
    public BarcodeCapture setBarcodeFormat(int barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
        return this;
    }

    /** Starts scanning again with the current settings. */
    public void refresh() {
        scanning = true;
        showRect();
    }

    public void stopScanning() {
        scanning = false;
    }

    /** Takes the camera back after a code was read; refresh starts it again. */
    public void retrieveCamera() {
        scanning = false;
    }

    /** The camera's decoder (or a test) hands a decoded code in here, from any thread. */
    public void onBarcodeDecoded(final Barcode barcode) {
        if (!scanning || retriever == null) return;
        if (barcodeFormat != Barcode.ALL_FORMATS && (barcode.format & barcodeFormat) == 0) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (retriever != null) retriever.onRetrieved(barcode);
            }
        });
    }

    private void showRect() {
        if (scanArea == null) return;
        if (!showDrawRect) {
            scanArea.setForeground(null);
            return;
        }
        GradientDrawable rect = new GradientDrawable();
        rect.setStroke((int) (3 * getResources().getDisplayMetrics().density), Color.WHITE);
        scanArea.setForeground(rect);
    }
}
