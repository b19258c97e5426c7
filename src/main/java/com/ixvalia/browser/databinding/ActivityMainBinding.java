/*
 * Binds the main screen layout to typed references for its twenty-four required child views plus
 * the root ConstraintLayout. Both inflate overloads inflate the activity_main layout and pass the
 * resulting view to bind. bind looks up each child by resource id in a fixed order and calls the
 * private constructor only after all of them are found. If any lookup comes back empty, bind
 * throws a NullPointerException naming the first missing id, so a constructed binding never holds
 * a null field.
 */
package com.ixvalia.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalia.browser.R;

/**
 * Holds one reference per required view of the main layout; all fields are final and set once by
 * the constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, whose return type narrows the interface's
     * View to ConstraintLayout.
     */
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final LinearLayout bottomBar;
    @NonNull public final ImageButton btnClearUrl;
    @NonNull public final ImageButton btnHome;
    @NonNull public final ImageButton btnNavBack;
    @NonNull public final ImageButton btnNavBookmark;
    @NonNull public final ImageButton btnNavForward;
    @NonNull public final ImageButton btnNavMenu;
    @NonNull public final ImageButton btnNavSplit;
    @NonNull public final FrameLayout btnNavTabs;
    @NonNull public final ImageButton btnReloadOmni;
    @NonNull public final LinearLayout btnShieldPill;
    @NonNull public final ProgressBar loadingProgress;
    @NonNull public final LinearLayout omniboxContainer;
    @NonNull public final WebView primaryWebView;
    @NonNull public final WebView secondaryWebView;
    @NonNull public final ImageView securityBadge;
    @NonNull public final TextView shieldCountText;
    @NonNull public final ImageView shieldIcon;
    @NonNull public final LinearLayout splitDividerContainer;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final TextView tabsCountBadge;
    @NonNull public final LinearLayout topBar;
    @NonNull public final EditText urlInput;
    @NonNull public final LinearLayout webContainer;

    /**
     * Private, so instances come only from bind, after every lookup has succeeded; the parameter
     * order must match the argument order bind uses, or views of the same type, such as the many
     * ImageButtons, would be silently swapped.
     */
    private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomBar,
            @NonNull ImageButton btnClearUrl, @NonNull ImageButton btnHome,
            @NonNull ImageButton btnNavBack,
            @NonNull ImageButton btnNavBookmark, @NonNull ImageButton btnNavForward,
            @NonNull ImageButton btnNavMenu, @NonNull ImageButton btnNavSplit,
            @NonNull FrameLayout btnNavTabs, @NonNull ImageButton btnReloadOmni,
            @NonNull LinearLayout btnShieldPill, @NonNull ProgressBar loadingProgress,
            @NonNull LinearLayout omniboxContainer, @NonNull WebView primaryWebView,
            @NonNull WebView secondaryWebView,
            @NonNull ImageView securityBadge, @NonNull TextView shieldCountText,
            @NonNull ImageView shieldIcon, @NonNull LinearLayout splitDividerContainer,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tabsCountBadge,
            @NonNull LinearLayout topBar,
            @NonNull EditText urlInput, @NonNull LinearLayout webContainer) {
        this.rootView = rootView;
        this.bottomBar = bottomBar;
        this.btnClearUrl = btnClearUrl;
        this.btnHome = btnHome;
        this.btnNavBack = btnNavBack;
        this.btnNavBookmark = btnNavBookmark;
        this.btnNavForward = btnNavForward;
        this.btnNavMenu = btnNavMenu;
        this.btnNavSplit = btnNavSplit;
        this.btnNavTabs = btnNavTabs;
        this.btnReloadOmni = btnReloadOmni;
        this.btnShieldPill = btnShieldPill;
        this.loadingProgress = loadingProgress;
        this.omniboxContainer = omniboxContainer;
        this.primaryWebView = primaryWebView;
        this.secondaryWebView = secondaryWebView;
        this.securityBadge = securityBadge;
        this.shieldCountText = shieldCountText;
        this.shieldIcon = shieldIcon;
        this.splitDividerContainer = splitDividerContainer;
        this.swipeRefresh = swipeRefresh;
        this.tabsCountBadge = tabsCountBadge;
        this.topBar = topBar;
        this.urlInput = urlInput;
        this.webContainer = webContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without a parent's layout params and is never
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it would return the
        // parent rather than the inflated view, and bind would then search the wrong tree; the
        // parent, when given, only supplies layout params.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        // When attachToParent is true, parent must be non-null, otherwise addView on null throws a
        // NullPointerException.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so the throw after it can still read the id of the
        // lookup that failed.
        int id;
        // Any null result breaks out of this block and skips the return inside it, so control
        // falls through to the throw; a successful run returns from within the block.
        missingId: {
        // id is updated before each lookup so that it always names the view being searched for;
        // for example, if bottomBar is found but btnClearUrl is not, the break leaves id at
        // R.id.btnClearUrl and the message names that view.
        id = R.id.bottomBar;
        // findChildViewById searches the children of rootView, not rootView itself, and its
        // generic result is cast to the declared type, so a view with this id but of another class
        // throws ClassCastException instead of breaking out.
        LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomBar == null) break missingId;
        id = R.id.btnClearUrl;
        ImageButton btnClearUrl = ViewBindings.findChildViewById(rootView, id);
        if (btnClearUrl == null) break missingId;
        id = R.id.btnHome;
        ImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
        if (btnHome == null) break missingId;
        id = R.id.btnNavBack;
        ImageButton btnNavBack = ViewBindings.findChildViewById(rootView, id);
        if (btnNavBack == null) break missingId;
        id = R.id.btnNavBookmark;
        ImageButton btnNavBookmark = ViewBindings.findChildViewById(rootView, id);
        if (btnNavBookmark == null) break missingId;
        id = R.id.btnNavForward;
        ImageButton btnNavForward = ViewBindings.findChildViewById(rootView, id);
        if (btnNavForward == null) break missingId;
        id = R.id.btnNavMenu;
        ImageButton btnNavMenu = ViewBindings.findChildViewById(rootView, id);
        if (btnNavMenu == null) break missingId;
        id = R.id.btnNavSplit;
        ImageButton btnNavSplit = ViewBindings.findChildViewById(rootView, id);
        if (btnNavSplit == null) break missingId;
        id = R.id.btnNavTabs;
        FrameLayout btnNavTabs = ViewBindings.findChildViewById(rootView, id);
        if (btnNavTabs == null) break missingId;
        id = R.id.btnReloadOmni;
        ImageButton btnReloadOmni = ViewBindings.findChildViewById(rootView, id);
        if (btnReloadOmni == null) break missingId;
        id = R.id.btnShieldPill;
        LinearLayout btnShieldPill = ViewBindings.findChildViewById(rootView, id);
        if (btnShieldPill == null) break missingId;
        id = R.id.loadingProgress;
        ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
        if (loadingProgress == null) break missingId;
        id = R.id.omniboxContainer;
        LinearLayout omniboxContainer = ViewBindings.findChildViewById(rootView, id);
        if (omniboxContainer == null) break missingId;
        id = R.id.primaryWebView;
        // Both WebViews are required like every other field; a layout that lacks either one fails
        // the whole bind.
        WebView primaryWebView = ViewBindings.findChildViewById(rootView, id);
        if (primaryWebView == null) break missingId;
        id = R.id.secondaryWebView;
        WebView secondaryWebView = ViewBindings.findChildViewById(rootView, id);
        if (secondaryWebView == null) break missingId;
        id = R.id.securityBadge;
        ImageView securityBadge = ViewBindings.findChildViewById(rootView, id);
        if (securityBadge == null) break missingId;
        id = R.id.shieldCountText;
        TextView shieldCountText = ViewBindings.findChildViewById(rootView, id);
        if (shieldCountText == null) break missingId;
        id = R.id.shieldIcon;
        ImageView shieldIcon = ViewBindings.findChildViewById(rootView, id);
        if (shieldIcon == null) break missingId;
        id = R.id.splitDividerContainer;
        LinearLayout splitDividerContainer = ViewBindings.findChildViewById(rootView, id);
        if (splitDividerContainer == null) break missingId;
        id = R.id.swipeRefresh;
        SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
        if (swipeRefresh == null) break missingId;
        id = R.id.tabsCountBadge;
        TextView tabsCountBadge = ViewBindings.findChildViewById(rootView, id);
        if (tabsCountBadge == null) break missingId;
        id = R.id.topBar;
        LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) break missingId;
        id = R.id.urlInput;
        EditText urlInput = ViewBindings.findChildViewById(rootView, id);
        if (urlInput == null) break missingId;
        id = R.id.webContainer;
        LinearLayout webContainer = ViewBindings.findChildViewById(rootView, id);
        if (webContainer == null) break missingId;
        // Reached only when all twenty-four lookups returned views; the cast throws
        // ClassCastException if the inflated root is not a ConstraintLayout.
        return new ActivityMainBinding((ConstraintLayout) rootView, bottomBar, btnClearUrl,
            btnHome, btnNavBack, btnNavBookmark, btnNavForward, btnNavMenu,
            btnNavSplit, btnNavTabs, btnReloadOmni, btnShieldPill, loadingProgress,
            omniboxContainer, primaryWebView, secondaryWebView, securityBadge,
            shieldCountText, shieldIcon, splitDividerContainer, swipeRefresh, tabsCountBadge,
            topBar, urlInput, webContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message,
        // and throws Resources.NotFoundException if the id is unknown to these resources.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
