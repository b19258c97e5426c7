/*
 * Binds the inflated sheet_tabs layout to a button, a title text view and a LinearLayout
 * container, so callers can reach them without id lookups. inflate builds the tree from
 * R.layout.sheet_tabs, optionally attaches it, and passes it to bind. bind resolves the three ids
 * in order and either returns a complete binding or throws a NullPointerException naming the first
 * missing id.
 */
package com.ixvalia.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalia.browser.R;

public final class SheetTabsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSheetNewTab;

  @NonNull
  public final TextView sheetTabsTitle;

  /**
   * The binding only holds this reference and never adds or removes its children.
   */
  @NonNull
  public final LinearLayout tabsListContainer;

  private SheetTabsBinding(@NonNull LinearLayout rootView, @NonNull Button btnSheetNewTab,
      @NonNull TextView sheetTabsTitle, @NonNull LinearLayout tabsListContainer) {
    this.rootView = rootView;
    this.btnSheetNewTab = btnSheetNewTab;
    this.sheetTabsTitle = sheetTabsTitle;
    this.tabsListContainer = tabsListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater keeps the returned view the layout root rather than the
    // parent, which bind needs to search and cast.
    View root = inflater.inflate(R.layout.sheet_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetTabsBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set for the error message.
    int id;
    missingId: {
      id = R.id.btnSheetNewTab;
      Button btnSheetNewTab = ViewBindings.findChildViewById(rootView, id);
      if (btnSheetNewTab == null) {
        break missingId;
      }

      id = R.id.sheetTabsTitle;
      TextView sheetTabsTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTabsTitle == null) {
        break missingId;
      }

      id = R.id.tabsListContainer;
      LinearLayout tabsListContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabsListContainer == null) {
        break missingId;
      }

      // All three views were found. rootView is cast to LinearLayout here, so a root of any other
      // type fails at this point with ClassCastException.
      return new SheetTabsBinding((LinearLayout) rootView, btnSheetNewTab, sheetTabsTitle,
          tabsListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
