/*
 * Exposes typed references to the views of the activity_add_medical_index layout and one bindable
 * click listener. The views are a LineChart, a RecyclerView, a spinner, a text view, a
 * LinearLayout and the included header binding. Instances come from the static inflate and bind
 * overloads, which all pass this layout resource to ViewDataBinding. The concrete subclass
 * supplies the views through the protected constructor and implements setOnClick.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.chronic.manager.R;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ActivityAddMedicalIndexBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivityAddMedicalIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, LineChart lineChart,
                                             RecyclerView rv, AppCompatSpinner spinner, HeadTitleBinding titleLl, TextView valueDescTv,
                                             LinearLayout valueLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lineChart = lineChart;
        this.rv = rv;
        this.spinner = spinner;
        this.titleLl = titleLl;
        // Marks the header binding as contained in this one so the base class can coordinate its
        // rebinds with this binding's.
        setContainedBinding(this.titleLl);
        this.valueDescTv = valueDescTv;
        this.valueLl = valueLl;
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityAddMedicalIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddMedicalIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                         @Nullable Object component) {
        // When attachToRoot is true the inflated layout is added to root; otherwise root only
        // provides layout parameters.
        return ViewDataBinding.<ActivityAddMedicalIndexBinding>inflateInternal(inflater, R.layout.activity_add_medical_index, root,
                attachToRoot, component);
    }

    @NonNull
    public static ActivityAddMedicalIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddMedicalIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the returned root view is detached.
        return ViewDataBinding.<ActivityAddMedicalIndexBinding>inflateInternal(inflater, R.layout.activity_add_medical_index, null,
                false, component);
    }

    public static ActivityAddMedicalIndexBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddMedicalIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an existing view of this layout rather than inflating one, and casts the result to
        // this type.
        return (ActivityAddMedicalIndexBinding)bind(component, view, R.layout.activity_add_medical_index);
    }

    // 折线图
    public final LineChart lineChart;

    /**
     * Filled from binding slot 6 by the subclass; this class attaches no data or listener to it.
     */
    public final RecyclerView rv;

    // 下拉框
    public final AppCompatSpinner spinner;

    // 头视图
    public final HeadTitleBinding titleLl;

    /**
     * Filled from slot 3; like valueLl at slot 5, it is only referenced here and never bound.
     */
    public final TextView valueDescTv;

    public final LinearLayout valueLl;

}
