/*
 * Describes a medical-index list row: five views found in the patient_medical_index_rv_item
 * layout, three bindable variables (a click listener, a position and a MedicalIndexValueBean), and
 * static factories that inflate or bind that layout. The setters are abstract, so a subclass
 * decides how a change is recorded and redrawn. The getters return the protected fields directly.
 * PatientMedicalIndexRvItemBindingImpl is the subclass shown; it fills the view fields from the
 * ids it maps and reports row clicks to the listener.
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

import com.sytaren.chronic.manager.R;
import com.sytaren.chronic.manager.bean.MedicalIndexValueBean;
import com.sytaren.chronic.manager.interf.ItemClickListener;

/**
 * A caller holding this type reaches views through the final fields and sets variables through the
 * abstract setters. It never sees how rebinding is scheduled.
 */
public abstract class PatientMedicalIndexRvItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView indexTv;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView timeTv;
    @NonNull
    public final LinearLayout valueLl;
    @NonNull
    public final TextView valueTv;
    /**
     * These fields are protected so that subclass setters write them directly before flagging a
     * rebind. Each getter below returns its field unchanged, or null if nothing was set.
     */
    @Bindable
    protected ItemClickListener mItemClickListener;
    @Bindable
    protected int mPosition;
    @Bindable
    protected MedicalIndexValueBean mBean;
    /**
     * The views arrive already cast by the subclass from the mapped-bindings array and are stored
     * once, so these fields never change after construction.
     */
    protected PatientMedicalIndexRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView indexTv, TextView statusTv, TextView timeTv, LinearLayout valueLl, TextView valueTv
    ) {
        // _localFieldCount tells the base how many observable fields to track; the subclass passes
        // 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.indexTv = indexTv;
        this.statusTv = statusTv;
        this.timeTv = timeTv;
        this.valueLl = valueLl;
        this.valueTv = valueTv;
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
    public abstract void setBean(@Nullable MedicalIndexValueBean bean);
    @Nullable
    public MedicalIndexValueBean getBean() {
        return mBean;
    }
    @NonNull
    public static PatientMedicalIndexRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates to the four-argument form using the process-wide default binding
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientMedicalIndexRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated by id and wrapped in its binding; attachToRoot behaves as it does
        // for LayoutInflater.inflate.
        return ViewDataBinding.<PatientMedicalIndexRvItemBinding>inflateInternal(inflater, R.layout.patient_medical_index_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static PatientMedicalIndexRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientMedicalIndexRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row's XML layout params are not resolved against any container and
        // the view is not attached.
        return ViewDataBinding.<PatientMedicalIndexRvItemBinding>inflateInternal(inflater, R.layout.patient_medical_index_rv_item, null, false, component);
    }
    public static PatientMedicalIndexRvItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PatientMedicalIndexRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so the binding built for the existing view is the one for
        // patient_medical_index_rv_item. The result is cast to this type.
        return (PatientMedicalIndexRvItemBinding)bind(component, view, R.layout.patient_medical_index_rv_item);
    }
}
