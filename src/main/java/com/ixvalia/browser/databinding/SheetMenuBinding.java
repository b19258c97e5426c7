/*
 * Wraps the inflated sheet_menu layout and holds typed references to its thirteen named child
 * views, so callers reach them without repeated id lookups. Both inflate overloads build the view
 * tree from R.layout.sheet_menu and pass it to bind. bind finds each child by id in a fixed order
 * and creates the binding only when every one is present. A missing child ends the lookup with a
 * NullPointerException naming that id, so no binding with null fields is ever created. All fields
 * are final and set once in the private constructor.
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

import com.ixvalia.browser.R;

public final class SheetMenuBinding implements ViewBinding {
  /**
   * The layout root, kept private and returned by getRoot. bind casts the view it is given to
   * LinearLayout to store it here.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionSheetDesktop;

  @NonNull
  public final LinearLayout actionSheetNewTab;

  @NonNull
  public final LinearLayout actionSheetShare;

  @NonNull
  public final LinearLayout actionSheetSplit;

  @NonNull
  public final ImageView desktopIcon;

  @NonNull
  public final TextView desktopText;

  @NonNull
  public final LinearLayout itemAbout;

  @NonNull
  public final LinearLayout itemBookmarks;

  @NonNull
  public final LinearLayout itemDownloads;

  @NonNull
  public final LinearLayout itemGame;

  @NonNull
  public final LinearLayout itemHistory;

  @NonNull
  public final LinearLayout itemPasswords;

  @NonNull
  public final LinearLayout itemSettings;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so each field
   * is non-null from construction on.
   */
  private SheetMenuBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionSheetDesktop, @NonNull LinearLayout actionSheetNewTab,
      @NonNull LinearLayout actionSheetShare, @NonNull LinearLayout actionSheetSplit,
      @NonNull ImageView desktopIcon, @NonNull TextView desktopText, @NonNull LinearLayout itemAbout,
      @NonNull LinearLayout itemBookmarks, @NonNull LinearLayout itemDownloads,
      @NonNull LinearLayout itemGame, @NonNull LinearLayout itemHistory,
      @NonNull LinearLayout itemPasswords, @NonNull LinearLayout itemSettings) {
    this.rootView = rootView;
    this.actionSheetDesktop = actionSheetDesktop;
    this.actionSheetNewTab = actionSheetNewTab;
    this.actionSheetShare = actionSheetShare;
    this.actionSheetSplit = actionSheetSplit;
    this.desktopIcon = desktopIcon;
    this.desktopText = desktopText;
    this.itemAbout = itemAbout;
    this.itemBookmarks = itemBookmarks;
    this.itemDownloads = itemDownloads;
    this.itemGame = itemGame;
    this.itemHistory = itemHistory;
    this.itemPasswords = itemPasswords;
    this.itemSettings = itemSettings;
  }

  /**
   * Returns the same instance that was passed to bind on every call, never a new view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent the inflater ignores the
   * root's layout_ attributes, and the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SheetMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only to build layout params for the root. Attachment
   * happens separately through addView, and only when attachToParent is true, so a true flag needs
   * a non-null parent.
   */
  @NonNull
  public static SheetMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root. Passing true would make the
    // inflater return the parent instead, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.sheet_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of a sheet_menu layout and must be a LinearLayout, or the cast
   * before construction fails with ClassCastException.
   */
  @NonNull
  public static SheetMenuBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id set for the error message.
    int id;
    missingId: {
      // The lookup order decides which id is reported when several are missing. If both itemGame
      // and itemSettings are absent, the block stops at itemGame and never looks up itemSettings.
      id = R.id.actionSheetDesktop;
      // findChildViewById searches the views under rootView at any depth, so a child nested inside
      // another item is still found.
      LinearLayout actionSheetDesktop = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetDesktop == null) {
        break missingId;
      }

      id = R.id.actionSheetNewTab;
      LinearLayout actionSheetNewTab = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetNewTab == null) {
        break missingId;
      }

      id = R.id.actionSheetShare;
      LinearLayout actionSheetShare = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetShare == null) {
        break missingId;
      }

      id = R.id.actionSheetSplit;
      LinearLayout actionSheetSplit = ViewBindings.findChildViewById(rootView, id);
      if (actionSheetSplit == null) {
        break missingId;
      }

      id = R.id.desktopIcon;
      ImageView desktopIcon = ViewBindings.findChildViewById(rootView, id);
      if (desktopIcon == null) {
        break missingId;
      }

      id = R.id.desktopText;
      TextView desktopText = ViewBindings.findChildViewById(rootView, id);
      if (desktopText == null) {
        break missingId;
      }

      id = R.id.itemAbout;
      LinearLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemBookmarks;
      LinearLayout itemBookmarks = ViewBindings.findChildViewById(rootView, id);
      if (itemBookmarks == null) {
        break missingId;
      }

      id = R.id.itemDownloads;
      LinearLayout itemDownloads = ViewBindings.findChildViewById(rootView, id);
      if (itemDownloads == null) {
        break missingId;
      }

      id = R.id.itemGame;
      LinearLayout itemGame = ViewBindings.findChildViewById(rootView, id);
      if (itemGame == null) {
        break missingId;
      }

      id = R.id.itemHistory;
      LinearLayout itemHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemHistory == null) {
        break missingId;
      }

      id = R.id.itemPasswords;
      LinearLayout itemPasswords = ViewBindings.findChildViewById(rootView, id);
      if (itemPasswords == null) {
        break missingId;
      }

      id = R.id.itemSettings;
      LinearLayout itemSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new SheetMenuBinding((LinearLayout) rootView, actionSheetDesktop, actionSheetNewTab,
          actionSheetShare, actionSheetSplit, desktopIcon, desktopText, itemAbout, itemBookmarks,
          itemDownloads, itemGame, itemHistory, itemPasswords, itemSettings);
    }
    // id still holds the view that was not found, so its resource name, such as
    // "com.ixvalia.browser:id/itemGame", identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout and id mismatch at bind time instead of letting a null field
    // fail later in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
