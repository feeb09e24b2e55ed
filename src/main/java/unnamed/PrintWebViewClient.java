package unnamed;

import android.app.Activity;
import android.content.Context;
import android.print.PrintAttributes;
import android.print.PrintManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Kind 0: once the receipt page has loaded, it goes to the printer on the set paper width. */
public final class PrintWebViewClient extends WebViewClient {
    public final Activity activity;
    public final Receipt receipt;
    public final byte kind;

    public PrintWebViewClient(Activity activity, Receipt receipt, byte kind) {
        this.activity = activity;
        this.receipt = receipt;
        this.kind = kind;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (this.kind) {
            case 0: {
                Object service = this.activity.getSystemService(Context.PRINT_SERVICE);
                if (!(service instanceof PrintManager) || this.activity.isFinishing()) {
                    return;
                }
                int width = ReceiptPrinter.getPaperWidth(this.activity) == 58 ? 58 : 80;
                // Receipt rolls have no fixed length; a page of 297 mm holds a long receipt.
                PrintAttributes.MediaSize paper = new PrintAttributes.MediaSize("fis_" + width, width + " mm fiş",
                        (int) (width / 25.4 * 1000), 11693);
                String name = "Fiş " + this.receipt.number;
                ((PrintManager) service).print(name, view.createPrintDocumentAdapter(name),
                        new PrintAttributes.Builder().setMediaSize(paper).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build());
                return;
            }
        }
    }
}
