// Binding for res/layout/activity_pro.xml, in the shape the data-binding compiler generates
// (hand-written here because no annotation processor runs in this build).
package com.fenrozo.battle.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import com.fenrozo.battle.model.entities.Dialog;
import com.fenrozo.maps.battle.puzzle.R;

/**
 * Holds the pro screen's views, looked up once by id when bound, and the Dialog whose prices fill
 * the price and trial texts.
 */
public class ActivityProBinding extends ViewDataBinding {

  public final Button btAccess;
  public final ImageButton closeButton;
  public final RadioButton radioPrivacy;
  public final RadioButton radioSubs;
  public final RadioButton radioTerms;
  public final TextView textInfo;
  public final TextView textPrice;
  public final TextView textTrial;

  /**
   * The last value passed to setDialog, returned as is by getDialog; null until setDialog is first
   * called.
   */
  private Dialog mDialog;

  /**
   * Every view is looked up eagerly, so a layout missing any of these ids fails here rather than
   * on first use; the order only decides which missing view is reported first.
   */
  private ActivityProBinding(View root) {
    super(root);
    this.btAccess = requireView(root, R.id.btAccess, "btAccess");
    this.closeButton = requireView(root, R.id.closeButton, "closeButton");
    this.radioPrivacy = requireView(root, R.id.radioPrivacy, "radioPrivacy");
    this.radioSubs = requireView(root, R.id.radioSubs, "radioSubs");
    this.radioTerms = requireView(root, R.id.radioTerms, "radioTerms");
    this.textInfo = requireView(root, R.id.textInfo, "textInfo");
    this.textPrice = requireView(root, R.id.textPrice, "textPrice");
    this.textTrial = requireView(root, R.id.textTrial, "textTrial");
  }

  public static ActivityProBinding bind(View root) {
    return new ActivityProBinding(root);
  }

  public Dialog getDialog() {
    return mDialog;
  }

  /** Binds {@code dialog}: its price and trial texts, or empty texts for null. */
  public void setDialog(Dialog dialog) {
    mDialog = dialog;
    // A null dialog and a dialog with a null field are treated alike, so the text is blanked
    // rather than left with an earlier value; a Dialog with price "2.99" and no trial shows "2.99"
    // and an empty trial text.
    String price = dialog != null ? dialog.getPrice() : null;
    String trial = dialog != null ? dialog.getTrial() : null;
    textPrice.setText(price != null ? price : "");
    textTrial.setText(trial != null ? trial : "");
  }

  /**
   * The caller's field type picks V, so a view whose class doesn't match its field fails with a
   * ClassCastException at the assignment, not inside this method.
   */
  private static <V extends View> V requireView(View root, int id, String name) {
    V view = root.findViewById(id);
    if (view == null) {
      // The message names the field, not the numeric id, so the failure points at the layout
      // entry.
      throw new NullPointerException("Missing required view with ID: " + name);
    }
    return view;
  }
}
