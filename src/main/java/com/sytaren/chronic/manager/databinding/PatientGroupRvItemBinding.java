/*
 * Abstract binding for the patient-group list item. It exposes the name and description views, an
 * action row with edit and delete labels, and three bindable variables: click listener, position
 * and PatientGroupBean. PatientGroupRvItemBindingImpl implements the abstract setters, and the
 * getters return the protected fields. Every inflate and bind overload resolves to
 * R.layout.patient_group_rv_item. The overloads that take no component supply DataBindingUtil's
 * default component.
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
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;
import com.sytaren.chronic.manager.bean.PatientGroupBean;
import com.sytaren.chronic.manager.interf.ItemClickListener;

public abstract class PatientGroupRvItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout actionLl;
    @NonNull
    public final TextView actionLlDeleteTv;
    @NonNull
    public final TextView actionLlEditTv;
    @NonNull
    public final TextView descTipsTv;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final LinearLayout nameLl;
    @NonNull
    public final TextView nameTipsIv;
    @NonNull
    public final TextView nameTv;
    /**
     * These fields back the getters; the subclass setters assign them and flag the change.
     */
    @Bindable
    protected ItemClickListener mItemClickListener;
    @Bindable
    protected int mPosition;
    @Bindable
    protected PatientGroupBean mBean;
    /**
     * The views arrive already cast by the subclass in this parameter order, which is not their
     * slot order in the bindings array.
     */
    protected PatientGroupRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout actionLl,
            TextView actionLlDeleteTv, TextView actionLlEditTv, TextView descTipsTv,
            TextView descTv, LinearLayout nameLl, TextView nameTipsIv, TextView nameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionLl = actionLl;
        this.actionLlDeleteTv = actionLlDeleteTv;
        this.actionLlEditTv = actionLlEditTv;
        this.descTipsTv = descTipsTv;
        this.descTv = descTv;
        this.nameLl = nameLl;
        this.nameTipsIv = nameTipsIv;
        this.nameTv = nameTv;
    }
    public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);
    @Nullable
    public ItemClickListener getItemClickListener() {
        return mItemClickListener;
    }
    public abstract void setPosition(int position);
    public int getPosition() {
        return mPosition;
    }
    public abstract void setBean(@Nullable PatientGroupBean bean);
    @Nullable
    public PatientGroupBean getBean() {
        return mBean;
    }
    @NonNull
    public static PatientGroupRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientGroupRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PatientGroupRvItemBinding>inflateInternal(inflater, R.layout.patient_group_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static PatientGroupRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientGroupRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflating with no parent leaves the root view without container layout params.
        return ViewDataBinding.<PatientGroupRvItemBinding>inflateInternal(inflater, R.layout.patient_group_rv_item, null, false, component);
    }
    public static PatientGroupRvItemBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PatientGroupRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from patient_group_rv_item.
        return (PatientGroupRvItemBinding)bind(component, view, R.layout.patient_group_rv_item);
    }
}
