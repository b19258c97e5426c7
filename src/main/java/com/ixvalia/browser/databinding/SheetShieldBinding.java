/*
 * Binds the inflated sheet_shield layout to typed references for its four child views: two text
 * views, an icon and a Material switch. inflate builds the tree from R.layout.sheet_shield, adds
 * it to the parent when asked, and then calls bind. bind resolves every id in declaration order
 * and returns a binding only if all four exist. A missing id ends the lookup with a
 * NullPointerException carrying its resource name.
 */
package com.ixvalia.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.ixvalia.browser.R;

public final class SheetShieldBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView sheetBlockedCount;

  @NonNull
  public final ImageView sheetShieldIcon;

  @NonNull
  public final TextView sheetShieldSubtitle;

  @NonNull
  public final MaterialSwitch switchShield;

  /**
   * Called only from bind, once every view is known to be non-null.
   */
  private SheetShieldBinding(@NonNull LinearLayout rootView, @NonNull TextView sheetBlockedCount,
      @NonNull ImageView sheetShieldIcon, @NonNull TextView sheetShieldSubtitle,
      @NonNull MaterialSwitch switchShield) {
    this.rootView = rootView;
    this.sheetBlockedCount = sheetBlockedCount;
    this.sheetShieldIcon = sheetShieldIcon;
    this.sheetShieldSubtitle = sheetShieldSubtitle;
    this.switchShield = switchShield;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetShieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params during inflation. The root is added to it separately, and
   * only when attachToParent is true, so a true flag with a null parent is not valid input.
   */
  @NonNull
  public static SheetShieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sheet_shield, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetShieldBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.sheetBlockedCount;
      TextView sheetBlockedCount = ViewBindings.findChildViewById(rootView, id);
      if (sheetBlockedCount == null) {
        break missingId;
      }

      id = R.id.sheetShieldIcon;
      ImageView sheetShieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (sheetShieldIcon == null) {
        break missingId;
      }

      id = R.id.sheetShieldSubtitle;
      TextView sheetShieldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetShieldSubtitle == null) {
        break missingId;
      }

      id = R.id.switchShield;
      // The generic result is cast to MaterialSwitch on assignment. A different widget under this
      // id therefore fails with ClassCastException instead of breaking out with the missing-view
      // message.
      MaterialSwitch switchShield = ViewBindings.findChildViewById(rootView, id);
      if (switchShield == null) {
        break missingId;
      }

      return new SheetShieldBinding((LinearLayout) rootView, sheetBlockedCount, sheetShieldIcon,
          sheetShieldSubtitle, switchShield);
    }
    // id is the last one tried, so the message names the first missing view. For example, if
    // sheetShieldIcon is missing, sheetShieldSubtitle and switchShield were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
