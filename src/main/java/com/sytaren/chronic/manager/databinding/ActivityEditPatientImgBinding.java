/*
 * Abstract base for the patient image screen. It holds the image RecyclerView and the header
 * binding, plus the click listener that a subclass stores in setOnClick. The static inflate and
 * bind methods create or attach the binding for activity_edit_patient_img, using DataBindingUtil's
 * default component when none is passed.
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
 * Binding for activity_edit_patient_img: the image grid and the included header.
 */
public abstract class ActivityEditPatientImgBinding extends ViewDataBinding {

    /**
     * Observable as BR.onClick and null until set.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivityEditPatientImgBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView patientImgRv,
                                    HeadTitleBinding titleLl) {
        // _localFieldCount is 1 in the subclass, for the header.
        super(_bindingComponent, _root, _localFieldCount);
        this.patientImgRv = patientImgRv;
        this.titleLl = titleLl;
        // Registers the header as a child binding, so its rebind requests run through this one.
        setContainedBinding(this.titleLl);
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        // Returns null if setOnClick has not been called.
        return mOnClick;
    }

    @NonNull
    public static ActivityEditPatientImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPatientImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        // With a root and attachToRoot false, the root only lends its layout params.
        return ViewDataBinding.<ActivityEditPatientImgBinding>inflateInternal(inflater, R.layout.activity_edit_patient_img, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditPatientImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditPatientImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the view.
        return ViewDataBinding.<ActivityEditPatientImgBinding>inflateInternal(inflater, R.layout.activity_edit_patient_img, null, false, component);
    }

    public static ActivityEditPatientImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditPatientImgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_edit_patient_img.
        return (ActivityEditPatientImgBinding)bind(component, view, R.layout.activity_edit_patient_img);
    }

    // 影像
    public final RecyclerView patientImgRv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
