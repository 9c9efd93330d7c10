/*
 * Declares the typed handle for the search layout. Both text inputs, the result list and the
 * header binding become final fields, and a bindable onClick listener is kept for the subclass to
 * set. All factory methods resolve to inflateInternal or the base bind with the activity_search
 * layout id. The overloads without a component use the default one from DataBindingUtil.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sytaren.chronic.manager.R;

/**
 * Binding for activity_search: the name and phone inputs, the result list and the included header.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivitySearchBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText nameEt,
                                    EditText phoneEt, RecyclerView rv, HeadTitleBinding titleLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEt = nameEt;
        this.phoneEt = phoneEt;
        this.rv = rv;
        this.titleLl = titleLl;
        // Marks the header as contained, so its rebind requests go through this binding rather
        // than being scheduled on their own.
        setContainedBinding(this.titleLl);
    }

    /**
     * Implemented by the subclass, which also hands the listener to the header.
     */
    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        // Returns null until a listener has been set.
        return mOnClick;
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; the new root is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the inflated root carries no parent layout params and is left
        // unattached.
        return ViewDataBinding.<ActivitySearchBinding>inflateInternal(inflater, R.layout.activity_search, null, false, component);
    }

    public static ActivitySearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast narrows the result to this type, so the view should be an activity_search root.
        return (ActivitySearchBinding)bind(component, view, R.layout.activity_search);
    }

    // 姓名
    public final EditText nameEt;

    // 手机号
    public final EditText phoneEt;

    // 搜索结果
    public final RecyclerView rv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
