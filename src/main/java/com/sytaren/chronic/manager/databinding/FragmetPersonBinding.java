/*
 * Abstract handle for the fragmet_person layout. It exposes the layout's eight views as final
 * fields and keeps an onClick listener slot that a subclass fills. The concrete binding passes the
 * views to the constructor. Callers obtain instances through the static inflate and bind methods,
 * which resolve layout fragmet_person through ViewDataBinding. getOnClick returns whatever the
 * subclass last stored in mOnClick, or null before any listener is set.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

/**
 * Binding for the fragmet_person layout: the profile block and its texts, the sign-out text, and the
 * click listener that both forward to.
 */
public abstract class FragmetPersonBinding extends ViewDataBinding {
    @NonNull
    public final TextView ageTv;
    @NonNull
    public final TextView emailTv;
    @NonNull
    public final TextView loginOutTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final ConstraintLayout personInfoCl;
    @NonNull
    public final TextView phoneTv;
    @NonNull
    public final TextView sexTv;
    @NonNull
    public final TextView usernameTv;
    @Bindable
    protected View.OnClickListener mOnClick;

    /**
     * Views arrive in alphabetical order of field name. The subclass must pass them in this order.
     */
    protected FragmetPersonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView ageTv,
                                   TextView emailTv, TextView loginOutTv, TextView nameTv, ConstraintLayout personInfoCl,
                                   TextView phoneTv, TextView sexTv, TextView usernameTv) {
        // Each parameter goes to the field with the same name. Swapping two TextView arguments
        // still compiles, so a mistake in the order would only show up as the wrong view behind a
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.ageTv = ageTv;
        this.emailTv = emailTv;
        this.loginOutTv = loginOutTv;
        this.nameTv = nameTv;
        this.personInfoCl = personInfoCl;
        this.phoneTv = phoneTv;
        this.sexTv = sexTv;
        this.usernameTv = usernameTv;
    }

    /**
     * Callers can set the listener on any instance. The subclass decides whether setting it also
     * schedules a binding pass.
     */
    public abstract void setOnClick(@Nullable View.OnClickListener onClick);

    @Nullable
    public View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static FragmetPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Shorthand that passes the default component to the deprecated overload below.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmetPersonBinding>inflateInternal(inflater, R.layout.fragmet_person, root, attachToRoot, component);
    }

    @NonNull
    public static FragmetPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmetPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent. The caller adds the returned root to its container.
        return ViewDataBinding.<FragmetPersonBinding>inflateInternal(inflater, R.layout.fragmet_person, null, false, component);
    }

    public static FragmetPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmetPersonBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view of this layout and casts it to this type.
        return (FragmetPersonBinding)bind(component, view, R.layout.fragmet_person);
    }
}
