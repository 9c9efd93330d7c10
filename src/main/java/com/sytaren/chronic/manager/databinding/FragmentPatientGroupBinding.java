/*
 * Declares the views and the bindable click listener of the fragment_patient_group layout, plus
 * the static inflate and bind entry points that create this binding. Each inflate overload ends in
 * inflateInternal with this layout, directly or through the overload that adds the default
 * component. The concrete subclass supplies setOnClick and locates the views it passes to the
 * constructor.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the fragment_patient_group layout: the add button, the group list, and the click listener
 * that the add button forwards to.
 */
public abstract class FragmentPatientGroupBinding extends ViewDataBinding {
    /**
     * Assigned once in the constructor from the view the subclass located, and attached to the
     * click callback by the subclass.
     */
    @NonNull
    public final LinearLayout addGroupLl;
    @NonNull
    public final RecyclerView rv;
    /**
     * Written only by the subclass setter, which also flags a rebind; getOnClick returns null
     * until a listener is set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected FragmentPatientGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          LinearLayout addGroupLl, RecyclerView rv) {
        // The local field count is the number of observable fields the binding watches; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.addGroupLl = addGroupLl;
        this.rv = rv;
    }

    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    /**
     * Adds the default binding component; with attachToRoot true the new view is added to root.
     */
    @NonNull
    public static FragmentPatientGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPatientGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentPatientGroupBinding>inflateInternal(inflater, R.layout.fragment_patient_group, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPatientGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPatientGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the layout's root params are not resolved against a parent and the view
        // is left unattached.
        return ViewDataBinding.<FragmentPatientGroupBinding>inflateInternal(inflater, R.layout.fragment_patient_group, null, false, component);
    }

    public static FragmentPatientGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPatientGroupBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from fragment_patient_group, because the binding found
        // for it is cast to this type.
        return (FragmentPatientGroupBinding)bind(component, view, R.layout.fragment_patient_group);
    }
}
