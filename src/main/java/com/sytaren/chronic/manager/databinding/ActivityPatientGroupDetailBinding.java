/*
 * Declares the typed handle for the group detail layout. The list and the header binding become
 * final fields, and the onClick listener is kept in a bindable field whose setter is left to the
 * concrete subclass. Every static factory ends in inflateInternal or the base bind with the
 * activity_patient_group_detail layout id, so callers get a binding whose root was built from that
 * layout.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.chronic.manager.R;

/**
 * Binding for activity_patient_group_detail: the member list and the included header.
 */
public abstract class ActivityPatientGroupDetailBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivityPatientGroupDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv,
                                         HeadTitleBinding titleLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rv = rv;
        this.titleLl = titleLl;
        // Registers the header as a contained binding, so its rebind requests are forwarded to
        // this binding and both are bound in the same pass.
        setContainedBinding(this.titleLl);
    }

    /**
     * Abstract here; the subclass stores the listener, marks it dirty and schedules a rebind.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        // Returns null until setOnClick has been called.
        return mOnClick;
    }

    @NonNull
    public static ActivityPatientGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component from DataBindingUtil and delegates to the four-argument
        // form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPatientGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        return ViewDataBinding.<ActivityPatientGroupDetailBinding>inflateInternal(inflater, R.layout.activity_patient_group_detail, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPatientGroupDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPatientGroupDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the root is created without parent layout params and is not
        // attached anywhere.
        return ViewDataBinding.<ActivityPatientGroupDetailBinding>inflateInternal(inflater, R.layout.activity_patient_group_detail, null, false, component);
    }

    public static ActivityPatientGroupDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPatientGroupDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view is expected to be an
        // activity_patient_group_detail root.
        return (ActivityPatientGroupDetailBinding)bind(component, view, R.layout.activity_patient_group_detail);
    }

    // 组内患者列表
    public final RecyclerView rv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
