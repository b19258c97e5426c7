/*
 * Gives typed access to the four child views of a single tab card layout, whose root is a
 * LinearLayout. inflate creates the item_tab_card layout and passes it to bind, which finds the
 * close button, icon, title and URL views in that order. bind throws a NullPointerException naming
 * the first id it cannot find, so a returned binding always has all four fields set.
 */
package com.ixvalia.browser.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixvalia.browser.R;

public final class ItemTabCardBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final ImageButton btnTabItemClose;
    @NonNull public final ImageView tabItemIcon;
    @NonNull public final TextView tabItemTitle;
    @NonNull public final TextView tabItemUrl;

    /**
     * Private, so only bind creates instances, and only after every lookup succeeds.
     */
    private ItemTabCardBinding(@NonNull LinearLayout rootView,
            @NonNull ImageButton btnTabItemClose,
            @NonNull ImageView tabItemIcon,
            @NonNull TextView tabItemTitle,
            @NonNull TextView tabItemUrl) {
        this.rootView = rootView;
        this.btnTabItemClose = btnTabItemClose;
        this.tabItemIcon = tabItemIcon;
        this.tabItemTitle = tabItemTitle;
        this.tabItemUrl = tabItemUrl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() { return rootView; }

    @NonNull
    public static ItemTabCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTabCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned view is the card root itself; a given
        // parent only supplies layout params, and it must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_tab_card, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    @NonNull
    public static ItemTabCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
        // id tracks the lookup in progress; if tabItemTitle is absent, the break leaves id at
        // R.id.tabItemTitle, and the error message names that view.
        id = R.id.btnTabItemClose;
        ImageButton btnTabItemClose = ViewBindings.findChildViewById(rootView, id);
        if (btnTabItemClose == null) break missingId;
        id = R.id.tabItemIcon;
        ImageView tabItemIcon = ViewBindings.findChildViewById(rootView, id);
        if (tabItemIcon == null) break missingId;
        id = R.id.tabItemTitle;
        TextView tabItemTitle = ViewBindings.findChildViewById(rootView, id);
        if (tabItemTitle == null) break missingId;
        id = R.id.tabItemUrl;
        TextView tabItemUrl = ViewBindings.findChildViewById(rootView, id);
        if (tabItemUrl == null) break missingId;
        // The cast requires the card root to be a LinearLayout, otherwise ClassCastException is
        // thrown.
        return new ItemTabCardBinding((LinearLayout) rootView, btnTabItemClose,
            tabItemIcon, tabItemTitle, tabItemUrl);
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
