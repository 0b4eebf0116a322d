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
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.databinding.layout.AppBarToolbarBinding;
import app.databinding.layout.ButtonsTextLayoutBinding;
import app.databinding.layout.CollapsingToolbarTextBinding;
import app.databinding.layout.FourTextLayoutBinding;
import app.databinding.layout.FullToolbarBinding;
import app.databinding.layout.PreferenceLayoutBinding;
import app.databinding.layout.ToolbarButtonsAppBarBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the data bindings for this module's layouts; a() lists the one further mapper, from the
 * base adapters library.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding kinds handled in b().
    public static final SparseIntArray layoutIdToIndex = new SparseIntArray(6);

    static {
        // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, which b() and
        // c() treat as an unknown layout.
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
    public final List<DataBinderMapper> a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding b(View view, int layoutId) {
        int index = layoutIdToIndex.get(layoutId);
        // Layout ids not in the table read 0 and give null.
        if (index <= 0) {
            return null;
        }
        // The tag names which layout variant was inflated; a known layout without a tag throws
        // instead of returning null.
        Object tag = view.getTag();
        if (tag != null) {
            StringBuilder sb;
            switch (index) {
                case 1:
                    // The landscape variant of activity_about has its own binding class; any tag
                    // other than these two variants is rejected.
                    if ("layout-land/activity_about_0".equals(tag)) {
                        return new ToolbarButtonsAppBarBinding(view);
                    }
                    if (!"layout/activity_about_0".equals(tag)) {
                        sb = new StringBuilder();
                        sb.append("The tag for activity_about is invalid. Received: ");
                        sb.append(tag);
                        throw new IllegalArgumentException(sb.toString());
                    }
                    return new FullToolbarBinding(view);
                case 2:
                    if ("layout/activity_licenses_0".equals(tag)) {
                        return new CollapsingToolbarTextBinding(view);
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for activity_licenses is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 3:
                    if ("layout/activity_notice_permissions_0".equals(tag)) {
                        Object[] boundViews = ViewDataBinding.r0(view, 6, ButtonsTextLayoutBinding.sViewsWithIds);
                        // The casts assume slots 0 to 5 hold these view types, so a change to the
                        // layout's view order must change these indices.
                        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[0];
                        LinearLayout buttonLayout = (LinearLayout) boundViews[3];
                        RelativeLayout contentLayout = (RelativeLayout) boundViews[2];
                        ButtonsTextLayoutBinding buttonsTextLayoutBinding = new ButtonsTextLayoutBinding(view, (Button) boundViews[4], (Button) boundViews[5], (TextView) boundViews[1]);
                        // The flags are set to -1 before the tag is attached, then reset to 1
                        // under the binding's lock, so s0() is called with only bit 1 set.
                        buttonsTextLayoutBinding.dirtyFlags = -1;

                        constraintLayout.setTag(null);
                        view.setTag(R.id.dataBinding, buttonsTextLayoutBinding);
                        // Written under the binding's own monitor, so code synchronizing on the
                        // binding sees the value.
                        synchronized (buttonsTextLayoutBinding) {
                            buttonsTextLayoutBinding.dirtyFlags = 1;
                        }
                        buttonsTextLayoutBinding.s0();
                        return buttonsTextLayoutBinding;
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for activity_notice_permissions is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 4:
                    if ("layout/activity_permissions_0".equals(tag)) {
					    Object[] boundViews = ViewDataBinding.r0(view, 5, AppBarToolbarBinding.sViewsWithIds);
						CoordinatorLayout constraintLayout = (CoordinatorLayout) boundViews[0];
						AppBarLayout appBar = (AppBarLayout) boundViews[1];
						CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) boundViews[2];
						Toolbar toolbar = (Toolbar) boundViews[3];
						RelativeLayout mainContainer = (RelativeLayout) boundViews[4];

                        // Slots 1 to 4 are cast, but only the collapsing toolbar layout and the
                        // toolbar reach the binding.
                        AppBarToolbarBinding binding = new AppBarToolbarBinding(view, toolbarLayout, toolbar);
						binding.dirtyFlags = -1L;
						constraintLayout.setTag(null);
                        view.setTag(R.id.dataBinding, binding);
						synchronized (binding) {
							binding.dirtyFlags = 1;
						}
						binding.s0();
						return binding;
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for activity_permissions is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 5:
                    if ("layout/fragment_permissions_0".equals(tag)) {
                        Object[] boundViews = ViewDataBinding.r0(view, 5, FourTextLayoutBinding.sViewsWithIds);
						ScrollView mainContainer = (ScrollView) boundViews[0];
                        TextView f1 = (TextView) boundViews[1];
						TextView f2 = (TextView) boundViews[2];
						TextView f3 = (TextView) boundViews[3];
						TextView f4 = (TextView) boundViews[4];
						// The text views are passed in the order 1, 3, 2, 4, not in array order.
						FourTextLayoutBinding fourTextLayoutBinding = new FourTextLayoutBinding(view, f1, f3, f2, f4);
						fourTextLayoutBinding.dirtyFlags = -1L;
                        mainContainer.setTag(null);
                        view.setTag(R.id.dataBinding, fourTextLayoutBinding);
						synchronized (fourTextLayoutBinding) {
							fourTextLayoutBinding.dirtyFlags = 1;
						}
						fourTextLayoutBinding.s0();
                        return fourTextLayoutBinding;
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for fragment_permissions is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                case 6:
                    if ("layout/settings_item_with_radio_button_0".equals(tag)) {
                        Object[] boundViews = ViewDataBinding.r0(view, 8, PreferenceLayoutBinding.sViewsWithIds);
						View bottomDivider = (View) boundViews[6];
						LinearLayout mainContainer = (LinearLayout) boundViews[2];
						TextView summary = (TextView) boundViews[5];
						ImageButton infoIcon = (ImageButton) boundViews[7];
						TextView textView = (TextView) boundViews[4];
						TextView textView1 = (TextView) boundViews[3];
						SeslLinearLayoutCompat mainContainer1 = (SeslLinearLayoutCompat) boundViews[0];
						LinearLayout linearLayout = (LinearLayout) boundViews[1];
						// Eight slots are read and cast, but only the view in slot 0 is passed to
						// the binding.
						PreferenceLayoutBinding binding = new PreferenceLayoutBinding(view, mainContainer1);
						binding.dirtyFlags = -1L;
						binding.rootLayout.setTag(null);
						view.setTag(R.id.dataBinding, binding);
						synchronized (binding) {
							binding.dirtyFlags = 1;
						}
						binding.s0();
						return binding;
                    }
                    sb = new StringBuilder();
                    sb.append("The tag for settings_item_with_radio_button is invalid. Received: ");
                    sb.append(tag);
                    throw new IllegalArgumentException(sb.toString());
                // Not reached for ids from the table, whose values run only from 1 to 6.
                default:
                    return null;
            }
        }
        // Reached only when the layout id is known but the view carries no tag.
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final ViewDataBinding c(View[] views, int layoutId) {
        // An empty array returns null without looking up the layout.
        if (views.length == 0) {
            return null;
        }
        // A known layout still needs a tag on the first view, yet null is returned even when the
        // tag is present.
        if (layoutIdToIndex.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
