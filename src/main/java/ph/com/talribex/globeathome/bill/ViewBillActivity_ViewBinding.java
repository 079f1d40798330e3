/*
 * Connects ViewBillActivity's layout to its fields and click handlers. The constructor looks up
 * each view by id, failing fast through the Utils required-view checks if one is absent. It
 * assigns the four fields and wires three click listeners that forward to onClickDownloadBill,
 * onClickBack and onClickReloadPage through DebouncingOnClickListener, which drops rapid repeated
 * taps. unbind reverses this and may run only once.
 */
package ph.com.talribex.globeathome.bill;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ph.com.talribex.globeathome.R;

public class ViewBillActivity_ViewBinding implements Unbinder {
  private ViewBillActivity target;

  private View viewDownloadBill;

  private View viewBack;

  private View viewReloadPage;

  public ViewBillActivity_ViewBinding(ViewBillActivity target) {
    // With no explicit root, views are searched from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public ViewBillActivity_ViewBinding(final ViewBillActivity target, View source) {
    this.target = target;

    View view;
    target.viewBillContainer = Utils.findRequiredView(source, R.id.viewbill_container, "field 'viewBillContainer'");
    target.errorContainer = Utils.findRequiredView(source, R.id.viewbill_error_container, "field 'errorContainer'");
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    view = Utils.findRequiredView(source, R.id.download_bill, "field 'btnDownloadBill' and method 'onClickDownloadBill'");
    target.btnDownloadBill = Utils.castView(view, R.id.download_bill, "field 'btnDownloadBill'", Button.class);
    viewDownloadBill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDownloadBill();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClickBack'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.reload_page, "method 'onClickReloadPage'");
    viewReloadPage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReloadPage();
      }
    });
  }

  @Override
  public void unbind() {
    ViewBillActivity target = this.target;
    // target doubles as the bound flag; nulling it first makes a second unbind throw instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBillContainer = null;
    target.errorContainer = null;
    target.pdfView = null;
    target.btnDownloadBill = null;

    // Listeners are removed as well as fields, so the views no longer hold references back to the
    // activity.
    viewDownloadBill.setOnClickListener(null);
    viewDownloadBill = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewReloadPage.setOnClickListener(null);
    viewReloadPage = null;
  }
}
