/*
 * Abstract binding for the treatment-list layout. It exposes a RecyclerView and the included
 * header as final fields, along with a bindable click listener. Like the other bindings here, the
 * factory overloads without a component fall back to DataBindingUtil's default component and pass
 * the activity_healing_case layout id to the base class. The subclass supplies both views and
 * implements setOnClick.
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
 * Binding for activity_healing_case: the treatment list and the included header.
 */
public abstract class ActivityHealingCaseBinding extends ViewDataBinding {

    /**
     * Returned by getOnClick and written only by the subclass's setOnClick. It is null until then.
     */
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * The parameters come in alphabetical field order, the list before the header, and the
     * subclass must pass its slots in that order.
     */
    protected ActivityHealingCaseBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView patientCaseRv,
                                         HeadTitleBinding titleLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.patientCaseRv = patientCaseRv;
        this.titleLl = titleLl;
        // Makes the header a contained binding, so rebinds it requests run through this one. This
        // has to follow the assignment of titleLl.
        setContainedBinding(this.titleLl);
    }

    /**
     * The subclass stores the listener, marks it dirty and schedules a rebind that hands it to the
     * header.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);

    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityHealingCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the global default component, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealingCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the view tree is returned
        // detached.
        return ViewDataBinding.<ActivityHealingCaseBinding>inflateInternal(inflater, R.layout.activity_healing_case, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHealingCaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHealingCaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root view is not attached to anything.
        return ViewDataBinding.<ActivityHealingCaseBinding>inflateInternal(inflater, R.layout.activity_healing_case, null, false, component);
    }

    public static ActivityHealingCaseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHealingCaseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an activity_healing_case layout; the cast relies on the
        // lookup by that layout id.
        return (ActivityHealingCaseBinding)bind(component, view, R.layout.activity_healing_case);
    }

    // 治疗列表
    public final RecyclerView patientCaseRv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
