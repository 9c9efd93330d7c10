/*
 * Describes a patient list row: twelve views from the patient_rv_item layout, three bindable
 * variables (a click listener, a position and a PatientBean), and static factories to inflate or
 * bind that layout. The setters are abstract, so a subclass decides how a change is stored and
 * rebound. The getters simply return the protected fields. In PatientRvItemBindingImpl,
 * patientItemCl is the row's root layout and is the view that reports clicks.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;
import com.sytaren.chronic.manager.bean.PatientBean;
import com.sytaren.chronic.manager.interf.ItemClickListener;

/**
 * Callers reach every mapped view through these public final fields, including the root layout,
 * instead of calling findViewById.
 */
public abstract class PatientRvItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView ageTv;
    @NonNull
    public final TextView diagnosisTipsTv;
    @NonNull
    public final TextView diagnosisTv;
    @NonNull
    public final TextView idCardTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView pathologyTipsTv;
    @NonNull
    public final TextView pathologyTv;
    /**
     * The subclass fills this field from slot 0 of its bindings array, so it is the row's root
     * view rather than a child of it.
     */
    @NonNull
    public final ConstraintLayout patientItemCl;
    @NonNull
    public final ImageView selectIv;
    @NonNull
    public final TextView sexTv;
    @NonNull
    public final TextView stagesTipsTv;
    @NonNull
    public final TextView stagesTv;
    /**
     * The fields are protected so subclass setters can assign them before flagging a rebind. The
     * getters return them as stored, or null for an unset listener or bean.
     */
    @Bindable
    protected ItemClickListener mItemClickListener;
    @Bindable
    protected int mPosition;
    @Bindable
    protected PatientBean mPatientBean;
    /**
     * Each view is assigned exactly once here, in the parameter order; a subclass must pass its
     * casts in this same order.
     */
    protected PatientRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView ageTv, TextView diagnosisTipsTv, TextView diagnosisTv, TextView idCardTv
        , TextView nameTv, TextView pathologyTipsTv, TextView pathologyTv
        , ConstraintLayout patientItemCl, ImageView selectIv, TextView sexTv, TextView stagesTipsTv
        , TextView stagesTv
    ) {
        // _localFieldCount is the number of observable fields the base watches;
        // PatientRvItemBindingImpl passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageTv = ageTv;
        this.diagnosisTipsTv = diagnosisTipsTv;
        this.diagnosisTv = diagnosisTv;
        this.idCardTv = idCardTv;
        this.nameTv = nameTv;
        this.pathologyTipsTv = pathologyTipsTv;
        this.pathologyTv = pathologyTv;
        this.patientItemCl = patientItemCl;
        this.selectIv = selectIv;
        this.sexTv = sexTv;
        this.stagesTipsTv = stagesTipsTv;
        this.stagesTv = stagesTv;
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
    public abstract void setPatientBean(@Nullable PatientBean patientBean);
    @Nullable
    public PatientBean getPatientBean() {
        return mPatientBean;
    }
    @NonNull
    public static PatientRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // This delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The patient_rv_item layout is inflated into the given parent and wrapped in its binding;
        // attachToRoot behaves as it does for LayoutInflater.inflate.
        return ViewDataBinding.<PatientRvItemBinding>inflateInternal(inflater, R.layout.patient_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static PatientRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and no attach, the root's XML layout params are not resolved against
        // a container.
        return ViewDataBinding.<PatientRvItemBinding>inflateInternal(inflater, R.layout.patient_rv_item, null, false, component);
    }
    public static PatientRvItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PatientRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id makes the binding built for an already inflated view match
        // patient_rv_item. The result is cast to this type.
        return (PatientRvItemBinding)bind(component, view, R.layout.patient_rv_item);
    }
}
