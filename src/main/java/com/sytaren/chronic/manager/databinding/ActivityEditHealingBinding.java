/*
 * Abstract base for the treatment edit screen. It holds the form's views as public final fields
 * along with the click listener, which subclasses store and bind through setOnClick. The static
 * inflate and bind methods resolve the concrete binding for activity_edit_healing through
 * ViewDataBinding and DataBindingUtil, and they use DataBindingUtil's default component when none
 * is given.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for activity_edit_healing: the treatment form, the included header and the click
 * listener that the date text forwards to.
 */
public abstract class ActivityEditHealingBinding extends ViewDataBinding {

    /**
     * Observable as BR.onClick; it stays null until setOnClick runs, so getOnClick may return
     * null.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivityEditHealingBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editHealingCaseEt,
                                         EditText editHealingDescEt, EditText editHealingEffectEt, EditText editHealingNameEt,
                                         TextView editHealingYearTv, HeadTitleBinding titleLl) {
        // _localFieldCount sets how many observed fields the base tracks, and the subclass passes
        // 1 for the header.
        super(_bindingComponent, _root, _localFieldCount);
        this.editHealingCaseEt = editHealingCaseEt;
        this.editHealingDescEt = editHealingDescEt;
        this.editHealingEffectEt = editHealingEffectEt;
        this.editHealingNameEt = editHealingNameEt;
        this.editHealingYearTv = editHealingYearTv;
        this.titleLl = titleLl;
        // Registers the header as a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.titleLl);
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityEditHealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall through to the default component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditHealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                     @Nullable Object component) {
        // When a root is given with attachToRoot false, the root only supplies layout params and
        // the view is not added to it.
        return ViewDataBinding.<ActivityEditHealingBinding>inflateInternal(inflater, R.layout.activity_edit_healing, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityEditHealingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityEditHealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view stays detached and gets no parent layout params.
        return ViewDataBinding.<ActivityEditHealingBinding>inflateInternal(inflater, R.layout.activity_edit_healing, null, false, component);
    }

    public static ActivityEditHealingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityEditHealingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from activity_edit_healing.
        return (ActivityEditHealingBinding)bind(component, view, R.layout.activity_edit_healing);
    }

    // 治疗方案
    public final EditText editHealingCaseEt;

    // 康复描述
    public final EditText editHealingDescEt;

    // 取得效果
    public final EditText editHealingEffectEt;

    // 名称
    public final EditText editHealingNameEt;

    // 日期
    public final TextView editHealingYearTv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
