/*
 * Holds the demo's state in four MutableLiveData fields, exposing each read-only as LiveData and
 * changing it only through its update methods. None has a starting value, so observers get nothing
 * until the first update. setValue must run on the main thread, which holds for the activity's
 * click and text callbacks.
 */
package ph.com.talribex.globeathome.stockpile.viewmodeldemo;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ph.com.talribex.globeathome.R;

public final class LiveDataDemoPresenter {

  private final MutableLiveData<Boolean> _isImageIconVisible;
  private final MutableLiveData<String> _textResult;
  private final MutableLiveData<Drawable> _drawable;
  private final MutableLiveData<Integer> _count;

  public final LiveData<Boolean> isImageIconVisible() {
    return this._isImageIconVisible;
  }

  public final void toggleImageIconVisibility(boolean visibility) {
    this._isImageIconVisible.setValue(visibility);
  }

  public final LiveData<String> getTextResult() {
    return this._textResult;
  }

  public final void updateTextResult(String value) {
    this._textResult.setValue(value);
  }

  public final LiveData<Drawable> getDrawable() {
    return this._drawable;
  }

  public final void displayLol(Context context) {
    this._drawable.setValue(ContextCompat.getDrawable(context, R.drawable.app_lol));
  }

  public final void displayAov(Context context) {
    this._drawable.setValue(ContextCompat.getDrawable(context, R.drawable.app_aov));
  }

  public final LiveData<Integer> getCount() {
    return this._count;
  }

  public final void inc() {
    MutableLiveData<Integer> liveCount = this._count;
    // An unset count reads as 0, so the first inc sets it to 1.
    liveCount.setValue(prevValue(liveCount) + 1);
  }

  public final void dec() {
    MutableLiveData<Integer> liveCount = this._count;
    // Count never goes below zero: at 0 it returns unchanged, and at 3 it becomes 2.
    if (prevValue(liveCount) == 0) {
      return;
    }

    liveCount = this._count;
    liveCount.setValue(prevValue(liveCount) - 1);
  }


  /**
   * Treats a LiveData that was never set as 0.
   */
  public final int prevValue(MutableLiveData<Integer> counter) {
    Integer value = counter.getValue();
    return value != null ? value.intValue() : 0;
  }

  public LiveDataDemoPresenter() {
    this._isImageIconVisible = new MutableLiveData<>();
    this._textResult = new MutableLiveData<>();
    this._drawable = new MutableLiveData<>();
    this._count = new MutableLiveData<>();
  }
}
