// Stand-in written for this project for
// com.google.android.gms.samples.vision.barcodereader.BarcodeGraphic (the belvi
// MobileVisionBarcodeScanner library, not served by Maven Central): the outline of one code on the
// camera preview. The app only names the type (BarcodeRetriever.onRetrievedMultiple), and this
// stand-in has no preview, so it has no members.
package com.google.android.gms.samples.vision.barcodereader;

public class BarcodeGraphic {
}
