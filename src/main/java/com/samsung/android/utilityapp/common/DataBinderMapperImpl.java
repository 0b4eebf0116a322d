/*
 * Routes data binding requests for this module's six layouts to their binding classes. A layout id
 * is first turned into an index through layoutIdToIndex. The root view's tag, expected as a layout
 * folder, a slash, the layout name and "_0", then selects and checks the binding class.
 * getLayoutId works the other way, from a tag back to a layout id, and the multi-view
 * getDataBinder only checks a tag and never builds a binding.
 */
package com.samsung.android.utilityapp.common;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SeslLinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.samsung.android.utilityapp.common.databinding.ActivityAboutBindingImpl;
import com.samsung.android.utilityapp.common.databinding.ActivityAboutBindingLandImpl;
import com.samsung.android.utilityapp.common.databinding.ActivityLicensesBindingImpl;
import com.samsung.android.utilityapp.common.databinding.ActivityNoticePermissionsBindingImpl;
import com.samsung.android.utilityapp.common.databinding.ActivityPermissionsBindingImpl;
import com.samsung.android.utilityapp.common.databinding.FragmentPermissionsBindingImpl;

import app.databinding.layout.PreferenceLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the data bindings for this module's layouts; collectDependencies() lists the one further
 * mapper, from the base adapters library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding kinds handled in getDataBinder().
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(6);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, which both
        // getDataBinder methods treat as an unknown layout.
        layoutIdToIndex.put(R.layout.activity_about, 1);
        layoutIdToIndex.put(R.layout.activity_licenses, 2);
        layoutIdToIndex.put(R.layout.activity_notice_permissions, 3);
        layoutIdToIndex.put(R.layout.activity_permissions, 4);
        layoutIdToIndex.put(R.layout.fragment_permissions, 5);
        layoutIdToIndex.put(R.layout.settings_item_with_radio_button, 6);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A new list is built on every call, sized for its single entry.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Returns null for an unregistered layout; otherwise the root tag must match the layout
     * exactly. A mismatch throws IllegalArgumentException naming the layout and quoting the tag,
     * and a missing tag throws RuntimeException.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = layoutIdToIndex.get(layoutId);
        // A layout id that is not in the map reads as 0, so such layouts return null here before
        // the view's tag is ever read.
        if (index <= 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag != null) {
            StringBuilder sb;
            // Each case accepts only its own layout's tag, so a view inflated from one layout but
            // passed with another layout's id fails instead of being bound by the wrong class.
            switch (index) {
                case 1:
                    // Only activity_about accepts two tags. The landscape tag is tested first and
                    // gets ActivityAboutBindingLandImpl, while "layout/activity_about_0" gets
                    // ActivityAboutBindingImpl; a tag such as "layout-land/activity_licenses_0"
                    // throws here.
                    if ("layout-land/activity_about_0".equals(tag)) {
                        return new ActivityAboutBindingLandImpl(component, view);
                    }
                    if (!"layout/activity_about_0".equals(tag)) {
                        sb = new StringBuilder();
                        sb.append("The tag for activity_about is invalid. Received: ");
                        sb.append(tag);
                        throw new IllegalArgumentException(sb.toString());
                    }
                    return new ActivityAboutBindingImpl(component, view);
                case 2:
                    if ("layout/activity_licenses_0".equals(tag)) {
                        return new ActivityLicensesBindingImpl(component, view);
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for activity_licenses is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 3:
                    if ("layout/activity_notice_permissions_0".equals(tag)) {
                        return new ActivityNoticePermissionsBindingImpl(component, view);
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for activity_notice_permissions is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 4:
                    if ("layout/activity_permissions_0".equals(tag)) {
                        return new ActivityPermissionsBindingImpl(component, view);
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for activity_permissions is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 5:
                    if ("layout/fragment_permissions_0".equals(tag)) {
                        return new FragmentPermissionsBindingImpl(component, view);
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for fragment_permissions is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 6:
                    // This layout is bound by PreferenceLayoutBinding from the
                    // app.databinding.layout package, not by an Impl class from this module's
                    // databinding package.
                    if ("layout/settings_item_with_radio_button_0".equals(tag)) {
                        return new PreferenceLayoutBinding(component, view);
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for settings_item_with_radio_button is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                default:
                    return null;
            }
        }
        // Reached only when getTag returned null: a registered layout without a tag is an error,
        // while an unregistered layout already returned null above.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Only views[0] is examined. An empty array or an unregistered layout gives null, and a
     * registered layout whose first view lacks a tag throws. Every other call also returns null,
     * so no binding is ever created from several root views.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views.length == 0) {
            return null;
        }
        if (layoutIdToIndex.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String tag) {
        // Tags read "layout/<name>_0" or "layout-land/<name>_0"; unknown tags give 0.
        switch (tag == null ? "" : tag.substring(tag.indexOf('/') + 1)) {
            // The key drops everything up to and including the first '/'. In
            // "layout-land/activity_about_0" the '/' sits at index 11, leaving "activity_about_0",
            // so both orientations map to R.layout.activity_about. A tag with no '/' gives indexOf
            // -1 and is matched whole, and a null tag is matched as "" and reaches default.
            case "activity_about_0":
                return R.layout.activity_about;
            case "activity_licenses_0":
                return R.layout.activity_licenses;
            case "activity_notice_permissions_0":
                return R.layout.activity_notice_permissions;
            case "activity_permissions_0":
                return R.layout.activity_permissions;
            case "fragment_permissions_0":
                return R.layout.fragment_permissions;
            case "settings_item_with_radio_button_0":
                return R.layout.settings_item_with_radio_button;
            default:
                return 0;
        }
    }

    /**
     * Any nonzero id yields null.
     */
    @Override
    public final String convertBrIdToString(int id) {
        // The layouts bind no variables, so only the id of "all" is known.
        return id == 0 ? "_all" : null;
    }
}
