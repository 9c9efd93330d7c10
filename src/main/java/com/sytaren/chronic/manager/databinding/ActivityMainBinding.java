/*
 * Declares the typed view fields of the main screen's layout and a bindable click listener. It
 * also offers static factories that either inflate activity_main or bind a view already inflated
 * from it. The concrete subclass implements setOnClick and fills the fields through the protected
 * constructor. Callers then reach the views through these final fields instead of looking them up
 * by id.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the activity_main layout: the pager, the three tabs with their icon and label, and the
 * click listener that the tabs forward to.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView groupIv;
    @NonNull
    public final LinearLayout groupLl;
    @NonNull
    public final TextView groupTv;
    @NonNull
    public final ImageView homeIv;
    @NonNull
    public final LinearLayout homeLl;
    @NonNull
    public final TextView homeTv;
    @NonNull
    public final ImageView personIv;
    @NonNull
    public final LinearLayout personLl;
    @NonNull
    public final TextView personTv;
    @NonNull
    public final ViewPager vp;
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView groupIv,
                                  LinearLayout groupLl, TextView groupTv, ImageView homeIv, LinearLayout homeLl,
                                  TextView homeTv, ImageView personIv, LinearLayout personLl, TextView personTv,
                                  ViewPager vp) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupIv = groupIv;
        this.groupLl = groupLl;
        this.groupTv = groupTv;
        this.homeIv = homeIv;
        this.homeLl = homeLl;
        this.homeTv = homeTv;
        this.personIv = personIv;
        this.personLl = personLl;
        this.personTv = personTv;
        this.vp = vp;
    }

    /**
     * ActivityMainBindingImpl stores the listener and requests a rebind; passing null makes later
     * tab taps do nothing.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Uses the default binding component for the whole app.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates activity_main under root, attaching it only when attachToRoot is true, and
        // returns the binding created for that layout.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated detached from any container.
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * For a view already inflated from activity_main; this overload uses the default component.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from activity_main.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
