/*
 * Declares the views and the bindable click listener of the fragmet_home layout, plus the static
 * inflate and bind entry points that create this binding. Each inflate overload ends in
 * inflateInternal with this layout, directly or through the overload that adds the default
 * component. The concrete subclass supplies setOnClick and hands the located views to the
 * constructor in alphabetical order.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the fragmet_home layout: the title, the search and add buttons, the patient list, and the
 * click listener that the buttons forward to.
 */
public abstract class FragmetHomeBinding extends ViewDataBinding {
    /**
     * One of the two click targets; the subclass attaches callback 2 to it and callback 1 to
     * searchLl.
     */
    @NonNull
    public final LinearLayout allLl;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final LinearLayout searchLl;
    /**
     * Located by id only; no binding expression writes to it.
     */
    @NonNull
    public final TextView title;
    /**
     * Written only by the subclass setter, which also flags a rebind; getOnClick returns null
     * until a listener is set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected FragmetHomeBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout allLl,
                                 RecyclerView rv, LinearLayout searchLl, TextView title) {
        // The local field count is the number of observable fields watched; the subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.allLl = allLl;
        this.rv = rv;
        this.searchLl = searchLl;
        this.title = title;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static FragmetHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component; with attachToRoot true the new view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmetHomeBinding>inflateInternal(inflater, R.layout.fragmet_home, root, attachToRoot, component);
    }

    @NonNull
    public static FragmetHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root's layout params are not resolved against a parent and the view
        // is left unattached.
        return ViewDataBinding.<FragmetHomeBinding>inflateInternal(inflater, R.layout.fragmet_home, null, false, component);
    }

    public static FragmetHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmetHomeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from fragmet_home, because the binding found for it is cast to this
        // type.
        return (FragmetHomeBinding)bind(component, view, R.layout.fragmet_home);
    }
}
