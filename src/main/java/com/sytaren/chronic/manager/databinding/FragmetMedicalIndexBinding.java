/*
 * Holds the inflated chart page, hands out its LineChart and keeps an onClick listener slot that a
 * subclass fills in. Callers get an instance only through the static inflate and bind methods.
 * Each of them ends in ViewDataBinding's inflateInternal or bind with layout
 * fragmet_medical_index, so the layout's concrete binding builds the object and the result is cast
 * to this type.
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

import com.sytaren.chronic.manager.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for fragmet_medical_index: one indicator's chart page.
 */
public abstract class FragmetMedicalIndexBinding extends ViewDataBinding {

    /**
     * Exposed through getOnClick. No view in this layout reads it while binding.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The chart comes in already found in the inflated tree. Storing it in the final field is all
     * this constructor adds to ViewDataBinding's setup.
     */
    protected FragmetMedicalIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart multiLineGlChart) {
        super(_bindingComponent, _root, _localFieldCount);
        this.multiLineGlChart = multiLineGlChart;
    }

    /**
     * The subclass stores the value that getOnClick later reads back.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static FragmetMedicalIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so this call acts like the deprecated
        // overload given that component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetMedicalIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        return ViewDataBinding.<FragmetMedicalIndexBinding>inflateInternal(inflater, R.layout.fragmet_medical_index, root, attachToRoot, component);
    }

    @NonNull
    public static FragmetMedicalIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetMedicalIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root is inflated detached, and the caller
        // must add it to a container.
        return ViewDataBinding.<FragmetMedicalIndexBinding>inflateInternal(inflater, R.layout.fragmet_medical_index, null, false, component);
    }

    public static FragmetMedicalIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmetMedicalIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated. The cast holds because the layout id picks this
        // type's concrete binding.
        return (FragmetMedicalIndexBinding)bind(component, view, R.layout.fragmet_medical_index);
    }

    // 折线图
    public final LineChart multiLineGlChart;

}
