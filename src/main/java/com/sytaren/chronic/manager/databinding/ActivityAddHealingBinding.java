/*
 * Exposes typed, final references to the views of the activity_add_healing layout and one bindable
 * click listener, built on the Android data binding base class ViewDataBinding. Callers get an
 * instance through the static inflate or bind overloads. Each overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this same layout resource. The
 * concrete subclass fills the view fields through the protected constructor and implements the
 * abstract setOnClick, which is where any change tracking for the listener lives.
 */
package com.sytaren.chronic.manager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sytaren.chronic.manager.R;

public abstract class ActivityAddHealingBinding extends ViewDataBinding {

    @Bindable
    protected View.OnClickListener mOnClick;

    protected ActivityAddHealingBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText addHealingCaseEt,
                                        LinearLayout addHealingCaseLl, EditText addHealingDescEt, LinearLayout addHealingDescLl,
                                        EditText addHealingEffectEt, LinearLayout addHealingEffectLl, EditText addHealingNameEt,
                                        LinearLayout addHealingNameLl, LinearLayout addHealingTimeLl, TextView addHealingYearTv,
                                        HeadTitleBinding titleLl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addHealingCaseEt = addHealingCaseEt;
        this.addHealingCaseLl = addHealingCaseLl;
        this.addHealingDescEt = addHealingDescEt;
        this.addHealingDescLl = addHealingDescLl;
        this.addHealingEffectEt = addHealingEffectEt;
        this.addHealingEffectLl = addHealingEffectLl;
        this.addHealingNameEt = addHealingNameEt;
        this.addHealingNameLl = addHealingNameLl;
        this.addHealingTimeLl = addHealingTimeLl;
        this.addHealingYearTv = addHealingYearTv;
        this.titleLl = titleLl;
        // Registers the included header binding as contained in this one, so the base class can
        // coordinate the header's rebinds with this binding's.
        setContainedBinding(this.titleLl);
    }

    public abstract void setOnClick(@Nullable android.view.View.OnClickListener OnClick);


    @Nullable
    public android.view.View.OnClickListener getOnClick() {
        return mOnClick;
    }

    @NonNull
    public static ActivityAddHealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; the four-argument overload does the
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddHealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
                                                    @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters and the inflated views are
        // not added to it.
        return ViewDataBinding.<ActivityAddHealingBinding>inflateInternal(inflater, R.layout.activity_add_healing, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddHealingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddHealingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the root view comes back detached and
        // without parent layout parameters.
        return ViewDataBinding.<ActivityAddHealingBinding>inflateInternal(inflater, R.layout.activity_add_healing, null, false, component);
    }

    public static ActivityAddHealingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddHealingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view of this layout instead of inflating a new one, and
        // casts the result to this type.
        return (ActivityAddHealingBinding)bind(component, view, R.layout.activity_add_healing);
    }

    // 病由
    public final EditText addHealingCaseEt;

    // 病由
    public final LinearLayout addHealingCaseLl;

    // 康复描述
    public final EditText addHealingDescEt;

    // 康复描述
    public final LinearLayout addHealingDescLl;

    // 取得效果
    public final EditText addHealingEffectEt;

    // 取得效果
    public final LinearLayout addHealingEffectLl;

    // 名称
    public final EditText addHealingNameEt;

    // 名称
    public final LinearLayout addHealingNameLl;

    // 日期
    public final LinearLayout addHealingTimeLl;

    // 日期
    public final TextView addHealingYearTv;

    // 头视图
    public final HeadTitleBinding titleLl;

}
