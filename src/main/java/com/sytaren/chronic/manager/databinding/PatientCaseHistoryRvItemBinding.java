/*
 * Abstract binding for the patient case-history list item. It exposes five label and value row
 * pairs as final view fields and three bindable variables: a click listener, the item position and
 * a HealingCaseBean. The setters are abstract and are implemented by
 * PatientCaseHistoryRvItemBindingImpl, which marks dirty flags and requests rebinds; the getters
 * return the protected fields. Every static inflate and bind method leads to
 * ViewDataBinding.inflateInternal or bind with R.layout.patient_case_history_rv_item. The
 * overloads without a component pass DataBindingUtil's default component.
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
import com.sytaren.chronic.manager.bean.HealingCaseBean;
import com.sytaren.chronic.manager.interf.ItemClickListener;

public abstract class PatientCaseHistoryRvItemBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout curativeEffectLl;
    @NonNull
    public final TextView curativeEffectTv;
    @NonNull
    public final LinearLayout descLl;
    @NonNull
    public final TextView descTv;
    @NonNull
    public final LinearLayout nameLl;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final LinearLayout planLl;
    @NonNull
    public final TextView planTv;
    @NonNull
    public final LinearLayout timeLl;
    @NonNull
    public final TextView timeTv;
    /**
     * Protected so that the subclass setters can assign them; the getters below return them
     * unchanged, null included.
     */
    @Bindable
    protected ItemClickListener mItemClickListener;
    @Bindable
    protected int mPosition;
    @Bindable
    protected HealingCaseBean mHealingCaseBean;
    /**
     * _localFieldCount is the number of observable fields the subclass tracks, and the views
     * arrive already cast by the subclass in this parameter order.
     */
    protected PatientCaseHistoryRvItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout curativeEffectLl,
            TextView curativeEffectTv, LinearLayout descLl, TextView descTv, LinearLayout nameLl,
            TextView nameTv, LinearLayout planLl, TextView planTv, LinearLayout timeLl,
            TextView timeTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.curativeEffectLl = curativeEffectLl;
        this.curativeEffectTv = curativeEffectTv;
        this.descLl = descLl;
        this.descTv = descTv;
        this.nameLl = nameLl;
        this.nameTv = nameTv;
        this.planLl = planLl;
        this.planTv = planTv;
        this.timeLl = timeLl;
        this.timeTv = timeTv;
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
    public abstract void setHealingCaseBean(@Nullable HealingCaseBean healingCaseBean);
    @Nullable
    public HealingCaseBean getHealingCaseBean() {
        return mHealingCaseBean;
    }
    @NonNull
    public static PatientCaseHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientCaseHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates this layout and returns the binding created for it, typed by
        // the explicit type argument.
        return ViewDataBinding.<PatientCaseHistoryRvItemBinding>inflateInternal(inflater, R.layout.patient_case_history_rv_item, root, attachToRoot, component);
    }
    @NonNull
    public static PatientCaseHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PatientCaseHistoryRvItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root view gets no layout params from a container.
        return ViewDataBinding.<PatientCaseHistoryRvItemBinding>inflateInternal(inflater, R.layout.patient_case_history_rv_item, null, false, component);
    }
    public static PatientCaseHistoryRvItemBinding bind(@NonNull View view) {
        // Binds an already inflated view and uses the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PatientCaseHistoryRvItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from patient_case_history_rv_item.
        return (PatientCaseHistoryRvItemBinding)bind(component, view, R.layout.patient_case_history_rv_item);
    }
}
