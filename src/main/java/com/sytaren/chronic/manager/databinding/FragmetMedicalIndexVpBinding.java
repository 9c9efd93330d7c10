/*
 * Abstract handle for the fragmet_medical_index_vp layout, reached only through the static inflate
 * and bind methods. The overloads without a component fill in DataBindingUtil's default component
 * and delegate to the deprecated ones. Those pass layout fragmet_medical_index_vp to
 * ViewDataBinding's inflateInternal or bind and cast the result to this type.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for fragmet_medical_index_vp. It has no views or variables of its own.
 */
public abstract class FragmetMedicalIndexVpBinding extends ViewDataBinding {

    /**
     * Adds nothing to ViewDataBinding's setup, since the layout exposes no views as fields.
     */
    protected FragmetMedicalIndexVpBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmetMedicalIndexVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetMedicalIndexVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                            @Nullable Object component) {
        // root and attachToRoot go straight to inflateInternal, so with attachToRoot true the
        // inflated tree is added to root.
        return ViewDataBinding.<FragmetMedicalIndexVpBinding>inflateInternal(inflater, R.layout.fragmet_medical_index_vp, root, attachToRoot, component);
    }

    @NonNull
    public static FragmetMedicalIndexVpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetMedicalIndexVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToRoot false. The caller receives a detached root
        // and must add it to a container.
        return ViewDataBinding.<FragmetMedicalIndexVpBinding>inflateInternal(inflater, R.layout.fragmet_medical_index_vp, null, false, component);
    }

    public static FragmetMedicalIndexVpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmetMedicalIndexVpBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because bind picks the binding class registered for the given layout id.
        return (FragmetMedicalIndexVpBinding)bind(component, view, R.layout.fragmet_medical_index_vp);
    }

}
