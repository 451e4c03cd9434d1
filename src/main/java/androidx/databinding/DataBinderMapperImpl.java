// Data-binding mapper for this app, in the shape the data-binding compiler generates
// (hand-written here because no annotation processor runs in this build).
package androidx.databinding;

import android.view.View;
import com.fenrozo.battle.databinding.ActivityProBinding;
import com.fenrozo.maps.battle.puzzle.R;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps a layout id to its binding; activity_pro is the only layout this mapper recognises.
   */
  @Override
  public ViewDataBinding getDataBinder(View view, int layoutId) {
    if (layoutId == R.layout.activity_pro) {
      return ActivityProBinding.bind(view);
    }
    // Null tells the caller this mapper has no binding for the given layout id.
    return null;
  }
}
