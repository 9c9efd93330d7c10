/*
 * Abstract handle for the head_title layout. It exposes the action text, the action and back rows
 * and the title as final fields, with an onClick slot that a subclass fills. Instances come from
 * inflate, which passes head_title to ViewDataBinding's inflateInternal, or from bind on an
 * existing view. Both have a form that fills in DataBindingUtil's default component. No overload
 * here takes only an inflater, so callers pass null for root to inflate detached.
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

/**
 * Binding for the head_title layout: back row, title, action row with its text, and the click
 * listener that both rows forward to.
 */
public abstract class HeadTitleBinding extends ViewDataBinding {
    @NonNull
    public final TextView action1Tv;
    @NonNull
    public final LinearLayout actionLl;
    @NonNull
    public final LinearLayout backLl;
    @NonNull
    public final TextView title;
    @Bindable
    protected View.OnClickListener mOnClick;

    protected HeadTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView action1Tv,
                               LinearLayout actionLl, LinearLayout backLl, TextView title) {
        // Parameters are assigned to the fields of the same name. The subclass must pass the views
        // in this order.
        super(_bindingComponent, _root, _localFieldCount);
        this.action1Tv = action1Tv;
        this.actionLl = actionLl;
        this.backLl = backLl;
        this.title = title;
    }
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);
    @Nullable
    public View.OnClickListener getOnClick() {
        // Null until the subclass has stored a listener.
        return mOnClick;
    }
    @NonNull
    public static HeadTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HeadTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed through to inflateInternal unchanged.
        return ViewDataBinding.<HeadTitleBinding>inflateInternal(inflater, R.layout.head_title, root, attachToRoot, component);
    }
    public static HeadTitleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HeadTitleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the layout id selects this type's concrete binding.
        return (HeadTitleBinding)bind(component, view, R.layout.head_title);
    }
}
